// Part of the libGDX stand-in, not a libGDX class: the input that both backends share. A touch
// is latched on the frame after it went down; callbacks from the text input dialog run on the
// loop's thread at the start of a frame.
package com.badlogic.gdx.backends;

import com.badlogic.gdx.Input;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class TouchInput implements Input {
	private final Queue<Runnable> callbacks = new ConcurrentLinkedQueue<Runnable>();
	private volatile boolean touchPending;
	private volatile int touchX, touchY;
	private boolean justTouched;

	/** A touch went down at these pixels from the top left. */
	public void touch(int x, int y) {
		touchX = x;
		touchY = y;
		touchPending = true;
	}

	public void post(Runnable callback) {
		callbacks.add(callback);
	}

	/** Called by the loop before each frame. */
	public void nextFrame() {
		justTouched = touchPending;
		touchPending = false;
		for (Runnable callback; (callback = callbacks.poll()) != null;) callback.run();
	}

	@Override
	public boolean justTouched() {
		return justTouched;
	}

	@Override
	public int getX() {
		return touchX;
	}

	@Override
	public int getY() {
		return touchY;
	}
}
