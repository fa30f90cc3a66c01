// Part of the libGDX desktop backend stand-in (LwjglApplication, LwjglApplet), not libGDX's code:
// an AWT canvas of a fixed size and the loop thread that runs the listener on it. The loop calls
// create(), then render() about 60 times a second into a frame image drawn with plain Java2D (no
// GL), and shows each frame. A mouse press is a touch, the arrow keys are Keys.LEFT and
// Keys.RIGHT, the accelerometer reads 0, and text input is a Swing dialog.
package com.badlogic.gdx.backends.lwjgl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.TouchInput;
import com.badlogic.gdx.graphics.Java2DGL;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.JOptionPane;

public class LwjglCanvas implements Application, Graphics {
	private static final int RUNNING = 0, PAUSED = 1, DISPOSED = 2;

	private final ApplicationListener listener;
	private final ApplicationType type;
	private final BufferedImage frame;
	private final DesktopInput input = new DesktopInput();
	/** Shows the frames and takes the mouse and keys. */
	public final Canvas canvas = new Canvas() {
		private static final long serialVersionUID = 1L;

		@Override
		public void paint(java.awt.Graphics graphics) {
			graphics.drawImage(frame, 0, 0, null);
		}
	};
	private volatile int wanted = RUNNING;
	private Thread loop;
	private float deltaTime;

	public LwjglCanvas(ApplicationListener listener, ApplicationType type, int width, int height) {
		this.listener = listener;
		this.type = type;
		frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		canvas.setPreferredSize(new Dimension(width, height));
		canvas.setFocusable(true);
		canvas.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				canvas.requestFocus();
				input.touch(e.getX(), e.getY());
			}
		});
		canvas.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (key(e) != 0) input.pressed.add(key(e));
			}

			@Override
			public void keyReleased(KeyEvent e) {
				input.pressed.remove(key(e));
			}
		});
	}

	private static int key(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_LEFT) return Input.Keys.LEFT;
		if (e.getKeyCode() == KeyEvent.VK_RIGHT) return Input.Keys.RIGHT;
		return 0;
	}

	/** Starts the loop, or resumes it after pause(). */
	public synchronized void start() {
		wanted = RUNNING;
		if (loop != null) return;
		loop = new Thread(this::run, "LwjglCanvas loop");
		loop.start();
	}

	public void pause() {
		wanted = PAUSED;
	}

	/** Ends the loop, which pauses and disposes the listener, and waits for it. */
	public void stop() {
		wanted = DISPOSED;
		Thread running = loop;
		if (running == null || running == Thread.currentThread()) return;
		try {
			running.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void run() {
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.input = input;
		Gdx.files = new Files(new File(System.getProperty("user.home")));
		Gdx.audio = new Audio();
		Gdx.gl = new Java2DGL(frame.createGraphics(), frame.getWidth(), frame.getHeight());
		listener.create();
		boolean paused = false;
		long last = System.nanoTime();
		while (true) {
			int state = wanted;
			if (state != RUNNING && !paused) {
				listener.pause();
				paused = true;
			}
			if (state == DISPOSED) break;
			long now = System.nanoTime();
			if (state == RUNNING) {
				if (paused) {
					listener.resume();
					paused = false;
					last = now;
				}
				deltaTime = (now - last) / 1e9f;
				last = now;
				input.nextFrame();
				listener.render();
				java.awt.Graphics graphics = canvas.getGraphics();
				if (graphics != null) {
					graphics.drawImage(frame, 0, 0, null);
					graphics.dispose();
				}
			}
			try {
				Thread.sleep(Math.max(1, 16 - (System.nanoTime() - now) / 1000000));
			} catch (InterruptedException e) {
				wanted = DISPOSED;
			}
		}
		listener.dispose();
	}

	@Override
	public ApplicationType getType() {
		return type;
	}

	@Override
	public float getDeltaTime() {
		return deltaTime;
	}

	@Override
	public int getWidth() {
		return frame.getWidth();
	}

	@Override
	public int getHeight() {
		return frame.getHeight();
	}

	private class DesktopInput extends TouchInput {
		final Set<Integer> pressed = ConcurrentHashMap.newKeySet();

		@Override
		public boolean isKeyPressed(int key) {
			return pressed.contains(key);
		}

		/** The desktop has no back key to catch. */
		@Override
		public void setCatchBackKey(boolean catchBack) {
		}

		@Override
		public float getAccelerometerX() {
			return 0;
		}

		@Override
		public float getAccelerometerY() {
			return 0;
		}

		@Override
		public void getTextInput(final TextInputListener listener, final String title, final String text) {
			EventQueue.invokeLater(() -> {
				Object entered = JOptionPane.showInputDialog(canvas, title, title, JOptionPane.QUESTION_MESSAGE, null,
						null, text);
				post(entered == null ? listener::canceled : () -> listener.input((String) entered));
			});
		}
	}
}
