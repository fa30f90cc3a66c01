/*
 * Shows the splash image fading in, then moves to the main menu on a touch once the fade is over,
 * or by itself after six seconds. update sets the batch colour whose alpha present then uses to
 * draw the image.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;

public class SplashScreen extends Screen {
	
	OrthographicCamera guiCam;
	ImmediateModeRenderer renderer;
	SpriteBatch batcher;
	float stateTime;
	float fadeInTime;
	float cutTime;
	
	public SplashScreen(Game game, AdHandler adHandler, ScoreHandler scoreHandler){
		super(game, adHandler, scoreHandler);
		// A 480 by 800 camera centred at half its size maps drawing coordinates 0 to 480 and 0 to
		// 800 onto the screen.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		stateTime = 0;
		fadeInTime = 4;
		cutTime = 6;
	}
	

	@Override
	public void update(float deltaTime) {
		stateTime += deltaTime;
		if(stateTime < fadeInTime){
			// Alpha grows with elapsed time and is capped at 1; e.g. at 3 s it is 1 - 1/3, about
			// 0.67, and it reaches 1 at 4 s.
			float fadePercentile = Math.min(1, 1 - (fadeInTime-stateTime)/stateTime);
			batcher.setColor(new Color(1,1,1,fadePercentile));
		}
		else {
			batcher.setColor(Color.WHITE);
			if(Gdx.input.justTouched()){
				game.setScreen(new MainMenuScreen(game, adHandler, scoreHandler));
				// Returning here keeps the cut-time check below from creating a second menu screen
				// in the same frame.
				return;
			}
		}
		
		if(stateTime > cutTime)
			game.setScreen(new MainMenuScreen(game, adHandler, scoreHandler));
	}

	@Override
	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		gl.glClear(GLCommon.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);		
		// Blending must be on for the colour alpha to fade the image.
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.splash, 0, 0, 480, 800);
		batcher.end();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

}
