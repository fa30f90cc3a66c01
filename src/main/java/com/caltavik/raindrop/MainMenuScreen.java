/*
 * Shows the main menu on a 480 by 800 camera and turns each new touch into a screen change or a
 * settings toggle. The constructor builds the touch rectangles, and present draws each button
 * texture at the same coordinates, so a button's picture and its hit area must be kept in step by
 * hand. update unprojects the touch and tests it against the rectangles in turn. Branches that
 * switch screens return at once, while the leaderboard, profile, hd, sound and music branches fall
 * through to the later tests. Settings are saved on pause, and dispose frees the sprite batch and
 * the immediate-mode renderer.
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

public class MainMenuScreen extends Screen {
	
	OrthographicCamera guiCam;
	ImmediateModeRenderer renderer;
	DynamicGradientBox background;
	
	
	SpriteBatch	batcher;
	Rectangle playBounds, localBounds, globalBounds, profileBounds, helpBounds, soundBounds, musicBounds, hdBounds, creditsBounds;
	Vector3 touchPoint;
		
	public MainMenuScreen (Game game, AdHandler adHandler, ScoreHandler scoreHandler) {
		super(game, adHandler, scoreHandler);
		// Lets the platform handle the back key on this screen; ModeSelectionScreen turns catching
		// on, so each screen sets the value it needs when it is built.
		Gdx.input.setCatchBackKey(false);
		// A 480 by 800 viewport centred at (240, 400) puts the origin at the bottom-left, so every
		// rectangle below is measured up from the bottom edge.
		guiCam = new OrthographicCamera(480, 800);
		renderer = new ImmediateModeRenderer();
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		// The three icons sit 16 units in from the top corners: y = 800 - 16 - 50 = 734, with
		// sound at x 16, music right beside it at 66, and hd at 480 - 16 - 50 = 414.
		soundBounds = new Rectangle(16, 800 - 16 - 50, 50, 50);
		musicBounds = new Rectangle(16 + 50, 800 - 16 - 50, 50, 50);
		hdBounds = new Rectangle(480 - 16 - 50, 800 - 16 - 50, 50, 50);
		// These rectangles repeat the draw coordinates used in present; moving a button means
		// changing both places.
		playBounds = new Rectangle(133.2f, 422, 213.6f, 32);
		localBounds = new Rectangle(90.399994f, 353, 299.2f, 32);
		globalBounds = new Rectangle(82.8f, 284, 314.4f, 32);
		profileBounds = new Rectangle(123.6f, 207, 232.8f, 40);
		helpBounds = new Rectangle(106, 146, 268, 32);

		background = new DynamicGradientBox(0, 0, 480, 800);
		touchPoint = new Vector3();		
		System.gc();
		// A null adHandler means no ads, and every ad call in this class is guarded the same way.
		if (adHandler != null) adHandler.showFreshAd();

	}
		
	@Override
	public void update (float deltaTime) {
		if (Gdx.input.justTouched()) {
			// Converts the touch from screen pixels, whose y grows downward, into camera
			// coordinates, written back into touchPoint for the tests below.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(playBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				if (adHandler != null) adHandler.hide();
				// On a first run the play button opens the help screen with its flag set to true,
				// instead of the mode selection.
				if (Settings.firstTime) {
					game.setScreen(new HelpScreen(game, adHandler, scoreHandler, true));
				} else game.setScreen(new ModeSelectionScreen(game, ModeSelectionScreen.MODE_GAME, adHandler, scoreHandler));
				// Returning stops the rest of the tests from running on a screen that has just
				// been replaced.
				return;
			}
			if (OverlapTester.pointInRectangle(localBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new ModeSelectionScreen(game, ModeSelectionScreen.MODE_SCORES, adHandler, scoreHandler));
				return;
			}
			// There is no return here, because leaderboard and profile only call scoreHandler and
			// the menu stays current.
			if (OverlapTester.pointInRectangle(globalBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				if (scoreHandler != null) scoreHandler.showLeaderBoard();
			}
			if (OverlapTester.pointInRectangle(profileBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				if (scoreHandler != null) scoreHandler.showProfile();
			}
			if (OverlapTester.pointInRectangle(helpBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				if (adHandler != null) adHandler.hide();
				game.setScreen(new HelpScreen(game, adHandler, scoreHandler, false));
				return;
			}
			
			if (OverlapTester.pointInRectangle(hdBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				Settings.hdEnabled = !Settings.hdEnabled;
				// Reloads the graphics at the new quality, and present then draws with whatever
				// Assets holds.
				Assets.loadGraphics(Settings.hdEnabled);
			}
			
			if (OverlapTester.pointInRectangle(soundBounds, touchPoint.x, touchPoint.y)) {
				// Unlike the other buttons, the flag flips before the click sound is requested.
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
	public void present (float deltaTime) {
		GLCommon gl = Gdx.gl;
		// gl is & will be needed in the screens for drawing
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The camera must be updated before its combined matrix is handed to the batch below.
		guiCam.update();
				
		// The gradient is drawn with its own begin and end before the sprite batch starts, so it
		// stays underneath every sprite.
		renderBackground();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.title, 33, 500, 414, 255);
		batcher.draw(Assets.buttonNew, 133.2f, 422, 213.6f, 32);
		batcher.draw(Assets.buttonLocal, 90.399994f, 353, 299.2f, 32);
		batcher.draw(Assets.buttonGlobal, 82.8f, 284, 314.4f, 32);
		batcher.draw(Assets.buttonProfile, 123.6f, 207, 232.8f, 40);
		batcher.draw(Assets.buttonInstructions, 106, 146, 268, 32);

		// Each frame the icon is chosen from the current flag, so a toggle in update shows on the
		// next present.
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
	
	@Override
	public void pause () {
		// Saving on pause keeps the sound, music and hd toggles if the app is left from this
		// screen.
		Settings.save();
	}
	
	@Override
	public void resume () {
				
	}
	
	@Override
	public void dispose () {
		batcher.dispose();
		renderer.dispose();
	}
	
	/**
	 * Fills the background box with two triangles, bottom-left, bottom-right, top-right and then
	 * top-right, top-left, bottom-left. The bottom vertices get the first colour and the top
	 * vertices the second, and GL interpolates between them to give a vertical gradient.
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
	
}
