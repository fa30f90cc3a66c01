// Stand-in for libGDX's Sprite (2011 API): a region with its own position, size, origin and
// rotation, in the units of the batch's projection.
package com.badlogic.gdx.graphics.g2d;

public class Sprite extends TextureRegion {
	float x, y, width, height, originX, originY, rotation;

	public Sprite(TextureRegion region) {
		super(region);
		width = region.regionWidth;
		height = region.regionHeight;
		originX = width / 2;
		originY = height / 2;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	/** Degrees, counter-clockwise. */
	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void draw(SpriteBatch batch) {
		draw(batch, 1);
	}

	public void draw(SpriteBatch batch, float alphaModulation) {
		batch.draw(image(), x, y, width, height, originX, originY, rotation, alphaModulation);
	}
}
