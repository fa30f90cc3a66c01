package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Class to manage the animated score text on a bonus end
 */
public class BonusScoreText extends DynamicActor {
	
	public static final int BONUSTEXT_HIDDEN = 0;
	public static final int BONUSTEXT_VISIBLE = 1;
	
	int state;
	float timeVisible;
	float stateTime;
	IntMessage message;
	
	/**
	 * Constructor
	 * @param x
	 * @param y
	 * @param bonus
	 */
	public BonusScoreText(float x, float y, int bonus) {
		// Size is zero because this actor draws text, not a region.
		super(x, y, 0f, 0f);
		state = BONUSTEXT_HIDDEN;
		timeVisible = 1.0f;
		stateTime = 0;
		message = new IntMessage("");
	}
	
	/**
	 * Update the text position depending on his state
	 */
	public void update(float deltaTime) {
		if(state == BONUSTEXT_VISIBLE) {
			x += velocity.x * deltaTime;
			y += velocity.y * deltaTime;
			
			// Expiry is tested before stateTime grows, so the text stays visible for one more
			// frame after passing timeVisible.
			if(stateTime > timeVisible) {
				state = BONUSTEXT_HIDDEN;
			}
			stateTime += deltaTime;
		}
	}

	/**
	 * Set the value of the text and change state
	 * @param bonus
	 */
	public void show(int bonus) {
		message.setValue(bonus);
		stateTime = 0;
		state = BONUSTEXT_VISIBLE;
	}
	
	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.Actor#draw(com.badlogic.gdx.graphics.g2d.SpriteBatch, float)
	 */
	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		if(state == BONUSTEXT_VISIBLE) {
			// Alpha fades linearly and is clamped at 0. For example, with timeVisible 1.0 and
			// stateTime 0.25, alpha is 0.75.
			Assets.fontBonusText.setColor(1, 1, 1, Math.max(0, 1 - stateTime / timeVisible));
			Assets.fontBonusText.draw(batch, "" + message.buf, x, y);
		}
	}
}
