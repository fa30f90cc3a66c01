/*
 * Holds a rectangle's edges and four corner colors, plus shared color constants; the constructor
 * points all four corners at COLOR_RED.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.Color;

public class GradientBox {
	
	public static final Color COLOR_RED = new Color(1.0f, 0.0f, 0.0f, 1.0f);
	public static final Color COLOR_GREEN = new Color(0.039215688f, 0.5294118f, 0.22352941f, 1.0f);
	public static final Color COLOR_BLUE = new Color(0.11764706f, 0.36862746f, 0.5921569f, 1.0f);
	public static final Color COLOR_GREY_TEXT = new Color(0.23529412f, 0.23529412f, 0.23529412f, 0.75f);

	public float left;
	public float bottom;
	public float right;
	public float top;

	/**
	 * These reference the static constants rather than copies, so changing a channel through one
	 * of them changes that constant for every other user.
	 */
	Color colorA, colorB, colorC, colorD;

	public GradientBox(float left, float bottom, float right, float top) {
		this.left = left;
		this.bottom = bottom;
		this.right = right;
		this.top = top;
		colorA = COLOR_RED;
		colorB = COLOR_RED;
		colorC = COLOR_RED;
		colorD = COLOR_RED;
	}
}
