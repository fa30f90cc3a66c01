package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Class to manage a bonus 
 */
public class Bonus extends DynamicActor {
	
	/**
	 * Type values double as indexes into BONUS_WIDTH and BONUS_HEIGHT, so they must stay 0 and 1.
	 */
	public static final int BONUS_INVINCIBLE = 0;
	public static final int BONUS_UNLIMITED = 1;
	
	/**
	 * Sizes are given as ratios, for example 25f / 30f ≈ 0.833 wide and 23f / 24f ≈ 0.958 high.
	 */
	public static final float[] BONUS_WIDTH = {25f / 30f, 55f / 48f};
	public static final float[] BONUS_HEIGHT = {23f / 24f, 70f / 48f};
	
	/**
	 * Constructor
	 * @param type the type of bonus
	 * @param x
	 * @param y
	 */
	public Bonus(int type, float x, float y) {
		// An out-of-range type throws here, before the switch default can apply.
		super(x, y, BONUS_WIDTH[type], BONUS_HEIGHT[type]);
		
		switch (type) {
			case BONUS_INVINCIBLE:
				texture = Assets.snowFlake;
				break;
			case BONUS_UNLIMITED:
				texture = Assets.goldenDrop;
				break;
			default:
				texture = Assets.snowFlake;
				break;
		}
	}

	/**
	 * Update the position of the bonus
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
		if(visible) {
			// x and y are the centre, so drawing is offset by half the width and height.
			batch.draw(texture, x - width / 2, y - height / 2, width, height);
		}
	}
}
