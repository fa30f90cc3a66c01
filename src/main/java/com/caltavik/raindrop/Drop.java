/*
 * A falling drop whose size steps between SIZE_MIN and SIZE_MAX when hit, animating each change
 * over 0.2 seconds, and which draws at half alpha once disabled. update moves it by its velocity,
 * advances the size timer and recomputes width and height. setRed or setBlue must be called before
 * drawing, because they supply the shared sprite that draw positions and sizes.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Class to manages the falling drop
 */
public class Drop extends DynamicActor {
	
	public static final int DROP_ENABLED = 0;
	public static final int DROP_DISABLED = 1;
	
	public static final int SIZE_STATE_IDLE = 0;
	public static final int SIZE_STATE_GROW = 1;
	public static final int SIZE_STATE_SHRINK = 2;
	
	/**
	 * World size at size 8, since width is size * DROP_WIDTH / 8; the starting size 8 gives
	 * exactly these values, and size 10 gives width 1.43.
	 */
	public static final float DROP_WIDTH = 1.1458334f;
	public static final float DROP_HEIGHT = 1.4583334f;
	public static final float SIZE_DIVIDER = 8;
	public static final float DROP_STANDARD_VELOCITY_Y = - 7f;
	public static final float DROP_STANDARD_VELOCITY_X = 0;
	
	public static float SIZE_MAX = 10;
	public static float SIZE_MIN = 3;
	
	int size;
	int previousSize;
	int sizeState;
	float sizeTime;
	float sizeAnimTime;
	int state;
	
	Sprite sprite;
	
	/**
	 * Constructor
	 * @param x
	 * @param y
	 */
	public Drop(float x, float y) {
		super(x, y, DROP_WIDTH, DROP_HEIGHT);
		velocity.x = DROP_STANDARD_VELOCITY_X;
		velocity.y = DROP_STANDARD_VELOCITY_Y;
		size = 8;
		previousSize = 8;
		sizeState = SIZE_STATE_IDLE;
		sizeTime = 0;
		sizeAnimTime = 0.2f;
		state = DROP_ENABLED;
	}
	/**
	 * Set the drop color to red
	 */
	public void setRed() {
		texture = Assets.redDrop;
		sprite = Assets.redDropSprite;
	}
	/**
	 * Set the drop color to blue
	 */
	public void setBlue() {
		texture = Assets.blueDrop;
		sprite = Assets.blueDropSprite;
	}
	/**
	 * Set the drop size
	 * @param size
	 */
	public void resetSize(int size) {
		this.size = size;
		previousSize = size;
		sizeState = SIZE_STATE_IDLE;
		sizeTime = 0;
	}
	/**
	 * Update drop position and dimensions
	 */
	public void update(float deltaTime) {
		x += velocity.x * deltaTime;
		y += velocity.y * deltaTime;
		sizeTime += deltaTime;
		// The state goes idle before updateDimensions runs, so the last frame of an animation
		// snaps to the target size instead of using a time ratio above 1.
		if(sizeState != SIZE_STATE_IDLE && sizeTime > sizeAnimTime) {
			sizeState = SIZE_STATE_IDLE;
			sizeTime = 0;
		}
		updateDimensions();
	}
	/**
	 * Compute the drop dimensions
	 */
	public void updateDimensions() {
		if(sizeState == SIZE_STATE_IDLE) {
			width = (size * DROP_WIDTH) / SIZE_DIVIDER;
			height = (size * DROP_HEIGHT) / SIZE_DIVIDER;
		} else {
			// Linear blend from previousSize to size by sizeTime / sizeAnimTime; growing 8 to 9 at
			// 0.1 of 0.2 s gives width 0.5 * 1.289 + 0.5 * 1.146 = 1.217.
			width = sizeTime / sizeAnimTime * ((size * DROP_WIDTH) / SIZE_DIVIDER) + (1 - sizeTime / sizeAnimTime) * ((previousSize * DROP_WIDTH) / SIZE_DIVIDER);
			height = sizeTime / sizeAnimTime * ((size * DROP_HEIGHT) / SIZE_DIVIDER) + (1 - sizeTime / sizeAnimTime) * ((previousSize * DROP_HEIGHT) / SIZE_DIVIDER);
		}
	}
	/**
	 * Set state to DISABLED
	 */
	public void hit() {
		this.state = DROP_DISABLED;
	}
	/**
	 * Set state to DISABLED and grow the drop
	 */
	public void hitSmaller() {
		hit();
		sizeTime = 0;
		sizeState = SIZE_STATE_GROW;
		previousSize = size;
		// Capped at SIZE_MAX; at the cap previousSize equals size, so the grow animation shows no
		// change.
		size++;
		if(size > SIZE_MAX) size = (int) SIZE_MAX;
	}
	/**
	 * Set state to DISABLED and shrink the drop
	 */
	public void hitLarger() {
		hit();
		sizeTime = 0;
		sizeState = SIZE_STATE_SHRINK;
		previousSize = size;
		size--;
		if(size < SIZE_MIN) size = (int) SIZE_MIN;
	}
	
	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.Actor#draw(com.badlogic.gdx.graphics.g2d.SpriteBatch, float)
	 */
	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		if(visible) {
			// The sprite is shared by every drop of the same color, so its position and size are
			// set right before each draw.
			sprite.setPosition(x - width / 2, y - height / 2);
			sprite.setSize(width, height);
			float alpha = 1;
			if(state == DROP_DISABLED) {
				alpha = 0.5f;
			}
			sprite.draw(batch, alpha);
		}
	}

}
