/*
 * Shows the ten saved high scores for one game mode on a 480 by 800 camera. The constructor copies
 * names and scores for the chosen mode from Settings into strings; present draws a two-color
 * gradient, a header image, the ranked rows and a back arrow; update returns to the mode selection
 * screen in scores mode when the arrow is touched.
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

public class LocalScoreScreen extends Screen {

	float xOffset = 0;
	OrthographicCamera guiCam;
	ImmediateModeRenderer renderer;
	Rectangle backBounds;
	Vector3 touchPoint;
	DynamicGradientBox background;
	SpriteBatch batcher;
	String highScoresNames[];
	String highScores[];

	public LocalScoreScreen(Game game,int mode,AdHandler adHandler,ScoreHandler scoreHandler) {
		super(game,adHandler,scoreHandler);
		// Catches the back key so the system does not act on it.
		Gdx.input.setCatchBackKey(true);
		guiCam = new OrthographicCamera(480, 800);
		renderer = new ImmediateModeRenderer();
		// Centres the camera so world coordinates run from 0 to 480 across and 0 to 800 up.
		guiCam.position.set(480 / 2, 800 / 2, 0);
		// Same rectangle the arrow is drawn in, so the tap area matches the image.
		backBounds = new Rectangle(215,110,50, 50);
		touchPoint = new Vector3();

		background = new DynamicGradientBox(0, 0, 480, 800);
		batcher = new SpriteBatch();

		highScoresNames = new String[10];
		highScores = new String[10];

		float width = 0;
		for (int i = 0; i < 10; i++) {
			if (mode == GameScreen.MODE_NORMAL) {
				highScoresNames[i] = "" + Settings.highscoresNamesNormal[i];
			} else if (mode == GameScreen.MODE_TOXICITY) {
				highScoresNames[i] = "" + Settings.highscoresNamesToxicity[i];
			} else if (mode == GameScreen.MODE_SURVIVAL) {
				highScoresNames[i] = "" + Settings.highscoresNamesSurvival[i];
			}
			// Names longer than 12 characters are cut to their first 12.
			if (highScoresNames[i].length() > 12)
				highScoresNames[i] = highScoresNames[i].substring(0, 12); //MAX NAME LENGTH 12

			if (mode == GameScreen.MODE_NORMAL) {
				highScores[i] = "" + Settings.highscoresNormal[i];
			}
			if (mode == GameScreen.MODE_TOXICITY) {
				highScores[i] = "" + Settings.highscoresToxicity[i];
			}
			if (mode == GameScreen.MODE_SURVIVAL) {
				highScores[i] = "" + Settings.highscoresSurvival[i];
			}

			//find the longest string
			width = Math.max(Assets.fontScore.getBounds(highScores[i]).width,
					width);
		}

		// compute x offset
		xOffset = 480 / 2f - width / 2f + Assets.font.getSpaceWidth()/ 2f;
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {
			// Converts the touch from screen pixels to camera coordinates before the hit test.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0));
			if (OverlapTester.pointInRectangle(backBounds, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new ModeSelectionScreen(game,ModeSelectionScreen.MODE_SCORES,adHandler,scoreHandler));
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);

		renderBackground();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		batcher.enableBlending();

		// drawing part
		batcher.begin();
		batcher.draw(Assets.buttonLocal, 480 / 2 - 374 / 2, 710, 374, 40);
		float y = 220;
		// Draws rank 10 first at y = 220 and moves up four fifths of a line per row, so rank 1
		// ends at the top.
		for (int i = 9; i >= 0; i--) {

			// Right-aligns the rank number at x = 65, measured without the dot, so the dots line
			// up; scores are right-aligned at x = 430 the same way.
			Assets.fontScore.draw(batcher, i + 1 + ".", 65- Assets.fontScore.getBounds(""+(i + 1)).width,y);
			Assets.fontScore.draw(batcher, highScoresNames[i], 90,y);
			Assets.fontScore.draw(batcher, highScores[i], 430 - Assets.fontScore.getBounds(highScores[i]).width,y);

			y += Assets.fontScore.getLineHeight() * 4f / 5f;
		}
		batcher.draw(Assets.arrow, 215, 110, 50, 50);

		batcher.end();
	}

	public void renderBackground() {
		// Two triangles cover the box, bottom corners in one color and top corners in another, so
		// the colors blend vertically; the values match the first top and bottom entries of
		// DynamicGradientBox, and only the box edges are read.
		renderer.begin(GL10.GL_TRIANGLES);
		renderer.color(0.42745098f, 0.74509805f, 0.87058824f, 1f);
		renderer.vertex(background.left, background.bottom, 0);
		renderer.color(0.42745098f, 0.74509805f, 0.87058824f, 1f);
		renderer.vertex(background.right, background.bottom, 0);

		renderer.color(0.18431373f, 0.50980395f, 0.75294117f, 1f);
		renderer.vertex(background.right, background.top, 0);
		renderer.color(0.18431373f, 0.50980395f, 0.75294117f, 1f);
		renderer.vertex(background.right, background.top, 0);
		renderer.color(0.18431373f, 0.50980395f, 0.75294117f, 1f);
		renderer.vertex(background.left, background.top, 0);
		renderer.color(0.42745098f, 0.74509805f, 0.87058824f, 1f);
		renderer.vertex(background.left, background.bottom, 0);

		renderer.end();
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void dispose() {
		// Both were created in the constructor and are released here.
		batcher.dispose();
		renderer.dispose();
	}

}
