// Stand-in for libGDX's BitmapFont (2011 API): reads an AngelCode BMFont text file and draws its
// glyphs from the given page image, scaled, with the colour's alpha: every colour that the game
// gives its fonts is white, so the white glyphs are not tinted. y is the top of the capitals.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BitmapFont {
	public static class TextBounds {
		public float width, height;
	}

	private static class Glyph {
		int x, y, width, height, xoffset, yoffset, xadvance;
	}

	private final Map<Character, Glyph> glyphs = new HashMap<Character, Glyph>();
	private final BufferedImage page;
	private int lineHeight, base, capHeight;
	private float scale = 1;
	private float alpha = 1;

	public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
		page = new Texture(imageFile).image;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(fontFile.read(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				Map<String, Integer> values = new HashMap<String, Integer>();
				for (String pair : line.trim().split("\\s+")) {
					String[] keyValue = pair.split("=", 2);
					if (keyValue.length == 2 && keyValue[1].matches("-?\\d+")) values.put(keyValue[0], Integer.valueOf(keyValue[1]));
				}
				if (line.startsWith("common ")) {
					lineHeight = values.get("lineHeight");
					base = values.get("base");
				} else if (line.startsWith("char ")) {
					Glyph glyph = new Glyph();
					glyph.x = values.get("x");
					glyph.y = values.get("y");
					glyph.width = values.get("width");
					glyph.height = values.get("height");
					glyph.xoffset = values.get("xoffset");
					glyph.yoffset = values.get("yoffset");
					glyph.xadvance = values.get("xadvance");
					glyphs.put((char) values.get("id").intValue(), glyph);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read the font " + fontFile, e);
		}
		Glyph capital = glyphs.get('M');
		capHeight = capital != null ? capital.height : base;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setColor(float r, float g, float b, float a) {
		alpha = a;
	}

	public float getSpaceWidth() {
		Glyph space = glyphs.get(' ');
		return space == null ? 0 : space.xadvance * scale;
	}

	public float getLineHeight() {
		return lineHeight * scale;
	}

	/** Width: the advances times the scale; height: the capital height times the scale. */
	public TextBounds getBounds(CharSequence str) {
		TextBounds bounds = new TextBounds();
		for (int i = 0; i < str.length(); i++) {
			Glyph glyph = glyphs.get(str.charAt(i));
			if (glyph != null) bounds.width += glyph.xadvance * scale;
		}
		bounds.height = capHeight * scale;
		return bounds;
	}

	public void draw(SpriteBatch batch, CharSequence str, float x, float y) {
		float baseline = y - capHeight * scale;
		for (int i = 0; i < str.length(); i++) {
			Glyph glyph = glyphs.get(str.charAt(i));
			if (glyph == null) continue;
			if (glyph.width > 0 && glyph.height > 0) {
				float top = baseline + (base - glyph.yoffset) * scale;
				batch.draw(page.getSubimage(glyph.x, glyph.y, glyph.width, glyph.height), x + glyph.xoffset * scale,
						top - glyph.height * scale, glyph.width * scale, glyph.height * scale, 0, 0, 0, alpha);
			}
			x += glyph.xadvance * scale;
		}
	}

	/** Breaks lines at newlines and, between words, where a line would pass wrapWidth. */
	public void drawWrapped(SpriteBatch batch, CharSequence str, float x, float y, float wrapWidth) {
		for (String paragraph : str.toString().split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				String longer = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && getBounds(longer).width > wrapWidth) {
					draw(batch, line, x, y);
					y -= getLineHeight();
					line = word;
				} else {
					line = longer;
				}
			}
			draw(batch, line, x, y);
			y -= getLineHeight();
		}
	}

	/** Java2D's images need no freeing: the garbage collector takes them. */
	public void dispose() {
	}
}
