// Stand-in for the old AdMob SDK's AdView, an ad service that is not rebuilt here: a plain view
// group that keeps the last request it was given and loads nothing, as there is no ad network.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	private AdRequest request;

	public AdView(Activity activity, AdSize adSize, String publisherId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/** The last request given to loadAd, or null. */
	public AdRequest getRequest() {
		return request;
	}
}
