/*
 * Game entry that records the axis-swap flag, then loads settings, graphics and sounds before the
 * base start-up runs.
 */
package com.caltavik.raindrop;

public class RainDrop extends Game {
	
	boolean firstTimeCreate = true;
	
	public RainDrop(boolean swapAxisOn){
		Settings.setSwapAxis(swapAxisOn);
	}
	
	@Override
	public Screen getStartScreen() {		
		return new SplashScreen(this, adHandler, scoreHandler);
	}
	
	@Override
	public void create () {
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		// Settings come first because the saved HD flag chooses which graphics are loaded.
		Settings.load();
		Assets.loadGraphics(Settings.hdEnabled);
		Assets.loadSounds();
		super.create();
	}
}
