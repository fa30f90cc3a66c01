// Stand-in for libGDX's Sound (2011 API): plays silently, as there is no sound device here.
package com.badlogic.gdx.audio;

public class Sound {
	public void play(float volume) {
	}
}
