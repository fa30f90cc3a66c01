package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Base class for all dynamic element of the game
 */
public class DynamicActor extends Actor {
	
	// counter used to give each actor a unique name
	public static int auto = 0;
	
	public TextureRegion texture;
	/**
	 * This is this class's own flag, checked by subclass draw methods.
	 */
	public boolean visible;
	
	/**
	 * These vectors are final, so they are changed in place, never reassigned. Subclasses add
	 * velocity * deltaTime to x and y.
	 */
	public final Vector2 velocity;
	public final Vector2 accel;
	
	/**
	 * Constructor
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public DynamicActor(float x, float y, float width, float height) {
		// Actor needs a name, and the counter makes each one distinct. The plain static increment
		// assumes actors are built on one thread.
		super("DynamicActor"+auto);
		auto++;
		// Subclass draw methods treat x and y as the centre of the actor.
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		velocity = new Vector2();
		accel = new Vector2();
		visible = true;
	}
	
	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.Actor#hit(float, float)
	 */
	@Override
	public Actor hit(float x, float y) {
		// Returning null means hit testing never picks this actor. The touch handlers below
		// likewise decline every event by returning false.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.Actor#draw(com.badlogic.gdx.graphics.g2d.SpriteBatch, float)
	 */
	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.Actor#touchDown(float, float, int)
	 */
	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.Actor#touchUp(float, float, int)
	 */
	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.Actor#touchDragged(float, float, int)
	 */
	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		return false;
	}
}
