// Stand-in for libGDX's scene2d Actor (2011 API): a named thing on a Stage with public x, y,
// width and height, that draws itself and answers hits and touches.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Actor {
	public final String name;
	public float x, y, width, height;

	public Actor(String name) {
		this.name = name;
	}

	protected abstract void draw(SpriteBatch batch, float parentAlpha);

	public abstract Actor hit(float x, float y);

	protected abstract boolean touchDown(float x, float y, int pointer);

	protected abstract boolean touchUp(float x, float y, int pointer);

	protected abstract boolean touchDragged(float x, float y, int pointer);
}
