/*
 * Plays the whole game through DesktopRun: each test opens a window, optionally writing a settings
 * file first, then taps at 480x800 layout coordinates and checks screens, state fields and the
 * Settings and Assets statics. The @After hook closes any window still open; tests that close it
 * themselves set run to null so it is not closed twice. settings() builds file text in the layout
 * save() writes, so a test can start past the tutorial or with a survival score already in the
 * table.
 */
package com.caltavik.raindrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The game played from the desktop start in its window. */
public class DesktopStarterTest {
	DesktopRun run;

	@After
	public void closeWindow() throws Exception {
		if (run != null) run.close();
	}

	/** The settings file that save() writes: flags, three tables, last name. */
	static String settings(boolean firstTime, boolean sound, boolean music, boolean hd, String survivalName, int survivalScore) {
		// Four flag lines in the order firstTime, sound, music, hd; booleans append as true or
		// false.
		StringBuilder text = new StringBuilder(firstTime + "\n" + sound + "\n" + music + "\n" + hd + "\n");
		for (int table = 0; table < 3; table++) {
			for (int i = 0; i < 10; i++) {
				// Only row 0 of the third table, the one load puts into highscoresNamesSurvival,
				// gets the given name and score; every other row is "-----" and 0.
				boolean filled = table == 2 && i == 0;
				text.append(filled ? survivalName : "-----").append('\n').append(filled ? survivalScore : 0).append('\n');
			}
		}
		// The last line is the last name entered, which the load test expects back as "Dan".
		return text.append("Dan\n").toString();
	}

	/**
	 * Play at y 438, then a mode button: 356 for normal, 280 for toxicity, anything else 211. Play
	 * only goes straight to mode selection when the settings have firstTime false; with no file it
	 * opens the tutorial instead.
	 */
	GameScreen startGame(String modeButton) throws Exception {
		run.toMainMenu();
		run.touch(240, 438);
		run.touch(240, modeButton.equals("normal") ? 356 : modeButton.equals("toxicity") ? 280 : 211);
		return (GameScreen) run.screen();
	}

	@Test
	public void startLoadsAssetsAndTheSplashOpensTheMenu() throws Exception {
		run = new DesktopRun(null);
		// The splash is current right after start, and every TextureRegion field of Assets must
		// already be set.
		assertTrue(run.screen() instanceof SplashScreen);
		for (Field field : Assets.class.getFields()) {
			if (field.getType() == TextureRegion.class) assertNotNull(field.getName(), field.get(null));
		}
		assertEquals(7, Assets.redPartsSprite.size());
		assertNotNull(Assets.fontTransparent);
		assertNotNull(Assets.swoshSound);
		assertTrue(Assets.music.isPlaying());
		// toMainMenu skips the fade-in by setting stateTime to 4; here a touch during the fade-in
		// does nothing, and the splash must then move on to the menu by itself.
		run.touch(240, 400);
		assertTrue("a touch during the fade-in is ignored", run.screen() instanceof SplashScreen);
		DesktopRun.await(() -> run.game.screen instanceof MainMenuScreen);
	}

	@Test
	public void menuTogglesSoundMusicAndHdAndSavesOnPause() throws Exception {
		run = new DesktopRun(null);
		run.toMainMenu();
		TextureAtlas atlas = Assets.atlasGame;
		// Top-row buttons: sound at x 41, music at x 91 and HD at x 439; each touch toggles one
		// flag.
		run.touch(41, 759);
		run.touch(91, 759);
		run.touch(439, 759);
		assertFalse(Settings.soundEnabled);
		assertFalse(Settings.musicEnabled);
		assertFalse(Assets.music.isPlaying());
		assertFalse(Settings.hdEnabled);
		// Turning HD off must load a different game atlas.
		assertNotSame(atlas, Assets.atlasGame);
		run.touch(91, 759);
		assertTrue(Assets.music.isPlaying());
		// Closing saves; firstTime is still true because play was never pressed, followed by
		// sound, music and hd.
		run.close();
		List<String> saved = Files.readAllLines(run.settingsFile().toPath(), StandardCharsets.UTF_8);
		assertEquals(List.of("true", "false", "true", "false"), saved.subList(0, 4));
		run = null;
	}

	@Test
	public void firstPlayRunsTheTutorialToModeSelection() throws Exception {
		run = new DesktopRun(null);
		run.toMainMenu();
		// With no settings file firstTime is true, so play opens the tutorial, which clears the
		// flag.
		run.touch(240, 438);
		HelpScreen help = (HelpScreen) run.screen();
		assertFalse(Settings.firstTime);
		// Twenty-six taps never push the index past 20, the last instruction.
		for (int touch = 1; touch <= 26; touch++) {
			run.touch(240, 400);
			assertTrue(help.currentInstruction < 21);
		}
		assertEquals(20, help.currentInstruction);
		// One more tap leaves the tutorial for mode selection in game mode, because the tutorial
		// was opened from play.
		run.touch(240, 400);
		ModeSelectionScreen modes = (ModeSelectionScreen) run.screen();
		assertEquals(ModeSelectionScreen.MODE_GAME, modes.mode);
	}

	@Test
	public void modeSelectionStartsTheModeAndGoesBack() throws Exception {
		run = new DesktopRun(settings(false, true, true, true, "-----", 0));
		run.toMainMenu();
		run.touch(240, 438);
		// y 135 is the back button on mode selection.
		run.touch(240, 135);
		assertTrue(run.screen() instanceof MainMenuScreen);
		run.touch(240, 438);
		run.touch(240, 280);
		GameScreen game = (GameScreen) run.screen();
		// The screen's toxicity mode is world mode 1.
		assertEquals(GameScreen.MODE_TOXICITY, game.mode);
		assertEquals(1, game.world.mode);
	}

	@Test
	public void playSteersThrowsAndScores() throws Exception {
		run = new DesktopRun(settings(false, true, true, true, "-----", 0));
		GameScreen game = startGame("normal");
		// A new game waits in GAME_READY until the first tap.
		assertEquals(GameScreen.GAME_READY, game.state);
		run.touch(240, 400);
		assertEquals(GameScreen.GAME_RUNNING, game.state);
		float x = run.onLoop(() -> game.world.player.x);
		// Holding the left arrow through a whole frame must move the player left.
		run.key(KeyEvent.VK_LEFT, true);
		run.frames();
		run.key(KeyEvent.VK_LEFT, false);
		assertTrue(run.onLoop(() -> game.world.player.x) < x);
		// A tap while running throws: the first projectile enters state 1, and the player drops to
		// size 7.
		run.touch(240, 400);
		assertEquals(1, run.onLoop(() -> game.world.projectiles.get(0).state).intValue());
		assertEquals(7, game.world.player.size);
		// y 39 at the bottom centre turns on fast mode.
		run.touch(240, 39);
		assertTrue(game.fast);
		// Once anything is scored, the score message must read exactly lastScore.
		DesktopRun.await(() -> game.lastScore > 0);
		assertTrue(run.onLoop(() -> game.scoreMessage.toString().equals(String.valueOf(game.lastScore))));
	}

	@Test
	public void pauseResumesRetriesAndQuits() throws Exception {
		run = new DesktopRun(settings(false, true, true, true, "-----", 0));
		GameScreen game = startGame("normal");
		run.touch(240, 400);
		// x 441, y 41 is the pause button; pausing hides the player.
		run.touch(441, 41);
		assertEquals(GameScreen.GAME_PAUSED, game.state);
		assertFalse(game.world.player.visible);
		// HD can be toggled while paused, after which the world must hold 2 red parts.
		run.touch(439, 759);
		assertFalse(Settings.hdEnabled);
		assertEquals(2, game.world.redParts.size());
		// y 510 resumes, and y 400 from pause retries with a fresh GameScreen in GAME_READY.
		run.touch(240, 510);
		assertEquals(GameScreen.GAME_RUNNING, game.state);
		assertTrue(game.world.player.visible);
		run.touch(441, 41);
		run.touch(240, 400);
		GameScreen retried = (GameScreen) run.screen();
		assertNotSame(game, retried);
		assertEquals(GameScreen.GAME_READY, retried.state);
		run.touch(240, 400);
		run.touch(441, 41);
		// y 290 on the pause screen quits to the menu.
		run.touch(240, 290);
		assertTrue(run.screen() instanceof MainMenuScreen);
	}

	@Test
	public void gameOverSubmitsTheScoreLocallyUnderATypedName() throws Exception {
		run = new DesktopRun(settings(false, true, true, true, "-----", 0));
		GameScreen game = startGame("survival");
		run.touch(240, 400);
		DesktopRun.await(() -> game.lastScore > 0);
		// In survival mode, one toxic drop moved onto the player is enough to end the game.
		run.onLoop(() -> {
			Drop drop = game.world.toxicDrops.get(0);
			drop.x = game.world.player.x;
			drop.y = game.world.player.y;
			return null;
		});
		DesktopRun.await(() -> game.state == GameScreen.GAME_OVER);
		// y 436 on the game-over screen opens the name dialog; the typed name must land in
		// survival row 0 and become lastNameEntered.
		run.touch(240, 436);
		run.answerNameDialog("Bob");
		assertEquals(GameScreen.LOCAL_SCORE_SUBMITTED_OK, game.localScoreSubmission);
		assertEquals("Bob", Settings.highscoresNamesSurvival[0]);
		assertEquals(game.lastScore, Settings.highscoresSurvival[0]);
		assertEquals("Bob", Settings.lastNameEntered);
		// x 380, y 160 returns to the menu.
		run.touch(380, 160);
		assertTrue(run.screen() instanceof MainMenuScreen);
	}

	@Test
	public void localScoresShowTheModesTable() throws Exception {
		run = new DesktopRun(settings(false, true, true, true, "Carol", 500));
		run.toMainMenu();
		// y 369 opens mode selection in scores mode, and y 211 there opens the table that holds
		// Carol's 500.
		run.touch(240, 369);
		assertEquals(ModeSelectionScreen.MODE_SCORES, ((ModeSelectionScreen) run.screen()).mode);
		run.touch(240, 211);
		LocalScoreScreen scores = (LocalScoreScreen) run.screen();
		assertEquals("Carol", scores.highScoresNames[0]);
		assertEquals("500", scores.highScores[0]);
		assertEquals("-----", scores.highScoresNames[1]);
		// Back from the table returns to mode selection, still in scores mode.
		run.touch(240, 135);
		assertEquals(ModeSelectionScreen.MODE_SCORES, ((ModeSelectionScreen) run.screen()).mode);
	}

	@Test
	public void settingsFileIsLoadedAtStartAndSavedAgain() throws Exception {
		String file = settings(false, false, true, false, "Erin", 42);
		run = new DesktopRun(file);
		assertFalse(Settings.firstTime);
		assertFalse(Settings.soundEnabled);
		assertFalse(Settings.hdEnabled);
		assertEquals("Erin", Settings.highscoresNamesSurvival[0]);
		assertEquals(42, Settings.highscoresSurvival[0]);
		assertEquals("Dan", Settings.lastNameEntered);
		run.toMainMenu();
		run.close();
		// After load, toMainMenu and close, the file must match byte for byte, so save writes
		// exactly the layout that settings() builds.
		assertEquals(file, new String(Files.readAllBytes(run.settingsFile().toPath()), StandardCharsets.UTF_8));
		run = null;
	}
}
