package com.caltavik.raindrop;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

/**
 * Runs one Screen at a time: create() makes the start screen current, and each frame updates and
 * presents it. The handlers are set by the start before create() runs.
 */
public abstract class Game implements ApplicationListener {
	public AdHandler adHandler;
	public ScoreHandler scoreHandler;
	Screen screen;

	public abstract Screen getStartScreen();

	@Override
	public void create() {
		screen = getStartScreen();
	}

	public void setScreen(Screen screen) {
		this.screen.dispose();
		this.screen = screen;
	}

	@Override
	public void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void dispose() {
		screen.dispose();
		if (scoreHandler != null) scoreHandler.destroy();
	}
}
