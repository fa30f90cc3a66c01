/*
 * Opens the tutorial from the menu's instructions button at y 162, so it is not set to continue to
 * mode selection. Each tap stages the next scene, where the player absorbs drops and grows; sizes
 * are awaited because the scenes animate over several frames. A tap on the bottom strip at y 20
 * leaves early for the menu.
 */
package com.caltavik.raindrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The tutorial's staged scenes, opened from the instructions button. */
public class HelpScreenTest {
	DesktopRun run;

	@After
	public void closeWindow() throws Exception {
		run.close();
	}

	@Test
	public void touchesStageTheAbsorbScenesAndTheStripSkipsToTheMenu() throws Exception {
		run = new DesktopRun(DesktopStarterTest.settings(false, true, true, true, "-----", 0));
		run.toMainMenu();
		run.touch(240, 162);
		HelpScreen help = (HelpScreen) run.screen();
		assertFalse(help.continueToModeSelection);
		run.touch(240, 400);
		run.touch(240, 400);
		assertEquals(10, help.world.pureDrop.size);
		run.touch(240, 400);
		assertEquals(2, help.currentInstruction);
		DesktopRun.await(() -> help.world.player.size == 7);
		run.touch(240, 400);
		run.touch(240, 400);
		DesktopRun.await(() -> help.world.player.size == 8);
		assertEquals(3, help.currentInstruction);
		run.touch(240, 20);
		assertTrue(run.screen() instanceof MainMenuScreen);
	}
}
