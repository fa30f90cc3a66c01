/*
 * Starts RainDropApplet through appletviewer with a new home directory and firstTime set, finds
 * its frame by title, and reads the Game from LwjglApplet's private listener. Presses go straight
 * to the canvas's mouse listeners with y flipped from the 480x800 layout. Nothing here waits for a
 * frame, so each step polls until the expected screen or state appears. Closing the window must
 * leave the game paused and the frame no longer displayable.
 */
package com.caltavik.raindrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplet;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Field;

import org.junit.Test;

/** The game inside RainDropApplet, hosted as the README's applet command does. */
@SuppressWarnings("removal")
public class RainDropAppletTest {
	Component canvas;

	void touch(float x, float y) {
		MouseEvent press = new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
				Math.round(x), Math.round(800 - y), 1, false, MouseEvent.BUTTON1);
		for (MouseListener listener : canvas.getMouseListeners()) listener.mousePressed(press);
	}

	@Test
	public void appletRunsTheGameFromSplashToPlay() throws Exception {
		System.setProperty("user.home", java.nio.file.Files.createTempDirectory("raindrop").toString());
		Settings.firstTime = true;
		appletviewer.AppletViewer.main(new String[] {RainDropApplet.class.getName()});
		Frame frame = null;
		// Keeps the last showing frame with that title; the applet is its first component and the
		// game canvas is the applet's first.
		for (Frame each : Frame.getFrames()) if (each.isShowing() && each.getTitle().equals("RainDropApplet")) frame = each;
		Applet applet = (Applet) frame.getComponent(0);
		canvas = applet.getComponent(0);
		Field listener = LwjglApplet.class.getDeclaredField("listener");
		listener.setAccessible(true);
		Game game = (Game) listener.get(applet);

		DesktopRun.await(() -> game.screen instanceof SplashScreen);
		assertSame(Application.ApplicationType.Applet, Gdx.app.getType());
		DesktopRun.await(() -> game.screen instanceof MainMenuScreen);
		touch(240, 438);
		DesktopRun.await(() -> game.screen instanceof HelpScreen);
		// firstTime is true, so play opened the tutorial, and y 20 skips it to mode selection.
		touch(240, 20);
		DesktopRun.await(() -> game.screen instanceof ModeSelectionScreen);
		touch(240, 356);
		DesktopRun.await(() -> game.screen instanceof GameScreen);
		GameScreen play = (GameScreen) game.screen;
		touch(240, 400);
		DesktopRun.await(() -> play.state == GameScreen.GAME_RUNNING);

		// Acts like the close button by sending WINDOW_CLOSING to each window listener.
		WindowEvent closing = new WindowEvent(frame, WindowEvent.WINDOW_CLOSING);
		for (WindowListener close : frame.getWindowListeners()) close.windowClosing(closing);
		assertEquals("stop() paused the game", GameScreen.GAME_PAUSED, play.state);
		assertFalse(frame.isDisplayable());
	}
}
