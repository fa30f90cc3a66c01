// Stand-in for libGDX's SpriteBatch (2011 API): begin() loads its projection, as GL 1.x did, and
// each draw scales the image into the rectangle that the projection gives, at once, with the
// batch colour's alpha. Drawing goes to the backend's Java2DGL.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Java2DGL;
import com.badlogic.gdx.math.Matrix4;

import java.awt.AlphaComposite;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class SpriteBatch {
	private final Matrix4 projection = new Matrix4();
	private float alpha = 1;

	public void setProjectionMatrix(Matrix4 projection) {
		this.projection.set(projection);
	}

	public void setColor(Color tint) {
		alpha = tint.a;
	}

	/** Java2D always blends. */
	public void enableBlending() {
	}

	public void begin() {
		((Java2DGL) Gdx.gl).loadProjection(projection);
	}

	public void end() {
	}

	/** Java2D holds no native buffers or shader to free. */
	public void dispose() {
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
		draw(region.image(), x, y, width, height, 0, 0, 0, 1);
	}

	void draw(BufferedImage image, float x, float y, float width, float height, float originX, float originY,
			float rotation, float alphaModulation) {
		Java2DGL gl = (Java2DGL) Gdx.gl;
		float drawAlpha = Java2DGL.clamp(alpha) * Java2DGL.clamp(alphaModulation);
		if (gl.graphics == null || drawAlpha == 0) return;
		AffineTransform transform = new AffineTransform(gl.projection);
		transform.translate(x + originX, y + originY);
		transform.rotate(Math.toRadians(rotation));
		// The image's top row goes to the rectangle's top edge, y + height.
		transform.translate(-originX, height - originY);
		transform.scale(width / image.getWidth(), -height / image.getHeight());
		gl.graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, drawAlpha));
		gl.graphics.drawImage(image, transform, null);
	}
}
