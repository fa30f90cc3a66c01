// Stand-in for libGDX's Music (2011 API): keeps its playing state, makes no sound.
package com.badlogic.gdx.audio;

public class Music {
	private boolean playing;

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean looping) {
	}

	public void setVolume(float volume) {
	}
}
