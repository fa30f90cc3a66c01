/*
 * Lets the player pick one of three game modes. The mode field given at construction decides
 * whether a pick starts a GameScreen or opens the LocalScoreScreen for that mode. As on the main
 * menu, the rectangles built in the constructor repeat the draw coordinates in present, and update
 * unprojects each new touch and tests it against every rectangle. No branch returns after
 * setScreen, so later tests still run in the same update. The back arrow builds a fresh
 * MainMenuScreen, and the sound, music and hd icons toggle settings just as they do on the main
 * menu.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class ModeSelectionScreen extends Screen {
	/**
	 * These two values select what the mode buttons open; any other mode value makes them do
	 * nothing, because the branches below have no else.
	 */
	public static final int MODE_GAME = 0;
	public static final int MODE_SCORES = 1;
	
	/**
	 * Fixed at construction; it tells update whether a mode pick starts a game or shows the local
	 * scores.
	 */
	int mode;
	
	OrthographicCamera guiCam;
	ImmediateModeRenderer renderer;
	DynamicGradientBox background;
	
	SpriteBatch	batcher;
	Rectangle normalBounds, toxicityBounds, survivalBounds, backBounds;
	Rectangle soundBounds, musicBounds, hdBounds;
	Vector3 touchPoint;
	
	public ModeSelectionScreen(Game game, int mode, AdHandler adHandler, ScoreHandler scoreHandler) {
		super(game, adHandler, scoreHandler);
		this.mode = mode;
		// Asks the platform to pass the back key to the app instead of handling it itself;
		// MainMenuScreen turns this off again when it is built.
		Gdx.input.setCatchBackKey(true);
		guiCam = new OrthographicCamera(480, 800);
		renderer = new ImmediateModeRenderer();
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		background = new DynamicGradientBox(0, 0, 480, 800);
		touchPoint = new Vector3();		

		// The icons use the same top-corner layout as the main menu: y = 800 - 16 - 50 = 734, at x
		// 16, 66 and 414.
		soundBounds = new Rectangle(16, 800 - 16 - 50, 50, 50);
		musicBounds = new Rectangle(16 + 50, 800 - 16 - 50, 50, 50);
		hdBounds = new Rectangle(480 - 16 - 50, 800 - 16 - 50, 50, 50);

		// These must match the draw calls in present. The mode and back rectangles do not overlap
		// vertically (normal 340 to 372, toxicity 260 to 299.2, survival 195 to 227, back 110 to
		// 160), so at most one of them takes a touch.
		normalBounds = new Rectangle(164.79999f, 340, 150.40001f, 32);
		toxicityBounds = new Rectangle(145.2f, 260, 189.6f, 39.2f);
		survivalBounds = new Rectangle(145.6f, 195, 188.8f, 32);
		backBounds = new Rectangle(215, 110, 50, 50);
		// A null adHandler means no ads, so the call is skipped.
		System.gc();
		if (adHandler != null) adHandler.showFreshAd();

	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {
			// Converts the touch from screen pixels, whose y grows downward, into the bottom-left
			// camera space used by the rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(normalBounds, touchPoint.x, touchPoint.y)) {
				// Starting a game plays the swoosh and hides the ad, while opening a score list
				// plays a click and leaves the ad shown.
				if (mode == MODE_GAME) {
					Assets.playSound(Assets.swoshSound);
					if (adHandler != null) adHandler.hide();
					game.setScreen(new GameScreen(game, GameScreen.MODE_NORMAL, adHandler, scoreHandler));
				} else if (mode == MODE_SCORES) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new LocalScoreScreen(game, GameScreen.MODE_NORMAL, adHandler, scoreHandler));
				}
			}

			// Same choice as the normal button, passing the toxicity mode to whichever screen is
			// opened.
			if (OverlapTester.pointInRectangle(toxicityBounds, touchPoint.x, touchPoint.y)) {
				if (mode == MODE_GAME) {
					Assets.playSound(Assets.swoshSound);
					if (adHandler != null) adHandler.hide();
					game.setScreen(new GameScreen(game, GameScreen.MODE_TOXICITY, adHandler, scoreHandler));
				} else if (mode == MODE_SCORES) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new LocalScoreScreen(game, GameScreen.MODE_TOXICITY, adHandler, scoreHandler));
				}
			}	
			// Same choice again, for the survival mode.
			if (OverlapTester.pointInRectangle(survivalBounds, touchPoint.x, touchPoint.y)) {
				if (mode == MODE_GAME) {
					Assets.playSound(Assets.swoshSound);
					if (adHandler != null) adHandler.hide();
					game.setScreen(new GameScreen(game, GameScreen.MODE_SURVIVAL, adHandler, scoreHandler));
				} else if (mode == MODE_SCORES) {
					Assets.playSound(Assets.clickSound);
					game.setScreen(new LocalScoreScreen(game, GameScreen.MODE_SURVIVAL, adHandler, scoreHandler));
				}
			}	
			// Back builds a new MainMenuScreen, which turns back-key catching off again and
			// requests a fresh ad.
			if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new MainMenuScreen(game, adHandler, scoreHandler));
			}
			
			// Reloads all graphics at the new quality; present draws with what Assets then holds.
			if (OverlapTester.pointInRectangle(hdBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				Settings.hdEnabled = !Settings.hdEnabled;
				Assets.loadGraphics(Settings.hdEnabled);
			}
			
			if (OverlapTester.pointInRectangle(soundBounds, touchPoint.x, touchPoint.y)) {
				// The flag flips before the click sound is requested, unlike the other buttons.
				Settings.soundEnabled = !Settings.soundEnabled;
				Assets.playSound(Assets.clickSound);
			}
			
			if (OverlapTester.pointInRectangle(musicBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				Settings.musicEnabled = !Settings.musicEnabled;
				// Playback follows the new value of the flag: it resumes when turned on and pauses
				// when turned off.
				if (Settings.musicEnabled) {
					Assets.music.play();
				} else {
					Assets.music.pause();
				}
			}								
		}	
	}

	@Override
	public void present(float deltaTime) {		
		GLCommon gl = Gdx.gl;
		// gl is & will be needed in the screens for drawing
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The camera must be updated before its combined matrix is passed to the batch.
		guiCam.update();
		
		// The gradient is drawn before the batch begins, so the sprites are layered on top of it.
		renderBackground();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.title, 33, 500, 414, 255);
		// Draws the mode heading between the title and the first mode button.
		batcher.draw(Assets.gameMode, 90, 420, 299, 40);
		batcher.draw(Assets.buttonNormal, 164.79999f, 340, 150.40001f, 32);
		batcher.draw(Assets.buttonToxicity, 145.2f, 260, 189.6f, 39.2f);
		batcher.draw(Assets.buttonSurvival, 145.6f, 195, 188.8f, 32);
		batcher.draw(Assets.arrow, 215, 110, 50, 50);
		// Each icon is picked from the current flag every frame, so a toggle shows on the next
		// present.
		if (Settings.soundEnabled)
			batcher.draw(Assets.soundOn, 16, 800 - 16 - 50, 50, 50);
		else
			batcher.draw(Assets.soundOff, 16, 800 - 16 - 50, 50, 50);
		if (Settings.musicEnabled)
			batcher.draw(Assets.musicOn, 16 + 50, 800 - 16 - 50, 50, 50);
		else
			batcher.draw(Assets.musicOff, 16 + 50, 800 - 16 - 50, 50, 50);
		if (Settings.hdEnabled)
			batcher.draw(Assets.hd, 480 - 16 - 50, 800 - 16 - 50, 50, 50);
		else
			batcher.draw(Assets.ld, 480 - 16 - 50, 800 - 16 - 50, 50, 50);
		
		batcher.end();	

	}
	
	/**
	 * Draws the same two-triangle vertical gradient as MainMenuScreen, with the first colour at
	 * the bottom vertices and the second at the top.
	 */
	public void renderBackground() {
		renderer.begin(GL10.GL_TRIANGLES);
		renderer.color(0.42745098f, 0.745098039f, 0.870588235f, 1);
		
		renderer.vertex(background.left, background.bottom, 0);
		renderer.color(0.42745098f, 0.745098039f, 0.870588235f, 1);
		renderer.vertex(background.right, background.bottom, 0);
		renderer.color(0.18431373f, 0.509803922f, 0.752941176f, 1);
		renderer.vertex(background.right, background.top, 0);
		renderer.color(0.18431373f, 0.509803922f, 0.752941176f, 1);
		renderer.vertex(background.right, background.top, 0);
		renderer.color(0.18431373f, 0.509803922f, 0.752941176f, 1);
		renderer.vertex(background.left, background.top, 0);
		renderer.color(0.42745098f, 0.745098039f, 0.870588235f, 1);
		renderer.vertex(background.left, background.bottom, 0);
		renderer.end();
	}
	
	@Override
	public void dispose() {
		batcher.dispose();
		renderer.dispose();
	}

	/**
	 * Unlike the main menu, pausing here does not save settings.
	 */
	@Override
	public void pause() {	
	}

	@Override
	public void resume() {	
	}
}
