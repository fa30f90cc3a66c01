/*
 * Draws the world's stage through a camera 10 units wide that follows the player vertically; the
 * stage shares that camera.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class WorldRenderer {

	static final float FRUSTUM_WIDTH = 10;
	/**
	 * 10 by 16.67 matches the 480:800 aspect ratio of the screen layout.
	 */
	static final float FRUSTUM_HEIGHT = 16.666666f;

	World world;

	OrthographicCamera cam;

	SpriteBatch batch;

	public WorldRenderer(SpriteBatch batch, World world) {
		this.world = world;
		this.cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		cam.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
		this.batch = batch;
		this.world.stage.setCamera(cam);
	}

	public void render() {
		// The camera centre sits 5 units below the player; e.g. player.y of 20 shows y from 6.67
		// to 23.33.
		cam.position.y = world.player.y - 5;
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		
		renderObjects();
	}


	public void renderObjects() {
		world.stage.draw();
	}

}
