// Stand-in for libGDX's OrthographicCamera (2011 API): a viewport centred on position.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();
	public final Matrix4 combined = new Matrix4();
	public float viewportWidth, viewportHeight;

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/** Makes combined map the viewport onto -1..1 on both axes. */
	public void update() {
		float[] m = combined.val;
		m[0] = 2 / viewportWidth;
		m[5] = 2 / viewportHeight;
		m[12] = -position.x * m[0];
		m[13] = -position.y * m[5];
	}

	/** Screen pixels from the top left to world units, y up. */
	public void unproject(Vector3 screenCoords) {
		screenCoords.x = position.x + (screenCoords.x / Gdx.graphics.getWidth() - 0.5f) * viewportWidth;
		screenCoords.y = position.y + (0.5f - screenCoords.y / Gdx.graphics.getHeight()) * viewportHeight;
	}
}
