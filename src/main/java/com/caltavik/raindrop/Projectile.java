/*
 * A small droplet actor that moves in a straight line at its velocity and is drawn only while in
 * the flying state.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Projectile extends DynamicActor {
	
	public final static float PROJECTILE_WIDTH = 5.0f/24.0f;
	public final static float PROJECTILE_HEIGHT = 5.0f/24.0f;
	public final static int PROJECTILE_STATE_IDLE = 0;
	public final static int PROJECTILE_STATE_FLYING = 1;
	public final static int PROJECTILE_STATE_HIT = 2;
	int state = PROJECTILE_STATE_IDLE;
	
	public Projectile(float x, float y) {
		super(x, y, PROJECTILE_WIDTH, PROJECTILE_HEIGHT);
		texture = Assets.droplet;
		this.width = PROJECTILE_WIDTH;
		this.height = PROJECTILE_HEIGHT;
	}
	
	/**
	 * Moves by velocity times elapsed seconds on each call; e.g. velocity.y of 12 over 0.5 s
	 * raises y by 6.
	 */
	public void update(float deltaTime) {
		x += velocity.x * deltaTime;
		y += velocity.y * deltaTime;	
		
	}
	
	@Override
	protected void draw (SpriteBatch batch, float deltaTime) {
        // x and y are the centre, so the sprite is offset by half its size; idle and hit
        // projectiles are not drawn.
        if (visible && state==PROJECTILE_STATE_FLYING) {
            batch.draw(texture, x - width / 2, y - height / 2, width, height);
        }
    }
}
