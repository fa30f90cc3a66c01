package com.caltavik.raindrop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * Starts RainDrop as DesktopStarter does, in a 480x800 window of the stand-in LwjglApplication,
 * with a new home folder for the settings file, and plays it through the window's own mouse and
 * key listeners. Work given to onLoop runs on the game's loop thread, one piece after each frame.
 */
class DesktopRun {
	final File home;
	final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
	final RainDrop game = new RainDrop(false) {
		@Override
		public void render() {
			super.render();
			Runnable task = tasks.poll();
			if (task != null) task.run();
		}
	};
	final Frame frame;
	final Canvas canvas;

	/** settings: the .raindrop file's text, or null for none. */
	DesktopRun(String settings) throws Exception {
		home = Files.createTempDirectory("raindrop").toFile();
		System.setProperty("user.home", home.getPath());
		if (settings != null) Files.write(settingsFile().toPath(), settings.getBytes(StandardCharsets.UTF_8));
		// As in a new process: load keeps this flag when there is no file to read.
		Settings.firstTime = true;
		new LwjglApplication(game, "RainDrop", 480, 800, false);
		frame = (Frame) window("RainDrop");
		canvas = (Canvas) frame.getComponent(0);
		await(() -> game.screen != null);
	}

	File settingsFile() {
		return new File(home, ".raindrop");
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	<T> T onLoop(Callable<T> work) throws Exception {
		FutureTask<T> task = new FutureTask<T>(work);
		tasks.add(task);
		return task.get(20, TimeUnit.SECONDS);
	}

	/** Waits until the loop has run a whole frame that began after this call. */
	void frames() throws Exception {
		onLoop(() -> null);
		onLoop(() -> null);
	}

	Screen screen() throws Exception {
		return onLoop(() -> game.screen);
	}

	/** A mouse press at x, y of the 480x800 layout, y up; returns once a frame has taken it. */
	void touch(float x, float y) throws Exception {
		MouseEvent press = new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
				Math.round(x), Math.round(800 - y), 1, false, MouseEvent.BUTTON1);
		for (MouseListener listener : canvas.getMouseListeners()) listener.mousePressed(press);
		frames();
	}

	void key(int keyCode, boolean down) throws Exception {
		KeyEvent event = new KeyEvent(canvas, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener listener : canvas.getKeyListeners()) {
			if (down) listener.keyPressed(event);
			else listener.keyReleased(event);
		}
		frames();
	}

	/** From the splash, once its fade-in is over, a touch opens the main menu. */
	MainMenuScreen toMainMenu() throws Exception {
		onLoop(() -> ((SplashScreen) game.screen).stateTime = 4);
		touch(240, 400);
		return (MainMenuScreen) screen();
	}

	/** Types the name into the text input dialog and presses OK. */
	void answerNameDialog(String name) throws Exception {
		JDialog dialog = (JDialog) window("Enter your name");
		EventQueue.invokeAndWait(() -> {
			((JTextField) find(dialog, JTextField.class, null)).setText(name);
			((JButton) find(dialog, JButton.class, "OK")).doClick();
		});
		await(() -> !dialog.isShowing());
		frames();
	}

	/** Closes the window as its close button does. */
	void close() throws Exception {
		WindowEvent closing = new WindowEvent(frame, WindowEvent.WINDOW_CLOSING);
		for (WindowListener listener : frame.getWindowListeners()) listener.windowClosing(closing);
	}

	private static Window window(String title) throws InterruptedException {
		Window[] found = new Window[1];
		await(() -> {
			for (Window window : Window.getWindows()) {
				String name = window instanceof Frame ? ((Frame) window).getTitle() : window instanceof JDialog ? ((JDialog) window).getTitle() : "";
				if (window.isShowing() && title.equals(name)) found[0] = window;
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static Component find(Container container, Class<?> type, String text) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) return child;
			if (child instanceof Container) {
				Component inner = find((Container) child, type, text);
				if (inner != null) return inner;
			}
		}
		return null;
	}
}
