/*
 * A cloud of one of five sizes that drifts down at a fixed speed and draws its region centered on
 * its position.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Class to manages a cloud
 */
public class Cloud extends DynamicActor {
	/**
	 * Number of cloud kinds, equal to the length of both size arrays and to the cases 0 to 4
	 * below.
	 */
	public static final int CLOUD_TYPE = 5;
	
	public static final float[] CLOUDS_WIDTH = {2.8541667f, 3.6041667f, 2.8541667f, 3.8125f, 6.6458335f};
	public static final float[] CLOUDS_HEIGHT = {2.1666667f, 1.9166666f, 2.2083333f, 2.1458333f, 4.0416665f};
	
	public int type;
	
	/**
	 * Constructor
	 * @param type
	 * @param x 
	 * @param y
	 */
	public Cloud(int type, float x, float y) {
		// The type indexes the size arrays before the switch runs, so only types 0 to 4 get past
		// this line.
		super(x, y, CLOUDS_WIDTH[type], CLOUDS_HEIGHT[type]);
		this.type = type;
		// Falls 5 units per second; with a 0.02 s frame, update lowers y by 0.1.
		velocity.y = - 5.0f;
		
		switch (type) {
		case 0:
			texture = Assets.clouds1;
			break;
		case 1:
			texture = Assets.clouds2;
			break;
		case 2:
			texture = Assets.clouds3;
			break;
		case 3:
			texture = Assets.clouds4;
			break;
		case 4:
			texture = Assets.clouds5;
			break;
		default:
			texture = Assets.clouds1;
			break;
		}
	}

	/**
	 * Update the position of the cloud
	 */
	public void update(float deltaTime) {
		x += velocity.x * deltaTime;
		y += velocity.y * deltaTime;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.Actor#draw(com.badlogic.gdx.graphics.g2d.SpriteBatch, float)
	 */
	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		// x and y mark the centre, so the drawn corner is shifted back by half the size.
		batch.draw(texture, x - width / 2, y - height / 2, width, height);
	}
}
