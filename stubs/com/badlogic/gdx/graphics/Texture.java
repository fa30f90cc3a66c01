// Stand-in for libGDX's Texture (2011 API): the image read through ImageIO. Filters are kept,
// not applied.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class Texture {
	public enum TextureFilter {
		Nearest, Linear
	}

	public final BufferedImage image;
	TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;

	public Texture(FileHandle file) {
		try (InputStream in = file.read()) {
			BufferedImage read = ImageIO.read(in);
			if (read == null) throw new IOException("not an image");
			image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
			image.createGraphics().drawImage(read, 0, 0, null);
		} catch (IOException e) {
			// A plain RuntimeException here, where libGDX throws its own GdxRuntimeException.
			throw new RuntimeException("Couldn't load " + file, e);
		}
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}
}
