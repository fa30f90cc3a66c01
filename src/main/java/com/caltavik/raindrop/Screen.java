/*
 * Base for every game screen. It keeps the game plus the ad and score handlers so a screen can
 * pass them on to the next one, and declares the per-frame and lifecycle hooks.
 */
package com.caltavik.raindrop;

public abstract class Screen {
	Game game;
	AdHandler adHandler;
	ScoreHandler scoreHandler;
	
	public Screen(Game game, AdHandler adHandler, ScoreHandler scoreHandler) {
		this.game = game;
		this.adHandler = adHandler;
		this.scoreHandler = scoreHandler;
	}
	
	public abstract void update(float deltaTime);
	public abstract void present(float deltaTime);
	public abstract void pause();
	public abstract void resume();
	public abstract void dispose();
}
