// Part of the libGDX stand-in, not a libGDX class: GL 1.x done with plain Java2D on the frame
// image that the desktop backend gives, and nothing where there is none (Android). As GL's fixed
// matrices did, it keeps the projection that the last SpriteBatch loaded; the immediate-mode
// renderer draws with it too. Texturing and blending are always on, so glEnable and glDisable
// change nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class Java2DGL implements GL10 {
	/** Null where nothing is drawn. */
	public final Graphics2D graphics;
	private final int width, height;
	/** World to pixels, y down. */
	public final AffineTransform projection = new AffineTransform();
	public float lineWidth = 1;
	private java.awt.Color clearColor = java.awt.Color.BLACK;

	public Java2DGL(Graphics2D graphics, int width, int height) {
		this.graphics = graphics;
		this.width = width;
		this.height = height;
	}

	public static float clamp(float value) {
		return Math.max(0, Math.min(1, value));
	}

	public void loadProjection(Matrix4 matrix) {
		float[] m = matrix.val;
		projection.setTransform(m[0] * width / 2, 0, 0, -m[5] * height / 2, (m[12] + 1) * width / 2,
				(1 - m[13]) * height / 2);
	}

	@Override
	public void glClearColor(float red, float green, float blue, float alpha) {
		clearColor = new java.awt.Color(clamp(red), clamp(green), clamp(blue));
	}

	@Override
	public void glClear(int mask) {
		if (graphics == null || (mask & GL_COLOR_BUFFER_BIT) == 0) return;
		graphics.setComposite(java.awt.AlphaComposite.Src);
		graphics.setColor(clearColor);
		graphics.fillRect(0, 0, width, height);
	}

	@Override
	public void glEnable(int cap) {
	}

	@Override
	public void glDisable(int cap) {
	}

	@Override
	public void glLineWidth(float width) {
		lineWidth = width;
	}
}
