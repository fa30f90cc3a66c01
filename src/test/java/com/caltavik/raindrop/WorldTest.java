/*
 * Tests World's rules directly, without a window: the graphics are loaded once for the class, and
 * a listener counts absorb and breakage events. onPlayer puts a drop of a given size on the
 * player, falling at the same speed, so they collide on the next update. Modes are 0 normal, 1
 * toxicity and 2 survival.
 */
package com.caltavik.raindrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;

import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of play: collisions, growing and shrinking, toxicity, throws and game over. */
public class WorldTest {
	int absorbs, breakages;
	final World.WorldListener listener = new World.WorldListener() {
		@Override
		public void absorb() {
			absorbs++;
		}

		@Override
		public void breakage() {
			breakages++;
		}

		@Override
		public void golden() {
		}

		@Override
		public void snow() {
		}

		@Override
		public void projectile() {
		}
	};

	@BeforeClass
	public static void loadGraphics() throws Exception {
		Gdx.files = new Files(java.nio.file.Files.createTempDirectory("raindrop").toFile());
		Assets.loadGraphics(true);
	}

	/** Puts the drop on the player with the given size. */
	static void onPlayer(World world, Drop drop, int size) {
		drop.resetSize(size);
		drop.x = world.player.x;
		drop.y = world.player.y;
		drop.velocity.y = world.player.velocity.y;
	}

	@Test
	public void largerToxicDropShrinksAndPoisonsThePlayerOnce() {
		World world = new World(listener, 0);
		Drop drop = world.toxicDrops.get(0);
		// A larger toxic drop shrinks the player from 8 to 7 and adds 20 toxicity; the second
		// update must not count the absorb again.
		onPlayer(world, drop, 10);
		world.update(0.001f, 0);
		world.update(0.001f, 0);
		assertEquals(7, world.player.size);
		assertEquals(10, drop.size);
		assertEquals(20, world.player.toxicity);
		assertEquals(1, absorbs);
	}

	@Test
	public void smallerPureDropGrowsThePlayerAndCleansIt() {
		World world = new World(listener, 0);
		// A pure drop of 4 meets a player of 6: the player grows to 7, the drop shrinks to 3, and
		// toxicity falls from 40 to 20.
		world.player.size = 6;
		world.player.toxicity = 40;
		onPlayer(world, world.pureDrop, 4);
		world.update(0.001f, 0);
		assertEquals(7, world.player.size);
		assertEquals(3, world.pureDrop.size);
		assertEquals(20, world.player.toxicity);
	}

	@Test
	public void snowflakeLetsThePlayerBreakDropsInACombo() {
		World world = new World(listener, 0);
		// Catching the snowflake makes the player invincible, so two toxic drops break instead of
		// being absorbed, scoring 10 and then 20 as a combo.
		world.snowFlake.x = world.player.x;
		world.snowFlake.y = world.player.y;
		world.update(0.001f, 0);
		assertEquals(PlayerDrop.PLAYER_BONUS_INVINCIBLE, world.player.bonus);
		onPlayer(world, world.toxicDrops.get(0), 10);
		onPlayer(world, world.toxicDrops.get(1), 10);
		float score = world.score;
		world.update(0.001f, 0);
		assertEquals(2, breakages);
		assertEquals(0, absorbs);
		assertEquals(8, world.player.size);
		assertEquals(score + 10 + 20, world.score, 0.1f);
		// After 2.1 s with no break the combo falls back to 1.
		world.update(2.1f, 0);
		assertEquals(1, world.currentBonusCombo);
	}

	@Test
	public void throwsCostASizeAboveFourUnlessGoldenAndOnlyInNormalMode() {
		World world = new World(listener, 0);
		// In normal mode a throw at size 8 costs one size; at size 4 no throw is made, but after
		// catching the golden drop a throw at 4 is made at no cost.
		world.throwProjectile();
		assertEquals(7, world.player.size);
		assertEquals(Projectile.PROJECTILE_STATE_FLYING, world.projectiles.get(0).state);
		world.player.size = 4;
		world.throwProjectile();
		assertEquals(Projectile.PROJECTILE_STATE_IDLE, world.projectiles.get(1).state);
		world.goldenDrop.x = world.player.x;
		world.goldenDrop.y = world.player.y;
		world.update(0.001f, 0);
		world.throwProjectile();
		assertEquals(4, world.player.size);
		assertEquals(Projectile.PROJECTILE_STATE_FLYING, world.projectiles.get(1).state);

		// In toxicity mode a throw is not made, and the size stays 8.
		World toxicity = new World(listener, 1);
		toxicity.throwProjectile();
		assertEquals(8, toxicity.player.size);
		assertEquals(Projectile.PROJECTILE_STATE_IDLE, toxicity.projectiles.get(0).state);
	}

	@Test
	public void projectileBreaksTheDropItMeetsForBonusPoints() {
		World world = new World(listener, 0);
		world.throwProjectile();
		Projectile projectile = world.projectiles.get(0);
		Drop drop = world.toxicDrops.get(0);
		// The drop sits 1 unit below the projectile and falls with the player, so within 0.1 s
		// they meet: the score gains 10 + 2, the drop is moved more than a world height below the
		// player, and a bonus text appears.
		drop.x = projectile.x;
		drop.y = projectile.y - 1;
		drop.velocity.y = world.player.velocity.y;
		float score = world.score;
		world.update(0.1f, 0);
		assertEquals(1, breakages);
		assertEquals(Projectile.PROJECTILE_STATE_IDLE, projectile.state);
		assertTrue(drop.y < world.player.y - World.WORLD_HEIGHT);
		assertEquals(score + 10 + 2, world.score, 0.1f);
		assertEquals(BonusScoreText.BONUSTEXT_VISIBLE, world.bonusScoreText.get(0).state);
	}

	@Test
	public void gameOverRulesPerMode() {
		// In survival one toxic hit of 20 ends the game; in normal 80 toxicity is survivable and
		// 100 is not, and shrinking from 4 to 3 also ends it.
		World survival = new World(listener, 2);
		onPlayer(survival, survival.toxicDrops.get(0), 8);
		survival.update(0.001f, 0);
		assertEquals(20, survival.player.toxicity);
		assertEquals(World.WORLD_STATE_GAME_OVER, survival.state);
		assertEquals(PlayerDrop.PLAYER_STATE_DEAD, survival.player.state);

		World normal = new World(listener, 0);
		normal.player.toxicity = 80;
		normal.update(0.001f, 0);
		assertEquals(World.WORLD_STATE_RUNNING, normal.state);
		normal.player.toxicity = 100;
		normal.update(0.001f, 0);
		assertEquals(World.WORLD_STATE_GAME_OVER, normal.state);

		World shrunk = new World(listener, 0);
		shrunk.player.size = 4;
		onPlayer(shrunk, shrunk.toxicDrops.get(0), 9);
		shrunk.update(0.001f, 0);
		assertEquals(3, shrunk.player.size);
		assertEquals(World.WORLD_STATE_GAME_OVER, shrunk.state);
	}

	@Test
	public void eachLevelSpeedsTheFallUntilTheCap() {
		World world = new World(listener, 2);
		// Going from 9.99 to 10.01 s reaches level 1 with a fall speed of −11; past 20 s, a speed
		// of −19.9 stops at the −20 cap.
		world.worldTime = 9.99f;
		world.update(0.02f, 0);
		assertEquals(1, world.level);
		assertEquals(-11f, world.player.velocity.y, 0.001f);
		world.player.velocity.y = -19.9f;
		world.worldTime = 19.99f;
		world.update(0.02f, 0);
		assertEquals(-20f, world.player.velocity.y, 0.001f);
		// The grid's dummy falls as fast as the drops rise past the player: 20 - 7.
		assertEquals(-13f, world.dummy.velocity.y, 0.001f);
	}
}
