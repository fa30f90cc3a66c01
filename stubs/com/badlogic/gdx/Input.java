// Stand-in for libGDX's Input (2011 API): touches, keys, tilt and the text input dialog.
package com.badlogic.gdx;

public interface Input {
	interface TextInputListener {
		void input(String text);

		void canceled();
	}

	class Keys {
		public static final int DPAD_LEFT = 21;
		public static final int DPAD_RIGHT = 22;
		public static final int LEFT = DPAD_LEFT;
		public static final int RIGHT = DPAD_RIGHT;
	}

	/** True for the one frame after a touch went down. */
	boolean justTouched();

	/** The last touch, in pixels from the top left. */
	int getX();

	int getY();

	boolean isKeyPressed(int key);

	float getAccelerometerX();

	float getAccelerometerY();

	void setCatchBackKey(boolean catchBack);

	void getTextInput(TextInputListener listener, String title, String text);
}
