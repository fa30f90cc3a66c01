/*
 * Tests the Settings statics against a settings file in a new home directory that Gdx.files points
 * at. Before each test, firstTime is reset and load() runs, and with no file load restores the
 * defaults, so every table starts empty. The tests cover ordering and ties in addScore, the table
 * used for an unknown mode, a save-and-load round trip, and a partial read of a broken file.
 */
package com.caltavik.raindrop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

/** The local tables and the settings file that keeps them. */
public class SettingsTest {
	File home;

	@Before
	public void emptyHomeAndTables() throws Exception {
		home = java.nio.file.Files.createTempDirectory("raindrop").toFile();
		Gdx.files = new Files(home);
		Settings.firstTime = true;
		Settings.load();
	}

	@Test
	public void addScoreKeepsTheTopTenInOrderWithTiesBelow() {
		// Mode 1 fills the toxicity table with 100 down to 10; a tie at 50 goes below the existing
		// 50 and pushes 10 out, and a new 10 then falls below 20 and stays out.
		for (int score = 100; score >= 10; score -= 10) Settings.addScore(1, "p" + score, score);
		Settings.addScore(1, "tie", 50);
		Settings.addScore(1, "low", 10);
		assertArrayEquals(new int[] {100, 90, 80, 70, 60, 50, 50, 40, 30, 20}, Settings.highscoresToxicity);
		assertEquals("p50", Settings.highscoresNamesToxicity[5]);
		assertEquals("tie", Settings.highscoresNamesToxicity[6]);
		assertEquals("p20", Settings.highscoresNamesToxicity[9]);
		assertEquals(0, Settings.highscoresNormal[0]);
		assertEquals(0, Settings.highscoresSurvival[0]);
	}

	@Test
	public void addScoreForAnUnknownModeGoesToTheNormalTable() {
		// Mode 7 matches no table.
		Settings.addScore(7, "odd", 5);
		assertEquals("odd", Settings.highscoresNamesNormal[0]);
		assertEquals(5, Settings.highscoresNormal[0]);
	}

	@Test
	public void saveThenLoadKeepsFlagsTablesAndName() {
		Settings.firstTime = false;
		Settings.soundEnabled = false;
		Settings.hdEnabled = false;
		Settings.addScore(0, "Ann", 30);
		Settings.addScore(2, "Sam", 12);
		Settings.lastNameEntered = "Sam";
		Settings.save();
		// firstTime is set back to true, so load must read the false from the file.
		Settings.firstTime = true;
		Settings.load();
		assertFalse(Settings.firstTime);
		assertFalse(Settings.soundEnabled);
		assertTrue(Settings.musicEnabled);
		assertFalse(Settings.hdEnabled);
		assertEquals("Ann", Settings.highscoresNamesNormal[0]);
		assertEquals(30, Settings.highscoresNormal[0]);
		assertEquals("Sam", Settings.highscoresNamesSurvival[0]);
		assertEquals(12, Settings.highscoresSurvival[0]);
		assertEquals("-----", Settings.highscoresNamesToxicity[0]);
		assertEquals("Sam", Settings.lastNameEntered);
	}

	@Test
	public void missingFileLeavesDefaults() {
		Settings.soundEnabled = false;
		Settings.highscoresNormal[0] = 99;
		Settings.load();
		assertTrue(Settings.firstTime);
		assertTrue(Settings.soundEnabled);
		assertTrue(Settings.hdEnabled);
		assertEquals(0, Settings.highscoresNormal[0]);
		assertEquals("-----", Settings.highscoresNamesNormal[0]);
	}

	@Test
	public void brokenFileKeepsWhatWasReadBeforeTheBreak() throws Exception {
		// Reading stops at the bad score: the flags and Ann's row are kept, while the second score
		// and the survival table keep their defaults.
		String text = "false\nfalse\nfalse\nfalse\nAnn\n30\nBen\nnot a number\n";
		java.nio.file.Files.write(new File(home, Settings.file).toPath(), text.getBytes(StandardCharsets.UTF_8));
		Settings.load();
		assertFalse(Settings.musicEnabled);
		assertEquals("Ann", Settings.highscoresNamesNormal[0]);
		assertEquals(30, Settings.highscoresNormal[0]);
		assertEquals(0, Settings.highscoresNormal[1]);
		assertEquals("-----", Settings.highscoresNamesSurvival[0]);
	}
}
