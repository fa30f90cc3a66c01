// Stand-in for libGDX's Rectangle (2011 API).
package com.badlogic.gdx.math;

/**
 * Four public floats holding position and size.
 */
public class Rectangle {
	public float x, y, width, height;

	public Rectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
