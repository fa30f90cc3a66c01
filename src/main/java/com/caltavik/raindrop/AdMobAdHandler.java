package com.caltavik.raindrop;

import android.os.Handler;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Implementation of AdHandler that use the AdMob Sdk
 */
public class AdMobAdHandler implements AdHandler {
	public AdView adView;
	public Handler uiHandler;
	
	/**
	 * Constructor
	 * @param adView AdView widget that will handle the ad of AdMob
	 * @param uiHandler Handler to execute code on UI thread 
	 */
	public AdMobAdHandler(final AdView adView, Handler uiHandler) {
		this.adView = adView;
		this.uiHandler = uiHandler;
	}
	
	/* (non-Javadoc)
	 * @see com.caltavik.raindrop.AdHandler#hide()
	 */
	@Override
	public void hide() {
		// View changes must run on the UI thread, so they are posted through uiHandler rather than
		// run on the calling thread.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.INVISIBLE);
				adView.setEnabled(false);
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.caltavik.raindrop.AdHandler#showFreshAd()
	 */
	@Override
	public void showFreshAd() {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
				adView.setEnabled(true);
				// Every call requests a new ad, so showing the banner repeatedly loads a fresh ad
				// each time.
				adView.loadAd(new AdRequest());
			}
		});
	}

}
