package com.caltavik.raindrop;

/**
 * Interface to display advertising banner
 */
public interface AdHandler {
	/**
	 * Display the banner
	 */
	void showFreshAd();
	/**
	 * Hide the banner
	 */
	void hide();
}
