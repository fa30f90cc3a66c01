// Stand-in for libGDX's Vector2 (2011 API).
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;
}
