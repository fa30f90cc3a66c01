// Stand-in for libGDX's Audio (2011 API). There is no sound device here: each sound and music
// reads its whole file, so a missing one fails as it would in libGDX, and then plays silently.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class Audio {
	public Music newMusic(FileHandle file) {
		readWhole(file);
		return new Music();
	}

	public Sound newSound(FileHandle file) {
		readWhole(file);
		return new Sound();
	}

	private static void readWhole(FileHandle file) {
		try (InputStream in = file.read()) {
			in.readAllBytes();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load " + file, e);
		}
	}
}
