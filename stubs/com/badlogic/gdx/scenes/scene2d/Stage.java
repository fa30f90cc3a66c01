// Stand-in for libGDX's scene2d Stage (2011 API): its own SpriteBatch and camera, and draw()
// draws each actor in the order added, in the camera's projection.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Stage {
	private final SpriteBatch batch = new SpriteBatch();
	private final List<Actor> actors = new ArrayList<Actor>();
	private OrthographicCamera camera;

	public Stage(float width, float height, boolean stretch) {
		camera = new OrthographicCamera(width, height);
		camera.position.set(width / 2, height / 2, 0);
	}

	public void setCamera(OrthographicCamera camera) {
		this.camera = camera;
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	public void addActor(Actor actor) {
		actors.add(actor);
	}

	public void clear() {
		actors.clear();
	}

	public void draw() {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for (Actor actor : actors) actor.draw(batch, 1);
		batch.end();
	}
}
