// Stand-in for libGDX's ApplicationListener (2011 API): the game's side of the backend's loop.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void render();

	void pause();

	void resume();

	void dispose();
}
