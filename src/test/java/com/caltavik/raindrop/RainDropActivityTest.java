/*
 * Runs RainDropActivity under Robolectric and drives it through the game view, advancing the main
 * looper in virtual time so frames run. start() adds an accelerometer before the activity starts
 * and resumes, then takes the game view and the ad banner as the first and second children of the
 * content layout. touch() scales layout coordinates to view pixels, and screen() reads the Game
 * from AndroidApplication's private listener field. The tests cover the layout, the back key, the
 * axis swap on a rotated display, banner visibility, and the Scoreloop screens, score submission
 * and shutdown.
 */
package com.caltavik.raindrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ProfileScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** RainDropActivity as Robolectric hosts it. */
@RunWith(RobolectricTestRunner.class)
public class RainDropActivityTest {
	ActivityController<RainDropActivity> controller;
	RainDropActivity activity;
	View gameView;
	AdView banner;

	void start() {
		controller = Robolectric.buildActivity(RainDropActivity.class).create();
		activity = controller.get();
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer has to be in the shadow sensor manager before start and resume; the
		// rotation test later sends events to its listeners.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.start().postCreate(null).resume().visible();
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		gameView = layout.getChildAt(0);
		banner = (AdView) layout.getChildAt(1);
		// Runs posted work so that the first frames take place.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void run(long millis) {
		// Runs every looper task that falls due within the given virtual time, frames included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	Screen screen() throws Exception {
		// The listener field is private, so it is read by reflection.
		Field listener = AndroidApplication.class.getDeclaredField("listener");
		listener.setAccessible(true);
		return ((Game) listener.get(activity)).screen;
	}

	/** A touch at x, y of the 480x800 layout, y up, taken by the next frame. */
	void touch(float x, float y) {
		// For example, on a 960x1600 view, (240, 438) maps to 480 px across and (800 − 438) / 800
		// × 1600 = 724 px down from the top.
		float px = x / 480 * gameView.getWidth(), py = (800 - y) / 800 * gameView.getHeight();
		gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
		// 40 ms lets the next frame read the event.
		run(40);
	}

	/** Splash to menu, then the tutorial's skip strip to mode selection and the mode's game. */
	GameScreen startGame(float modeButtonY) throws Exception {
		// 6.5 s lets the splash reach the menu unaided; play at y 438 opens the tutorial here, and
		// its strip at y 20 skips to mode selection.
		run(6500);
		touch(240, 438);
		touch(240, 20);
		touch(240, modeButtonY);
		return (GameScreen) screen();
	}

	@Test
	public void activityBuildsTheLayoutAndRunsTheGameInItsView() throws Exception {
		start();
		assertNotNull(gameView);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertSame(Application.ApplicationType.Android, Gdx.app.getType());
		assertTrue(screen() instanceof SplashScreen);
		// touch() needs a laid-out view with a nonzero size to scale coordinates.
		assertTrue(gameView.getWidth() > 0);
		run(6500);
		assertTrue(screen() instanceof MainMenuScreen);
		assertNotNull(ScoreloopManagerSingleton.get());
	}

	@Test
	public void backKeyStaysInTheGameAndLeavesFromTheMainMenu() throws Exception {
		start();
		GameScreen game = startGame(356);
		// Back during play must neither finish the activity nor change the screen.
		back();
		assertFalse(activity.isFinishing());
		assertSame(game, screen());
		// Start play, pause and quit to the menu; there, back must finish the activity.
		touch(240, 400);
		touch(441, 41);
		touch(240, 290);
		assertTrue(screen() instanceof MainMenuScreen);
		back();
		assertTrue(activity.isFinishing());
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(40);
	}

	@Test
	public void rotatedDisplaySwapsTheTiltAxis() throws Exception {
		// Rotation is set before start, so the activity sees it during creation.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		start();
		assertTrue(Settings.swapAxis);
		GameScreen game = startGame(356);
		touch(240, 400);
		float x = game.world.player.x;
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// With the axes swapped, the y component of 2.5 must steer the player left by more than
		// 0.5 units within 100 ms, while x is 0.
		SensorEvent tilt = SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 2.5f, 9.8f}).build();
		shadowOf(sensors).sendSensorEventToListeners(tilt);
		run(100);
		assertTrue(game.world.player.x < x - 0.5f);
	}

	@Test
	public void bannerShowsFreshOnMenusAndHidesInPlay() throws Exception {
		start();
		run(6500);
		// The banner shows on the menu, hides in the tutorial, shows again on mode selection with
		// a new request, and hides in play.
		assertEquals(View.VISIBLE, banner.getVisibility());
		AdRequest menuRequest = banner.getRequest();
		assertNotNull(menuRequest);
		touch(240, 438);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		touch(240, 20);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertNotSame(menuRequest, banner.getRequest());
		touch(240, 356);
		assertTrue(screen() instanceof GameScreen);
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void scoreloopScreensGlobalSubmissionAndDestroy() throws Exception {
		start();
		run(6500);
		// y 300 on the menu opens the leaderboards activity and y 227 the profile activity.
		touch(240, 300);
		assertEquals(LeaderboardsScreenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		touch(240, 227);
		assertEquals(ProfileScreenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		touch(240, 438);
		touch(240, 20);
		// Survival mode, so moving a toxic drop onto the player ends the game within a frame.
		touch(240, 211);
		GameScreen game = (GameScreen) screen();
		touch(240, 400);
		run(100);
		game.world.toxicDrops.get(0).x = game.world.player.x;
		game.world.toxicDrops.get(0).y = game.world.player.y;
		run(40);
		assertEquals(GameScreen.GAME_OVER, game.state);
		// y 346 on the game-over screen submits globally; running one task at a time exposes the
		// waiting state before the next task marks it OK.
		float px = 240f / 480 * gameView.getWidth(), py = (800f - 346) / 800 * gameView.getHeight();
		gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
		while (game.globalScoreSubmission == GameScreen.GLOBAL_SCORE_NOT_SUBMITTED) shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(GameScreen.GLOBAL_SCORE_SUBMITTED_WAITING, game.globalScoreSubmission);
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(GameScreen.GLOBAL_SCORE_SUBMITTED_OK, game.globalScoreSubmission);

		// Destroying the activity must shut down the Scoreloop singleton, after which get() throws
		// IllegalStateException.
		controller.pause().stop().destroy();
		try {
			ScoreloopManagerSingleton.get();
			throw new AssertionError("still initialised after destroy");
		} catch (IllegalStateException destroyed) {
		}
	}
}
