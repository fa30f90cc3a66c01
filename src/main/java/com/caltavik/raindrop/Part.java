/*
 * A fragment of a burst drop. It stays idle and is not drawn until reset copies a drop's size,
 * position and velocity and adds a random drift and spin. update then moves and rotates it each
 * frame, and draw picks the piece sprite from the blue or red set.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class Part extends DynamicActor {
	public static final int PART_BLUE = 0;
	public static final int PART_RED = 1;
	public static final int PART_IDLE = 0;
	public static final int PART_FLYING = 1;	
	
	/**
	 * piece indexes the part sprite lists, and size uses the same units as a drop's size.
	 */
	int type, piece, state, size;
	float rotation, rotationSpeed;
	public Part(int type, int piece, float x, float y) {
		super(x, y, 0, 0);
		this.type = type;
		this.piece = piece;
		state = PART_IDLE;
		size = 0;
		}

	public void reset(Drop drop, Random rand) {
		this.state = PART_FLYING;
		this.size = drop.size;
		// Scaled like the player: at size 8 the width is 1.1458334 * 8 / 8, the full player width;
		// at size 4 it is half of that.
		this.width = PlayerDrop.PLAYER_WIDTH * this.size / PlayerDrop.SIZE_DIVIDER;
		this.height = PlayerDrop.PLAYER_HEIGHT * this.size / PlayerDrop.SIZE_DIVIDER;
		this.x = drop.x;
		this.y = drop.y;
		// The spin is random, between 0 and 720 units per second; it is added to rotation and
		// passed to Sprite.setRotation, which takes degrees.
		this.rotationSpeed = 720 * rand.nextFloat();
		float r = 10;
		// Picks a random direction and adds a push of length 10 along it to the drop's own
		// velocity, so the fragments spread out around the drop's path.
		float theta =  (float) (rand.nextFloat() * 2 * Math.PI);
		this.velocity.x = (float) (drop.velocity.x + r * Math.cos(theta));
		this.velocity.y = (float) (drop.velocity.y + r * Math.sin(theta));
	}
	
	public void update(float deltaTime) {
		if (state == PART_FLYING) {
			this.x += velocity.x * deltaTime;
			this.y += velocity.y * deltaTime;
			this.rotation += rotationSpeed * deltaTime;
		}		
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		if (state == PART_FLYING) {
			Sprite toDraw = Assets.bluePartsSprite.get(piece);
			// Red parts replace the blue sprite with the same piece index.
			if (type == PART_RED) toDraw = Assets.redPartsSprite.get(piece);
			toDraw.setPosition(x - width / 2, y - height / 2);
			toDraw.setSize(width, height);
			toDraw.setOrigin(width / 2, height / 2);
			toDraw.setRotation(rotation);
			toDraw.draw(batch);
		}
	}

}
