/*
 * The player's drop. Each update moves it by its velocity, keeps it inside the world width, and
 * advances three timers: stateTime for recovery after a toxic hit, sizeTime for the grow or shrink
 * animation, and bonusTime for the active bonus. The hit methods change toxicity, size or bonus
 * and reset the matching timer. update then clears each state once its timer passes its limit and
 * blends width and height from previousSize to size. draw layers a bonus or hit overlay over the
 * blue drop, fading it out in the last quarter of its time.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PlayerDrop extends DynamicActor {
	public static final float PLAYER_MOVE_VELOCITY = 20;
	public static final float PLAYER_WIDTH = 1.1458334f;
	public static final float PLAYER_HEIGHT = 1.4583334f;
	public static final int PLAYER_STATE_FALL = 0;
	public static final int PLAYER_STATE_HIT = 1;
	public static final int PLAYER_STATE_DEAD = 2;
	public static final int SIZE_STATE_IDLE = 0;
	public static final int SIZE_STATE_GROW = 1;
	public static final int SIZE_STATE_SHRINK = 2;
	/**
	 * Sizes are in eighths of the full drop: the drawn width is size * PLAYER_WIDTH /
	 * SIZE_DIVIDER, so size 8 is full size and SIZE_MIN 3 would be 3/8.
	 */
	public static final float SIZE_DIVIDER = 8;
	public static final float SIZE_MAX = 8;
	public static final float SIZE_MIN = 3;
	public static final int PLAYER_BONUS_NOBONUS = 0;
	public static final int PLAYER_BONUS_INVINCIBLE = 1;
	public static final int PLAYER_BONUS_UNLIMITED = 2;
	int state = PLAYER_STATE_FALL;
	float stateTime = 0;
	int sizeState = SIZE_STATE_IDLE;
	float sizeTime = 0;
	float sizeAnimTime = 0.2f;
	float hitDelay = 1;
	int toxicity;
	int size;
	int previousSize;
	int bonus;
	float bonusTime;
	float bonusDuration;

	public PlayerDrop (float x, float y) {
		super(x, y, PLAYER_WIDTH, PLAYER_HEIGHT);
		this.velocity.y = -10;
		toxicity = 0;
		size = 8;
		previousSize = size;
		bonus = PLAYER_BONUS_NOBONUS;
		bonusTime = 0;
		bonusDuration = 5;
	}
	
	public void update(float deltaTime) {
		this.x += this.velocity.x * deltaTime;
		this.y += this.velocity.y * deltaTime;
		
		// Expiry is checked against the timer before this frame's deltaTime is added below.
		if (bonus != PLAYER_BONUS_NOBONUS)
			if (bonusTime > bonusDuration) bonus = PLAYER_BONUS_NOBONUS;
		// Once the drop is dead, hit recovery and size animation no longer end on their own.
		if (state != PLAYER_STATE_DEAD) {
			if (state == PLAYER_STATE_HIT)
				if (stateTime > hitDelay) {
					state = PLAYER_STATE_FALL;
					stateTime = 0;
				}
			if (sizeState != SIZE_STATE_IDLE)
				if (sizeTime > sizeAnimTime) {
					sizeState = SIZE_STATE_IDLE;
					sizeTime = 0;
				}
		}
		
		// on left edge
		if (this.x < (size * PLAYER_WIDTH/SIZE_DIVIDER / 2))
			this.x = size * PLAYER_WIDTH/SIZE_DIVIDER / 2;
		
		//on right edge
		if (this.x > World.WORLD_WIDTH - (size * PLAYER_WIDTH/SIZE_DIVIDER / 2))
			this.x = World.WORLD_WIDTH - (size * PLAYER_WIDTH/SIZE_DIVIDER / 2);
		stateTime += deltaTime;
		sizeTime += deltaTime;
		bonusTime += deltaTime;
		if (sizeState != SIZE_STATE_IDLE && state != PLAYER_STATE_DEAD) {
			// Linear blend over sizeAnimTime: halfway through (0.1 of 0.2 s) growing from 7 to 8,
			// width = 0.5 * 1.1458 + 0.5 * 1.0026, about 1.074.
			this.width = sizeTime / sizeAnimTime * (size * PLAYER_WIDTH/SIZE_DIVIDER) + 
					(1 - sizeTime / sizeAnimTime) * (previousSize * PLAYER_WIDTH / SIZE_DIVIDER);
			this.height = sizeTime / sizeAnimTime * (size * PLAYER_HEIGHT/SIZE_DIVIDER) + 
					(1 - sizeTime / sizeAnimTime) * (previousSize * PLAYER_HEIGHT / SIZE_DIVIDER);
		} else {
			this.width = size * PLAYER_WIDTH/SIZE_DIVIDER;
			this.height = size * PLAYER_HEIGHT/SIZE_DIVIDER;			
		}	
	}
	
	public void hitToxic() {
		// Ignoring toxic hits while already hit gives hitDelay (1 s) of immunity after each one.
		if (state == PLAYER_STATE_HIT) return;
		if (bonus == PLAYER_BONUS_INVINCIBLE) return;
		// Each hit adds 20, capped at 100, so five hits from zero reach the cap.
		toxicity += 20;
		if (toxicity > 100) toxicity = 100;
		state = PLAYER_STATE_HIT;
		stateTime = 0;
	}

	public void hitPure () {	
		if (bonus == PLAYER_BONUS_INVINCIBLE) return;
		toxicity -= 20;
		if (toxicity < 0) toxicity = 0;
	}
	
	/**
	 * Grows by one step and starts the grow animation; at SIZE_MAX the size is clamped and the
	 * animation is cancelled, leaving previousSize equal to size.
	 */
	public void hitSmaller() {
		if (bonus == PLAYER_BONUS_INVINCIBLE) return;
		sizeTime = 0;
		sizeState = SIZE_STATE_GROW;	
		previousSize = size;
		size++;
		if (size > SIZE_MAX) {
			sizeState = SIZE_STATE_IDLE;	
			size = (int) SIZE_MAX;
		}
	}
	
	/**
	 * Unlike hitLarger, this ignores the invincible bonus; neither this nor hitLarger clamps to
	 * SIZE_MIN.
	 */
	public void shrink() {
		sizeTime = 0;
		sizeState = SIZE_STATE_SHRINK;	
		previousSize = size;
		size--;
		
	}
	
	public void hitLarger() {
		// check for bonuses
		if (bonus == PLAYER_BONUS_INVINCIBLE) return;
		sizeTime = 0;
		sizeState = SIZE_STATE_SHRINK;	
		previousSize = size;
		size--;
	}
	
	/**
	 * A new bonus replaces any active one and restarts bonusTime, so it always runs a full
	 * bonusDuration.
	 */
	public void hitGolden() {
		bonusTime = 0;
		bonus = PLAYER_BONUS_UNLIMITED;		
	}

	public void hitSnowFlake() {
		bonusTime = 0;
		bonus = PLAYER_BONUS_INVINCIBLE;		
	}
	
	/**
	 * Hides the drop and marks it dead; update still moves it, and its dimensions follow size
	 * directly from then on.
	 */
	public void destroy() {
		visible = false;
		state = PLAYER_STATE_DEAD;
		stateTime = 0;
	}
	
	
	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		if (!visible) return;
		batch.draw(Assets.blueDrop, x - width / 2, y - height / 2, width, height);
		if (bonus == PLAYER_BONUS_INVINCIBLE) {
			Sprite toDraw = Assets.whiteDropSprite;
			toDraw.setPosition(x - width / 2, y - height / 2);
			toDraw.setSize(width, height);
			float alpha = 1;
			// The overlay fades over the last quarter of the bonus: with bonusDuration 5, at
			// bonusTime 4.375 the alpha is 0.625 / 1.25 = 0.5.
			if (bonusTime > 0.75 * bonusDuration) alpha = Math.max(0, ((bonusDuration - bonusTime) / (0.25f * bonusDuration)));
			toDraw.draw(batch, alpha);
			// Returning skips the red hit overlay for as long as any bonus is shown.
			return;
		} else if (bonus == PLAYER_BONUS_UNLIMITED) {
			Sprite toDraw = Assets.goldenDropSprite;
			toDraw.setPosition(x - width / 2, y - height / 2);
			toDraw.setSize(width, height);
			float alpha = 1;
			if (bonusTime > 0.75 * bonusDuration) alpha = Math.max(0, ((bonusDuration - bonusTime) / (0.25f * bonusDuration)));
			toDraw.draw(batch, alpha);
			return;
		}
		if (state == PLAYER_STATE_HIT) {
			Sprite toDraw = Assets.redDropSprite;
			toDraw.setPosition(x - width / 2, y - height / 2);
			toDraw.setSize(width, height);
			float alpha = 1;
			// Same fade over the last quarter of hitDelay: with a delay of 1 s it starts at 0.75 s
			// and reaches 0 at 1 s.
			if (stateTime > 0.75 * hitDelay) alpha = Math.max(0, ((hitDelay - stateTime) / (0.25f * hitDelay)));
			toDraw.draw(batch, alpha);
		}
	}

}
