// Stand-in for libGDX's TextureAtlas (2011 API): reads a pack file in the TexturePacker text
// format (a page image's name, its settings, then each region's name with xy and size) and loads
// each page image from the pack file's folder.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TextureAtlas {
	private final Map<String, TextureRegion> regions = new HashMap<String, TextureRegion>();

	public TextureAtlas(FileHandle packFile) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
			Texture page = null;
			String name = null;
			int[] xy = null;
			String line;
			while ((line = in.readLine()) != null) {
				String text = line.trim();
				int colon = text.indexOf(':');
				if (text.isEmpty()) {
					page = null;
				} else if (page == null) {
					page = new Texture(packFile.sibling(text));
					name = null;
				} else if (colon < 0) {
					name = text;
				} else if (name != null && text.startsWith("xy:")) {
					xy = numbers(text.substring(colon + 1));
				} else if (name != null && text.startsWith("size:")) {
					int[] size = numbers(text.substring(colon + 1));
					regions.put(name, new TextureRegion(page, xy[0], xy[1], size[0], size[1]));
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read the atlas " + packFile, e);
		}
	}

	private static int[] numbers(String pair) {
		String[] parts = pair.split(",");
		return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
	}

	/** Null for a name that the pack lacks. */
	public TextureRegion findRegion(String name) {
		return regions.get(name);
	}

	/** Java2D's images need no freeing: the garbage collector takes them. */
	public void dispose() {
	}
}
