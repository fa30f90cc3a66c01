/*
 * Runs a falling-drop game: each update scrolls a path grid, moves clouds, toxic and pure drops,
 * projectiles, debris parts, bonuses and score texts, then resolves collisions and checks for game
 * over. Objects are pooled rather than created during play: drops and clouds that pass above the
 * view are moved back below it, and projectiles, red part sets and bonus texts are handed out
 * round-robin by index counters. Most speeds are set relative to the player's downward velocity,
 * which grows with each level. Mode picks the features: mode 0 has projectiles, bonuses and random
 * drop sizes, while modes 1 and 2 use fixed size 8 and keep drops off the grid path, and mode 2
 * also leaves out the pure drop. Events are reported through WorldListener callbacks.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World {
	
	/**
	 * Callbacks fired by World: absorb when an enabled drop is absorbed, breakage when a drop is
	 * broken or the player dies, golden and snow on bonus pickup, and projectile on each throw.
	 */
	public interface WorldListener {
		public void absorb();
		public void breakage();
		public void golden();
		public void snow();
		public void projectile();
	}
	
	/**
	 * World units; 10 by 16.67 gives a 3:5 playfield that the Stage uses as its viewport size.
	 */
	public static final float WORLD_WIDTH = 10f;
	public static final float WORLD_HEIGHT = 16.666666f;
	public static final int WORLD_STATE_RUNNING = 0;
	public static final int WORLD_STATE_NEXT_LEVEL = 1;
	public static final int WORLD_STATE_GAME_OVER = 2;
	
	public static final int ENV_DAY = 0;
	public static final int ENV_TWILIGHT = 1;
	public static final int ENV_NIGHT = 2;
	public static final int ENV_DAWN = 3;
	
	// GRID HACKS
	int lastGridPath;
	/**
	 * Dummy y at the last scroll; updateGrid adds a row each time the dummy falls more than one
	 * unit below it.
	 */
	float previousDummyY;
	public final int gridWidth = 10;
	public final int gridHeight = 40;
	/**
	 * Ring buffer of rows: row (current + i) % gridHeight lies about i units below the player, and
	 * true cells mark the path.
	 */
	public boolean[][] grid;
	/**
	 * Head of the ring buffer, i.e. the row level with the player.
	 */
	int current = 0;
	public float gridThreshold;
	public float gridTime;
	
	public int mode;
	public final PlayerDrop player;
	/**
	 * Not added to the stage; on death it copies the player's position, size and velocity so the
	 * blue debris bursts from there.
	 */
	public final Drop shadow;
	public Drop pureDrop;
	public final List<Drop> toxicDrops;
	public final List<Cloud> clouds;
	public final WorldListener listener;
	public final List<Projectile> projectiles;
	public final List<List<Part>> redParts;
	public final List<Part> blueParts;
	public final List<BonusScoreText> bonusScoreText;
	public Bonus snowFlake;
	public Bonus goldenDrop;
	/**
	 * Not drawn; its fall, not the player's, drives grid scrolling, so initialiseGrid needs it
	 * built first.
	 */
	Drop dummy;
	public final Random rand;
	protected int cloudNumber;
	protected int toxicDropNumber;
	/**
	 * Each current/max pair is a ring index: the next use takes element current, then current
	 * advances modulo max, reusing the oldest object.
	 */
	protected int currentProjectile;
	protected int maxProjectileNumber;
	protected int currentRedPartSet;
	protected int maxRedPartSetNumber;
	protected int currentBonusText;
	protected int maxBonusTextNumber;
	public final Stage stage;
	public int env;
	public float score;
	public int state;
	public int level;
	public int levelStep;
	public float speedMultiplier;
	public float dropXVariance;
	public float dropYVariance;
	public float bonusChancePerSec;
	public float worldTime;
	public float timeLevelStep;
	/**
	 * Each break within comboResetTime (2 s) of the previous one raises the combo; bonus points
	 * are combo * 10.
	 */
	public int currentBonusCombo;
	public float comboTime;
	public float comboResetTime;
	
	public World(WorldListener listener, int mode) {
		this.mode = mode;
		this.player = new PlayerDrop(WORLD_WIDTH / 2f, 0);
		this.shadow = new Drop(player.x, player.y);
		this.pureDrop = new Drop(-20f, 0);
		this.pureDrop.setBlue();
		this.toxicDrops = new ArrayList<Drop>();
		this.clouds = new ArrayList<Cloud>();
		this.listener = listener;
		this.projectiles = new ArrayList<Projectile>();
		this.redParts = new ArrayList<List<Part>>();
		this.blueParts = new ArrayList<Part>();
		this.bonusScoreText = new ArrayList<BonusScoreText>();
		this.snowFlake = new Bonus(Bonus.BONUS_INVINCIBLE, 0, 0);
		this.goldenDrop = new Bonus(Bonus.BONUS_UNLIMITED, 0, 0);
		this.dummy = new Drop(WORLD_WIDTH / 2f, 0);
		// Same form as the per-level update in updatePlayer: the dummy's velocity is the player's
		// minus the drop's own starting velocity.
		this.dummy.velocity.y = this.player.velocity.y - this.dummy.velocity.y;
		this.grid = new boolean[gridHeight][gridWidth];
		// Must follow the grid allocation and the dummy, since it fills grid and reads dummy.y.
		initialiseGrid();
		
		gridThreshold = 0.2f;
		gridTime = 0f;
		// Sets the static Drop size limits that generateToxicDrops and generatePureDrop read next,
		// so it must run before them.
		setupMode();
		this.rand = new Random();
		this.cloudNumber = 2;
		this.toxicDropNumber = 15;
		this.currentProjectile = 0;
		this.maxProjectileNumber = 10;
		this.currentRedPartSet = 0;
		this.maxRedPartSetNumber = 5;
		this.maxBonusTextNumber = 10;
		this.currentBonusText = 0;
		// These need rand, and in grid modes positionOkWithGrid, so they come after both are set
		// up.
		generateToxicDrops();
		generatePureDrop();
		generateBonuses();
		generateProjectiles();
		generateBonusText();
		// The stage must exist before setupWithQuality, which clears and refills it.
		this.stage = new Stage(WORLD_WIDTH, WORLD_HEIGHT, false);
		setupWithQuality(Settings.hdEnabled);
		this.env = ENV_DAY;
		
		this.score = 0.0f;
		this.state = WORLD_STATE_RUNNING;
		this.level = 0;
		this.levelStep = 100;
		// Mode 2 raises fall speed by 10% per level instead of 2%.
		if (mode == 2) {
			speedMultiplier = 1.1f;
		} else {
			speedMultiplier = 1.02f;
		}
		this.dropXVariance = 0.0f;
		this.dropYVariance = 0.0f;
		this.bonusChancePerSec = 0.05f;
		worldTime = 0.0f;
		timeLevelStep = 10.0f;
		currentBonusCombo = 1;
		comboTime = 0.0f;
		comboResetTime = 2.0f;
	}
	
	/**
	 * Seeds a straight path down column 4 in every row, resets the head, and takes the dummy's y
	 * as the scroll baseline.
	 */
	public void initialiseGrid() {
		for (int i = 0; i < gridHeight; i++) {
			for (int j = 0; j < gridWidth; j++) {
				grid[i][j] = false;
			}
		}
		
		for (int i = 0; i < gridHeight; i++) {
			grid[i][4] = true;
		}
		lastGridPath = 4;
		current = 0;
		previousDummyY = dummy.y;
	}
	
	/**
	 * Ring row i is drawn one unit per row below the player; with current = 3, i = 0 draws row 3
	 * at player.y - 0.5.
	 */
	public void displayGrid(SpriteBatch batcher) {
		for (int i = 0; i < gridHeight; i++) {
			int currentDisplayed = (current + i) % gridHeight;
			for (int j = 0; j < gridWidth; j++) {
				if(grid[currentDisplayed][j]) batcher.draw(Assets.square, j, player.y - i - 0.5f, 1f, 1f);
			}
		}
	}
	
	// in grid modes a drop may not be placed on or beside a path cell
	public boolean positionOkWithGrid(float x, float y) {
		if (mode != 1 && mode != 2) {
			return true;
		} else {
		int gridX = (int)x;
		// Rows count downward from the player: with player.y = 0 and y = -17.3, (int)(-17.3) is
		// -17, so gridY = 17 and the row is (current + 17) % 40.
		int gridY = -(int)(y - player.y);
		int trueGrid = (current + gridY) % gridHeight;
		
		int gridXleft = 0;
		int gridXright = 0;
		
		// At the edges the neighbour index is clamped to the column itself, so columns 0 and 9
		// test only two cells.
		if (gridX == 0) {
			gridXleft = gridX;
		} else {
			gridXleft = gridX - 1;
		}
		
		if (gridX == gridWidth - 1) {
			gridXright = gridX;
		} else {
			gridXright = gridX + 1;
		}
		
		return (grid[trueGrid][gridX] || grid[trueGrid][gridXleft] || grid[trueGrid][gridXright]) ? false : true;
		}
	}
	
	// each time the dummy drop falls one unit, the grid scrolls one row and the path wanders
	public void updateGrid(float delta) {
		// The baseline jumps to the dummy's current y, so at most one row scrolls per call and any
		// fall beyond one unit is not carried over.
		if (dummy.y < previousDummyY - 1) {
			previousDummyY = dummy.y;
			// The head row is the one leaving past the player; it is cleared because it becomes
			// the new bottom row after the head advances.
			for (int i = 0; i < gridWidth; i++) {
				grid[current][i] = false;
			}
			
			// UP
			current = (current + 1) % gridHeight;
			
			// The path steps left with chance 0.33, right with about 0.34, otherwise stays,
			// clamped to columns 0..9. It is then written into the two rows just behind the new
			// head, the bottom of the ring: one is the newly cleared row and the other was set
			// last time, so a sideways step leaves two adjacent rows sharing a column and the path
			// stays connected.
			float r = rand.nextFloat();
			if (r < 0.33 && lastGridPath - 1 >= 0) {
				lastGridPath--;
			} else if (r > 0.66 && lastGridPath + 1 < gridWidth) {
				lastGridPath++;
			}
			
			// UP
			grid[((current + gridHeight) - 2) % gridHeight][lastGridPath] = true;
			grid[((current + gridHeight) - 1) % gridHeight][lastGridPath] = true;
		}
		
	}
	
	/**
	 * Drop.SIZE_MIN and SIZE_MAX are static, so this affects every Drop. Random sizes are drawn
	 * only in mode 0, since nextInt(SIZE_MAX - SIZE_MIN) would be nextInt(0) in modes 1 and 2 and
	 * throw.
	 */
	public void setupMode() {
		if (this.mode == 0) {
			Drop.SIZE_MAX = 10f;
			Drop.SIZE_MIN = 3f;
		}
		if (this.mode == 1) {
			Drop.SIZE_MAX = 8f;
			Drop.SIZE_MIN = 8f;
		}
		if (this.mode == 2) {
			Drop.SIZE_MAX = 8f;
			Drop.SIZE_MIN = 8f;
		}
	}
	
	/**
	 * Only player, projectiles, drops and bonuses are hidden; clouds, parts and bonus texts keep
	 * their visibility.
	 */
	public void pause() {
		player.visible = false;
		for (int i=0;i<projectiles.size();i++) {
			projectiles.get(i).visible = false;
		}
		for (int i=0;i<toxicDrops.size();i++) {
			toxicDrops.get(i).visible = false;
		}
		pureDrop.visible = false;
		snowFlake.visible = false;
		goldenDrop.visible = false;
	}
	
	public void resume() {
		player.visible = true;
		for (int i=0;i<projectiles.size();i++) {
			projectiles.get(i).visible = true;
		}
		for (int i=0;i<toxicDrops.size();i++) {
			toxicDrops.get(i).visible = true;
		}
		pureDrop.visible = true;
		snowFlake.visible = true;
		goldenDrop.visible = true;
	}
	
	/**
	 * HD keeps 5 red debris sets and 10 bonus texts, otherwise 2 and 5; generateBonusText already
	 * built 10 texts, so without HD the ring only cycles the first five. Clouds and parts are
	 * rebuilt as new objects and the stage is refilled, so this can be called again to switch
	 * quality.
	 */
	public void setupWithQuality(boolean hd) {
		if (hd) {
			currentRedPartSet = 0;
			maxRedPartSetNumber = 5;
			maxBonusTextNumber = 10;
			currentBonusText = 0;
		} else {
			currentRedPartSet = 0;
			maxRedPartSetNumber = 2;
			maxBonusTextNumber = 5;
			currentBonusText = 0;
		}
		this.clouds.clear();
		generateClouds();
		this.redParts.clear();
		this.blueParts.clear();
		generateParts();
		stage.clear();
		assignTexture();
		setupStage();
	}
	
	/**
	 * Actors draw in the order added, so the player, added last, draws on top of everything.
	 */
	protected void setupStage() {
		for (int i = 0; i < clouds.size(); i++) {
			stage.addActor(clouds.get(i));
		}
		for (int i = 0; i < toxicDrops.size(); i++) {
			stage.addActor(toxicDrops.get(i));
		}
		// Actors left out here are still updated and collided by update, but are not drawn.
		if (mode==0 || mode== 1) {
			stage.addActor(pureDrop);
		}
		if (mode == 0) {
			stage.addActor(snowFlake);
			stage.addActor(goldenDrop);
		}
		for (int i = 0; i < projectiles.size(); i++) {
			stage.addActor(projectiles.get(i));
		}
		for (int j = 0; j < redParts.size(); j++) {
			List<Part> set = redParts.get(j);
			for (int i = 0; i < set.size(); i++) {
				stage.addActor(set.get(i));
			}
		}
		for (int i = 0; i < blueParts.size(); i++) {
			stage.addActor(blueParts.get(i));
		}
		for (int i = 0; i < bonusScoreText.size(); i++) {
			stage.addActor(bonusScoreText.get(i));
		}
		stage.addActor(player);
	}
	
	protected void assignTexture() {
		for (int i = 0; i < toxicDrops.size(); i++) {
			toxicDrops.get(i).texture = Assets.redDrop;
			toxicDrops.get(i).sprite = Assets.redDropSprite;
		}
		pureDrop.texture = Assets.blueDrop;
		pureDrop.sprite = Assets.blueDropSprite;
		snowFlake.texture = Assets.snowFlake;
		goldenDrop.texture = Assets.goldenDrop;
		for (int i = 0; i < projectiles.size(); i++) {
			projectiles.get(i).texture = Assets.droplet;
		}
	}
	
	protected void addScore(float add) {
		this.score += add;
	}
	
	/**
	 * Makes cloudNumber rounds of one cloud per Cloud.CLOUD_TYPE, starting anywhere from 3.34
	 * above the player down to one world height below that.
	 */
	protected void generateClouds() {
		for (int i = 0; i < cloudNumber; i++) {
			for (int j = 0; j < Cloud.CLOUD_TYPE; j++) {
				float x = rand.nextFloat() * WORLD_WIDTH;
				float y = player.y + 3.34f - rand.nextFloat() * WORLD_HEIGHT;
				Cloud cloud = new Cloud(j, x, y);
				// Player velocity plus 0.83 to 1.94 units/s, so clouds fall slower than the player
				// and drift up the screen.
				cloud.velocity.y = player.velocity.y + 0.8333333f + rand.nextFloat() * WORLD_HEIGHT / 15;
				clouds.add(cloud);
			}
		}
	}
	
	protected void generateToxicDrops() {
		for (int i = 0; i < toxicDropNumber; i++) {
			float x, y;
			do {
				x = rand.nextFloat() * WORLD_WIDTH;
				// First placement is one to two world heights below y = 0, retried until the grid
				// check accepts it.
				y = 0 - WORLD_HEIGHT - rand.nextFloat() * WORLD_HEIGHT;
			} while (!positionOkWithGrid(x, y));
			Drop drop = new Drop(x, y);
			drop.setRed();
			if (mode==0) {
				// With mode 0 limits this is 3 + nextInt(7), a size from 3 to 9.
				drop.size = (int)Drop.SIZE_MIN + rand.nextInt((int)(Drop.SIZE_MAX - Drop.SIZE_MIN));
			} else {
				drop.size = 8;
			}
			toxicDrops.add(drop);
		}
	}
	
	/**
	 * Unlike toxic drops, this placement is not checked against the grid.
	 */
	protected void generatePureDrop() {
		pureDrop.x = rand.nextFloat() * WORLD_WIDTH;
		pureDrop.y = player.y - WORLD_HEIGHT - rand.nextFloat() * WORLD_HEIGHT;
		if (mode==0) {
			pureDrop.size = (int)Drop.SIZE_MIN + rand.nextInt((int)(Drop.SIZE_MAX - Drop.SIZE_MIN));
		} else {
			pureDrop.size = 8;
		}
	}
	
	protected void generateBonuses() {
		resetGolden();
		resetSnowFlake();
	}
	
	protected void generateProjectiles() {
		for (int i = 0; i < maxProjectileNumber; i++) {
			Projectile p = new Projectile(WORLD_WIDTH / 2f, 0);
			projectiles.add(p);
		}
	}
	
	protected void generateBonusText() {
		for (int i = 0; i < maxBonusTextNumber; i++) {
			BonusScoreText bonusText = new BonusScoreText(0, 0, 0);
			bonusScoreText.add(bonusText);
		}
	}
	
	/**
	 * Parks the bonus at x = -1, off the left edge, falling at 7 units/s; updateBonuses respawns
	 * it only after it passes above the recycle line.
	 */
	protected void resetGolden() {
		goldenDrop.x = -1;
		goldenDrop.y = -1;
		goldenDrop.velocity.y = -7;
	}
	
	protected void resetSnowFlake() {
		snowFlake.x = -1;
		snowFlake.y = -1;
		snowFlake.velocity.y = -7;
	}
	
	/**
	 * Each red set holds one part per Assets.redParts entry; there is a single blue set.
	 */
	protected void generateParts() {
		for (int j = 0; j < maxRedPartSetNumber; j++) {
			List<Part> curSet = new ArrayList<Part>();
			for (int i = 0; i < Assets.redParts.size(); i++) {
				Part p = new Part(Part.PART_RED, i, 0, 0);
				curSet.add(p);
			}
			redParts.add(curSet);
		}
		for (int i = 0; i < Assets.blueParts.size(); i++) {
			Part p = new Part(Part.PART_BLUE, i, 0, 0);
			blueParts.add(p);
		}
	}
	
	/**
	 * Takes the next red set in the ring, so at most maxRedPartSetNumber bursts fly at once and a
	 * further burst restarts the oldest.
	 */
	protected void resetRedParts(Drop dropLike) {
		List<Part> curSet = redParts.get(currentRedPartSet);
		currentRedPartSet = (currentRedPartSet + 1) % maxRedPartSetNumber;
		for (int i = 0; i < curSet.size(); i++) {
			Part p = curSet.get(i);
			p.reset(dropLike, rand);
		}
	}
	
	/**
	 * The single blue set is restarted whole, cutting off any blue burst still flying.
	 */
	protected void resetBlueParts(Drop dropLike) {
		for (int i = 0; i < blueParts.size(); i++) {
			Part p = blueParts.get(i);
			p.reset(dropLike, rand);
		}
	}
	
	protected void resetDrop(Drop drop) {
		drop.state = Drop.DROP_ENABLED;
		if (mode==0) {
			drop.resetSize((int)Drop.SIZE_MIN + rand.nextInt((int)(Drop.SIZE_MAX - Drop.SIZE_MIN)));
		} else {
			drop.resetSize(8);
		}
		
		// Height must be updated to the new size before it is used in the placement below.
		drop.updateDimensions();
		float x, y;
		do {
			x = rand.nextFloat() * WORLD_WIDTH;
			// Drops are recycled from just above the view: with drop.y = player.y + 4 and height
			// 1, the new y lies between player.y - 13.67 and player.y - 30.33.
			y = drop.y - (drop.height + WORLD_HEIGHT + rand.nextFloat() * WORLD_HEIGHT);
		} while (!positionOkWithGrid(x, y));
		drop.x = x;
		drop.y = y;
		// Standard velocity plus up to half the variance either way; at the cap of 1 that is
		// within plus or minus 0.5.
		drop.velocity.x = Drop.DROP_STANDARD_VELOCITY_X + (0.5f - rand.nextFloat()) * dropXVariance;
		drop.velocity.y = Drop.DROP_STANDARD_VELOCITY_Y + (0.5f - rand.nextFloat()) * dropYVariance;
	}
	
	/**
	 * Shows and adds combo * 10 points, so quick breaks score 10, 20, 30 and so on, then restarts
	 * the combo timer; the text rises at 5 units/s relative to the player.
	 */
	protected void resetBonusText(Drop dropLike) {
		BonusScoreText b = bonusScoreText.get(currentBonusText);
		currentBonusText = (currentBonusText + 1) % maxBonusTextNumber;
		b.show(currentBonusCombo * 10);
		addScore(currentBonusCombo * 10);
		currentBonusCombo++;
		comboTime = 0f;
		b.x = dropLike.x;
		b.y = dropLike.y;
		b.velocity.y = player.velocity.y + 5;
	}
	
	public void throwProjectile() {
		// This is mode 0 only. Each throw costs a shrink unless the player has the unlimited
		// bonus, and needs size above 4.
		if (mode == 0 && (player.size > 4 || player.bonus == PlayerDrop.PLAYER_BONUS_UNLIMITED)) {
			listener.projectile();
			if (player.bonus != PlayerDrop.PLAYER_BONUS_UNLIMITED) {
				player.shrink();
			}
			// The ring holds 10 projectiles, so an eleventh throw reuses the oldest even if it is
			// still flying.
			Projectile p = projectiles.get(currentProjectile);
			currentProjectile = (currentProjectile + 1) % maxProjectileNumber;
			p.x = player.x;
			p.y = player.y;
			// Shot 10 units/s faster downward than the player, so it moves ahead into the oncoming
			// drops.
			p.velocity.y = player.velocity.y - 10;
			p.state = Projectile.PROJECTILE_STATE_FLYING;
		}
	}
	
	/**
	 * Matches the player's speed and goes idle where it is; idle projectiles are not updated or
	 * collided.
	 */
	public void resetProjectile(Projectile p) {
		p.velocity.y = player.velocity.y;
		p.state = Projectile.PROJECTILE_STATE_IDLE;
	}

	/**
	 * Order matters: the dummy moves before the grid scrolls, and objects are moved and recycled
	 * before collisions are resolved, so checkGameOver sees this frame's hits.
	 */
	public void update(float delta, float accelX) {
		dummy.update(delta);
		updateGrid(delta);
		this.comboTime += delta;
		this.worldTime += delta;
		updateClouds(delta);
		updateToxicDrops(delta);
		if (mode==0 || mode == 1) updatePureDrop(delta);
		updateProjectiles(delta);
		updatePlayer(delta, accelX);
		updateParts(delta);
		if (mode == 0) updateBonuses(delta);
		updateBonusText(delta);
		// Once the player is dead it no longer collides, but projectiles still do.
		if (player.state != PlayerDrop.PLAYER_STATE_DEAD) {
			checkCollisions();
			checkCollisionsBonuses();
		}
		checkCollisionsProjectile();
		checkGameOver();
		// Survival alone earns 20 points per second.
		score += delta * 2 * 10;
		if (comboTime > comboResetTime) {
			currentBonusCombo = 1;
		}
	}
	
	protected void updateClouds(float delta) {
		for (int i = 0; i < clouds.size(); i++) {
			Cloud c = clouds.get(i);
			c.update(delta);
			// 3.34 above the player is the top of the view; the view runs 13.33 below it, one
			// world height in all.
			if (c.y > (player.y+3.34) + c.height / 2) {
				c.x = rand.nextFloat() * WORLD_WIDTH;
				c.y = c.y - (c.height + WORLD_HEIGHT + rand.nextFloat() * WORLD_HEIGHT);
			}
		}
	}
	
	protected void updateToxicDrops(float delta) {
		for (int i = 0; i < toxicDrops.size(); i++) {
			Drop d = toxicDrops.get(i);
			d.update(delta);
			if (d.y > (player.y+3.34) + d.height / 2) {
				resetDrop(d);
			}
		}
	}
	
	protected void updatePureDrop(float delta) {
		this.pureDrop.update(delta);
		if (this.pureDrop.y > (player.y+3.34) + pureDrop.height / 2) {
			resetDrop(pureDrop);
		}
	}
	
	protected void updateProjectiles(float delta) {
		for (int i = 0; i < projectiles.size(); i++) {
			Projectile proj = projectiles.get(i);
			if (proj.state == Projectile.PROJECTILE_STATE_FLYING) {
				proj.update(delta);
				// A projectile goes idle once it is more than one world height below the player.
				if (proj.y < player.y - WORLD_HEIGHT) {
					proj.state = Projectile.PROJECTILE_STATE_IDLE;
				}	
			}
		}
	}
	
	protected void updatePlayer(float delta, float accelX) {
		// The level is floor(worldTime / 10 s). Each new level multiplies fall speed by 1.02 (1.1
		// in mode 2), capped at 20 units/s downward; the dummy follows, so the grid keeps scrolling
		// with the drops. Variances grow 0.05 per level and reach their cap of 1 after 20 levels.
		if (player.state != PlayerDrop.PLAYER_STATE_DEAD && (int)(worldTime / timeLevelStep) != level) {
			level = (int)(worldTime / timeLevelStep);
			player.velocity.y *= speedMultiplier;
			dropXVariance += 0.05;
			dropYVariance += 0.05;
			if (player.velocity.y < -20) {
				player.velocity.y = -20;
			}
			dummy.velocity.y = player.velocity.y - Drop.DROP_STANDARD_VELOCITY_Y;
			if (dropXVariance > 1) {
				dropXVariance = 1;
			}
			if (dropYVariance > 1) {
				dropYVariance = 1;
			}
		}
		// Horizontal speed follows tilt with the sign reversed: accelX = 2.5 gives -0.5 *
		// PLAYER_MOVE_VELOCITY.
		player.velocity.x = (-accelX / 5) * PlayerDrop.PLAYER_MOVE_VELOCITY;
		player.update(delta);
	}
	
	protected void updateBonuses(float delta) {
		// A parked bonus respawns with chance bonusChancePerSec * delta per frame; at 60 fps that
		// is about 0.0008 per frame, roughly one respawn per 20 s.
		if (goldenDrop.y > (player.y+3.34) + goldenDrop.height / 2 && rand.nextFloat() < bonusChancePerSec * delta) {
			goldenDrop.x = rand.nextFloat() * WORLD_WIDTH;
			// Respawns at least 13.34 below the player, the bottom of the view, plus up to a
			// further world height.
			goldenDrop.y = player.y - 13.34f - goldenDrop.height / 2 - rand.nextFloat() * WORLD_HEIGHT;
		}
		if (snowFlake.y > (player.y+3.34) + snowFlake.height / 2 && rand.nextFloat() < bonusChancePerSec * delta) {
			snowFlake.x = rand.nextFloat() * WORLD_WIDTH;
			snowFlake.y = player.y - 13.34f - snowFlake.height / 2 - rand.nextFloat() * WORLD_HEIGHT;
		}
		// Bonuses are moved here directly rather than through an update method.
		goldenDrop.x += goldenDrop.velocity.x * delta;
		goldenDrop.y += goldenDrop.velocity.y * delta;
		
		snowFlake.x += snowFlake.velocity.x * delta;
		snowFlake.y += snowFlake.velocity.y * delta;
	}
	
	protected void updateParts(float delta) {
		for (int j = 0; j < redParts.size(); j++) {
			List<Part> currentSet = redParts.get(j);
			for (int i = 0; i < currentSet.size(); i++) {
				Part p = currentSet.get(i);
				if (p.state == Part.PART_FLYING) {
					p.update(delta);
					// A part goes idle once it leaves the world sideways, rises past the top of
					// the view, or falls a part-height below the bottom.
					if (p.x + p.width < 0 || p.x - p.width > WORLD_WIDTH
							|| p.y > (player.y+3.34) + p.height / 2
							|| p.y < player.y - 13.33 - p.height) {
						p.state = Part.PART_IDLE;
					}
				}
			}
		}
		for (int i = 0; i < blueParts.size(); i++) {
			Part p = blueParts.get(i);
			if (p.state == Part.PART_FLYING) {
				p.update(delta);
				if (p.x + p.width < 0 || p.x - p.width > WORLD_WIDTH
						|| p.y > (player.y+3.34) + p.height / 2
						|| p.y < player.y - 13.33 - p.height) {
					p.state = Part.PART_IDLE;
				}
			}
		}
	}
	
	protected void updateBonusText(float delta) {
		for (int i = 0; i < bonusScoreText.size(); i++) {
			bonusScoreText.get(i).update(delta);
		}
	}
	
	protected void checkCollisions() {
		checkToxicDropsCollisions();
		if (mode==0 || mode== 1) checkPureDropCollision();
	}
	
	protected void checkToxicDropsCollisions() {
		float playerRatio = player.size / PlayerDrop.SIZE_DIVIDER;
		for (int i = 0; i < toxicDrops.size(); i++) {
			Drop d = toxicDrops.get(i);
			float dropRatio = d.size / Drop.SIZE_DIVIDER;
			// Hit radius is 0.5625 times size / SIZE_DIVIDER for both circles, so larger drops
			// collide from farther.
			if (OverlapTester.overlapCircles(d.x, d.y, 0.5625f * dropRatio, player.x, player.y, 0.5625f * playerRatio)) {
				int dropSize = d.size;
				// With the invincible bonus any touched drop breaks instead of being absorbed.
				if (player.bonus == PlayerDrop.PLAYER_BONUS_INVINCIBLE) {
					listener.breakage();
					resetRedParts(d);
					resetBonusText(d);
					d.hit();
					resetDrop(d);
				} else {
					// Only an enabled drop interacts, so one overlap spanning several frames
					// counts once.
					if (d.state == Drop.DROP_ENABLED) {
						// The smaller side takes the hitLarger role; a tie counts as the player
						// being the larger.
						if (player.size < d.size) {
							player.hitLarger();
							d.hitSmaller();
						} else {
							player.hitSmaller();
							d.hitLarger();
						}
						listener.absorb();
						player.hitToxic();
					}
				}
				// In mode 0 a drop whose size this collision left unchanged is recycled once it is
				// at or below SIZE_MIN (3).
				if (mode == 0 && dropSize == d.size) {
					if (d.size <= Drop.SIZE_MIN) {
						resetDrop(d);
					}
				}
			}
		}
	}
	
	/**
	 * Same rules as for toxic drops, but with blue debris and hitPure.
	 */
	protected void checkPureDropCollision() {
		float playerRatio = player.size / PlayerDrop.SIZE_DIVIDER;
		float dropRatio = pureDrop.size / Drop.SIZE_DIVIDER;
		if (OverlapTester.overlapCircles(pureDrop.x, pureDrop.y, 0.5625f * dropRatio, player.x, player.y, 0.5625f * playerRatio)) {
			int dropSize = pureDrop.size;
			if (player.bonus == PlayerDrop.PLAYER_BONUS_INVINCIBLE) {
				listener.breakage();
				resetBlueParts(pureDrop);
				resetBonusText(pureDrop);
				pureDrop.hit();
				resetDrop(pureDrop);
			} else {
				if (pureDrop.state == Drop.DROP_ENABLED) {
					if (player.size < pureDrop.size) {
						player.hitLarger();
						pureDrop.hitSmaller();
					} else {
						player.hitSmaller();
						pureDrop.hitLarger();
					}
					listener.absorb();
					player.hitPure();
				}
			}
			if (mode == 0 && dropSize == pureDrop.size) {
				if (pureDrop.size <= Drop.SIZE_MIN) {
					resetDrop(pureDrop);
				}
			}
		}
	}
	
	/**
	 * Runs in every mode; projectiles only fly after throwProjectile, which acts only in mode 0.
	 */
	protected void checkCollisionsProjectile() {
		for (int j = 0; j < projectiles.size(); j++) {
			Projectile proj = projectiles.get(j);
			for (int i = 0; i < toxicDrops.size(); i++) {
				Drop drop = toxicDrops.get(i);
				float dropRatio = drop.size / Drop.SIZE_DIVIDER;
					if (proj.state != Projectile.PROJECTILE_STATE_IDLE && OverlapTester.overlapCircles(drop.x, drop.y, 0.5625f * dropRatio, proj.x,
						proj.y, 0.20833333f)) {
						listener.breakage();
						// resetProjectile makes it idle, so each projectile breaks at most one drop
						// per frame.
						resetProjectile(proj);
						resetRedParts(drop);
						resetBonusText(drop);
						drop.hit();
						resetDrop(drop);
					}
			}
			// A projectile that broke a toxic drop is now idle, so the state test below skips it.
			float dropRatio = pureDrop.size / Drop.SIZE_DIVIDER;
			if (proj.state != Projectile.PROJECTILE_STATE_IDLE && OverlapTester.overlapCircles(pureDrop.x, pureDrop.y, 0.5625f * dropRatio, proj.x, proj.y, 0.20833333f)) {
				listener.breakage();
				resetProjectile(proj);
				resetBlueParts(pureDrop);
				resetBonusText(pureDrop);
				pureDrop.hit();
				resetDrop(pureDrop);
			}
		}
	}
	
	/**
	 * Bonus radii are fixed and do not scale with size; each bonus is parked again before its
	 * effect is applied, so it is picked up once.
	 */
	protected void checkCollisionsBonuses() {
		float playerRatio = player.size / PlayerDrop.SIZE_DIVIDER;
		float goldenRadius = 0.5625f;
		float snowFlakeRadius = 0.41666666f;
		if (OverlapTester.overlapCircles(goldenDrop.x, goldenDrop.y, goldenRadius, player.x, player.y, 0.5625f * playerRatio)) {
			resetGolden();
			player.hitGolden();
			listener.golden();
		}
		if (OverlapTester.overlapCircles(snowFlake.x, snowFlake.y, snowFlakeRadius, player.x, player.y, 0.5625f * playerRatio)) {
			resetSnowFlake();
			player.hitSnowFlake();
			listener.snow();
		}
	}
	
	/**
	 * Ends the game when toxicity reaches 100, when the player shrinks to SIZE_MIN or below, or in
	 * mode 2 on any nonzero toxicity.
	 */
	protected void checkGameOver() {
		if (player.toxicity >= 100 || (mode == 2 && player.toxicity != 0) || player.size <= PlayerDrop.SIZE_MIN)
		{
			// Death effects play only on the first frame the player is not already dead, while the
			// game-over state is set on every frame the condition holds.
			if (player.state != PlayerDrop.PLAYER_STATE_DEAD) {
				listener.breakage();
				player.destroy();
				shadow.x = player.x;
				shadow.y = player.y;
				shadow.size = player.size;
				shadow.velocity.x = player.velocity.x;
				shadow.velocity.y = player.velocity.y;
				resetBlueParts(shadow);
			}
			state = WORLD_STATE_GAME_OVER;
		}
	}
}
