/*
 * A World that runs a reduced game step: clouds, projectiles, the player, particles, bonuses and
 * bonus text always update, while toxic drops, the pure drop, the golden drop and the snowflake
 * only move and collide once their enable flag is set. Every flag starts false, so a new instance
 * has none of them active; clear moves all four kinds to x = -100.
 */
package com.caltavik.raindrop;

public class HelpWorld extends World {

	boolean enableToxicDrops = false;
	boolean enablePureDrop = false;
	boolean enableGoldenDrop = false;
	boolean enableSnowFlake = false;
	
	public HelpWorld(WorldListener listener,int mode) {
		super(listener,mode);
	}
	
	@Override
	public void update(float deltaTime, float accelX) {
	
        comboTime += deltaTime;
        worldTime+=deltaTime;
        
		updateClouds(deltaTime);
		
		if(enableToxicDrops) updateToxicDrops(deltaTime);
    	if(enablePureDrop) updatePureDrop(deltaTime);
		updateProjectiles(deltaTime);
		updatePlayer(deltaTime, accelX);
		updateParts(deltaTime);
		updateBonuses(deltaTime);
		updateBonusText(deltaTime);
		checkCollisions();
		checkCollisionsBonuses();
		checkCollisionsProjectile();
		checkGameOver();
		
		// The combo multiplier falls back to 1 once comboTime passes comboResetTime.
		if(comboTime>comboResetTime)
			currentBonusCombo = 1;
	}

	@Override
	protected void updatePlayer(float deltaTime, float accelX) {
		// Tilt maps to speed with a sign flip: accelX of 5 gives -PLAYER_MOVE_VELOCITY.
		player.velocity.x = -accelX / 5 * PlayerDrop.PLAYER_MOVE_VELOCITY;
		player.update(deltaTime);
	}

	@Override
	protected void resetDrop(Drop drop) {
		drop.state = Drop.DROP_ENABLED;
		drop.x = -100;
		// Moves the drop down by its own height plus one to two world heights, the extra share
		// chosen at random.
		drop.y -= drop.height + WORLD_HEIGHT + rand.nextFloat()
				* WORLD_HEIGHT;
		if (mode == 0) {
			// Mode 0 adds a random whole number below SIZE_MAX - SIZE_MIN to SIZE_MIN; any other
			// mode uses a fixed size of 8.
			drop.size = (int) Drop.SIZE_MIN
					+ rand.nextInt((int) (Drop.SIZE_MAX - Drop.SIZE_MIN));
		} else {
			drop.size = 8;
		}
		// Each velocity component varies by up to half its variance either side of the standard
		// value.
		drop.velocity.x = Drop.DROP_STANDARD_VELOCITY_X + (0.5f - rand.nextFloat()) * dropXVariance;
		drop.velocity.y = Drop.DROP_STANDARD_VELOCITY_Y + (0.5f - rand.nextFloat()) * dropYVariance;
	}
	
	@Override
	protected void updateBonuses(float deltaTime) {
		// Enabled bonuses only drift by velocity times deltaTime here, with no other change.
		if(enableGoldenDrop) {
			goldenDrop.x += goldenDrop.velocity.x * deltaTime;
			goldenDrop.y += goldenDrop.velocity.y * deltaTime;
		}
		if(enableSnowFlake) {
			snowFlake.x += snowFlake.velocity.x * deltaTime;
			snowFlake.y += snowFlake.velocity.y * deltaTime;
		}
	}

	@Override
	protected void checkCollisions() {

		if(enableToxicDrops) checkToxicDropsCollisions();
		if(enablePureDrop) checkPureDropCollision();
	}
	
	protected void resetProjectiles() {
		for(int i = 0 ; i < projectiles.size(); i++) {
			projectiles.get(i).visible = false;
			projectiles.get(i).state = Projectile.PROJECTILE_STATE_IDLE;
		}
		
		
	}
	
	@Override
	protected void checkCollisionsBonuses() {
		// The player's hit circle scales with size: its radius is the bonus radius times size /
		// SIZE_DIVIDER.
		float playerRatio = player.size / PlayerDrop.SIZE_DIVIDER;
		float goldenRadius = 0.5625f;
		float snowFlakeRadius = 0.41666666f;
		if (enableGoldenDrop && OverlapTester.overlapCircles(goldenDrop.x,
				goldenDrop.y, goldenRadius, player.x, player.y, goldenRadius
						* playerRatio)) {
			resetGolden();
			player.hitGolden();
			listener.golden();
		}
		if (enableSnowFlake && OverlapTester.overlapCircles(snowFlake.x,
				snowFlake.y, snowFlakeRadius, player.x, player.y,
				goldenRadius * playerRatio)) {
			resetSnowFlake();
			player.hitSnowFlake();
			listener.snow();
		}
	}

	public void clear() {
		for(int i=0;i<toxicDrops.size();i++) {
			toxicDrops.get(i).x = -100;
		}
		pureDrop.x = -100;
		snowFlake.x = -100;
		goldenDrop.x = -100;
	}
	
}
