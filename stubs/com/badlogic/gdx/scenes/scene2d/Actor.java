// Stand-in for libGDX's scene2d Actor (2011 API): a thing on a Stage with public x, y, width and
// height, that draws itself and answers hits and touches. Nothing here looks actors up by name.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Actor {
	public float x, y, width, height;

	public Actor(String name) {
	}

	protected abstract void draw(SpriteBatch batch, float parentAlpha);

	public abstract Actor hit(float x, float y);

	protected abstract boolean touchDown(float x, float y, int pointer);

	protected abstract boolean touchUp(float x, float y, int pointer);

	protected abstract boolean touchDragged(float x, float y, int pointer);
}
