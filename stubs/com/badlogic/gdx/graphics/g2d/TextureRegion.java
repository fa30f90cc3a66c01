// Stand-in for libGDX's TextureRegion (2011 API): a rectangle of a texture, in pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

import java.awt.image.BufferedImage;

/**
 * Unlike libGDX, a region past the page's edge or of negative size throws when first drawn.
 */
public class TextureRegion {
	final Texture texture;
	final int regionX, regionY, regionWidth, regionHeight;
	private BufferedImage image;

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	public TextureRegion(TextureRegion region) {
		this(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
	}

	public Texture getTexture() {
		return texture;
	}

	BufferedImage image() {
		if (image == null) image = texture.image.getSubimage(regionX, regionY, regionWidth, regionHeight);
		return image;
	}
}
