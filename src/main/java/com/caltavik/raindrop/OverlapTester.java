/*
 * Static hit tests: whether a point lies in a rectangle, and whether two circles overlap.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {

	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && x <= r.x + r.width && r.y <= y && y <= r.y + r.height;
	}

	public static boolean overlapCircles(float x1, float y1, float r1, float x2, float y2, float r2) {
		float dx = x1 - x2;
		float dy = y1 - y2;
		float radiusSum = r1 + r2;
		// Compares squared lengths, so no square root is needed; circles that just touch count as
		// overlapping.
		return dx * dx + dy * dy <= radiusSum * radiusSum;
	}
}
