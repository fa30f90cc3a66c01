/*
 * Runs the interactive tutorial screen, a script of 21 text pages advanced by taps that set up
 * small scripted demos in a HelpWorld. Each tap outside the bottom skip strip calls
 * updateScenario, which moves currentStep forward. Most steps also move currentInstruction, which
 * picks the page shown, while a few steps only launch the drop just placed. Every frame, update
 * steps the world and updateBars eases the toxicity and quantity bars toward the player's current
 * values over 0.25 s. present then draws the background gradient, the world, the bars and icons,
 * the text box, the current page and the skip label. Skipping or passing the last page opens
 * either mode selection or the main menu, chosen by continueToModeSelection.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.math.Vector3;

public class HelpScreen extends Screen
{

	/**
	 * Mode values decide which bars and icons are drawn and how wide the toxicity bar can get; the
	 * script switches mode at steps 21 and 22.
	 */
	static final int MODE_NORMAL = 0;
	static final int MODE_TOXICITY = 1;
	static final int MODE_SURVIVAL = 2;
	
	/**
	 * Number of tutorial pages; update leaves the screen once currentInstruction reaches it, so it
	 * must match the array length.
	 */
	int maxInstructions;
	String[] instructions;
	
	/**
	 * Full-screen box whose four corner colours are blended across two triangles in
	 * presentBackground.
	 */
	DynamicGradientBox background;
	DynamicGradientBox textBox;
	Color textBoxColor;
	
	
	Color toxicityColor;
	GradientBox toxicityBar;
	Color quantityColor;
	GradientBox quantityBar;
	
	/**
	 * Plays one sound for each world event (projectile, breakage, absorb, golden, snow) and has no
	 * other effect.
	 */
	World.WorldListener worldListener;
	HelpWorld world;
	SpriteBatch batcher;
	WorldRenderer renderer;
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	ImmediateModeRenderer irenderer;
	/**
	 * Current mode used by updateBars, presentBars and presentIcons; it starts as MODE_NORMAL.
	 */
	int mode;
	
	/**
	 * currentStep counts taps through the script, and currentInstruction indexes instructions;
	 * steps that only launch a drop raise the first but not the second.
	 */
	int currentStep;
	int currentInstruction;
	
	/**
	 * Once false, update feeds zero tilt to the world so the scripted positions are not disturbed;
	 * only the constructor sets it true.
	 */
	boolean inputEnabled;
	
	/**
	 * last is the target value and previous is where the bar animation starts; a bar transition
	 * begins when the player's value differs from last.
	 */
	int lastToxicity;
	int previousToxicity;
	int lastQuantity;
	int previousQuantity;
	
	/**
	 * Each bar is either idle (drawn at its target) or changing (blending from previous to last
	 * for the transition time).
	 */
	static final int TOXICITYBAR_IDLE = 0;
	static final int TOXICITYBAR_CHANGING = 1;
	int toxicityBarState;
	float toxicityBarStateTime;
	float toxicityTransitionTime;
	
	static final int QUANTITYBAR_IDLE = 0;
	static final int QUANTITYBAR_CHANGING = 1;
	int quantityBarState;
	float quantityBarStateTime;
	float quantityTransitionTime;
	
	/**
	 * Chooses the screen that follows the tutorial, whether it is skipped or finished.
	 */
	boolean continueToModeSelection;
	
	public HelpScreen(Game game, AdHandler adHandler, ScoreHandler scoreHandler, boolean continueToModeSelection)
	{
		super(game, adHandler, scoreHandler);
		
		// Must equal the number of pages filled in below, indexes 0 to 20.
		maxInstructions = 21;
		
		instructions = new String[maxInstructions];
		
		instructions[0] = "Welcome to RainDrop!\n\nYou can move your drop by tilting the screen of your phone left or right. " +
				"Touch the screen to advance through this tutorial.";
		instructions[1] = "Your drop has two important attributes: its toxicity (left health bar), and its quantity of water " +
				"(right health bar, which is also the size of the drop).";
		instructions[2] = "Hitting a larger drop will cause your drop to be absorbed and shrink.";
		instructions[3] = "Hitting a smaller one will cause your drop to absorb it, and grow.";
		instructions[4] = "Tapping the screen will cause your drop to release a small droplet, destroying any obstacle it meets on its way. " +
				"Since your drop loses a small quantity of water, it will shrink. Use it carefully!";
		instructions[5] = "There are toxic drops and pure drops in the sky. " +
				"By hitting a toxic drop, you get contaminated and your toxicity level increases.";
		instructions[6] = "On the contrary, by hitting a pure drop you absorb it and your toxicity level decreases.";
		instructions[7] = "Beware, pure drops are not always good: larger ones will absorb you! " +
				"Also you might want to absorb a small toxic drop if you are dangerously small.";
		instructions[8] = "Your goal is to keep your drop alive as long as possible, by preventing it from being completely absorbed, and from becoming too toxic.";
		
		instructions[9] = "There are bonuses present in the sky: the golden drop and the snowflake.";
		instructions[10] = "The golden drop causes you not to shrink when you release a projectile. " +
				"Try to destroy as many drops as you can while being a golden drop!";
		instructions[11] = "The snowflake causes you to become solid, and you can destroy drops by hitting them.";
		
		
		instructions[12] = "When you destroy a drop, you will receive bonus points. " +
				"Destroying several drops in a row will trigger a combo, granting you more points for each subsequent drop that you destroy! " +
				"The bonus points can be seen where the drops explode. ";
		instructions[13] = "You also automatically gain points by staying alive!";
		instructions[14] = "There are several game modes: Normal, Toxicity and Survival.";
		instructions[15] = "In Normal mode, you have to mind both your water quantity and your toxicity. " +
				"You can shoot projectiles, and bonus are enabled.";
		instructions[16] = "In Toxicity mode, all the drops have the same size, so you don't have to worry about being absorbed, just avoid the drops! " +
				"You only have a toxicity bar. Projectiles and bonuses are disabled.";
		instructions[17] = "In survival mode, you must not touch any drop, or you explode. This is a sudden death mode. " +
				"You don't have any health bar. All the drops have the same size, and there are no projectiles nor bonuses.";
		
		instructions[18] = "We use the online highscore system Scoreloop, which centralizes the highscore of many other games, it's worth creating a free account and compete with your friends!";
		instructions[19] = "We also use a local highscore system, stored in your phone. You can submit to either the local, the global, or both highscore ladders at the end of each run!";
		
		instructions[20] = "Good luck, and have fun!";
		
		// Stops the Android back key from reaching the system while this screen is active.
		Gdx.input.setCatchBackKey(true);
		
		// Sets up a 480x800 view centred at (240,400), so touch and draw coordinates run from 0 to
		// 480 and 0 to 800.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		touchPoint = new Vector3();
		irenderer = new ImmediateModeRenderer();
	
		mode = MODE_NORMAL;
		
		background=new DynamicGradientBox(0, 0, 480, 800);
		textBox=new DynamicGradientBox(15, 50, 465, 285);
		textBoxColor = new Color(GradientBox.COLOR_GREY_TEXT);
		worldListener = new World.WorldListener()
		{
			@Override
			public void projectile()
			{
				Assets.playSound(Assets.throwSound);
			}
			
			@Override
			public void breakage()
			{
				Assets.playSound(Assets.breakSound);
			}
			
			@Override
			public void absorb()
			{
				Assets.playSound(Assets.absorbSound);
			}
		
			@Override
			public void golden()
			{
				Assets.playSound(Assets.goldenSound);
			}

			@Override
			public void snow()
			{
				Assets.playSound(Assets.snowSound);
			}
		};
		
		// The world starts in normal mode, and its stage's sprite batch is shared with the
		// renderer and the GUI drawing below.
		world = new HelpWorld(worldListener,MODE_NORMAL);
		batcher = world.stage.getSpriteBatch();
		world.clear();
		
		// Disable useless stuff at start of the game
		world.enableToxicDrops=false;
		world.enablePureDrop=false;
		world.enableSnowFlake=false;
		world.enableGoldenDrop=false;
		
		// Builds the bar boxes and colours once for the starting mode.
		setupMode(mode);
		
		renderer = new WorldRenderer(batcher, world);
		
		// Page 0 is shown before any tap, and the first tap, step 0, moves to page 1.
		currentStep=0;
		currentInstruction=0;
		inputEnabled=true;
		
		// Seeding last and previous from the player means the first updateBars call finds no
		// change and starts with both bars idle.
		lastToxicity=world.player.toxicity;
		previousToxicity=lastToxicity;
		lastQuantity=world.player.size;
		previousQuantity=lastQuantity;
		
		toxicityBarState=TOXICITYBAR_IDLE;
		toxicityBarStateTime=0;
		toxicityTransitionTime=0.25f;
		
		quantityBarState=QUANTITYBAR_IDLE;
		quantityBarStateTime=0;
		quantityTransitionTime=0.25f;
		
		this.continueToModeSelection=continueToModeSelection;
		
		// Reaching the tutorial marks the first run as over.
		if(Settings.firstTime)
		{
			Settings.firstTime=false;
		}
	}
	
	
	/**
	 * Creates fresh green colours and the bar boxes: quantity spans x 250 to 450, and toxicity
	 * starts at x 30 to 450 in every mode. Each frame, updateBars then rewrites toxicityBar.right
	 * and quantityBar.left.
	 */
	public  void setupMode(int mode)
	{
		
		quantityColor= new Color(GradientBox.COLOR_GREEN);
		toxicityColor= new Color(GradientBox.COLOR_GREEN);
		
		quantityBar=new GradientBox(250,752,450,777);
		
		if(mode==MODE_NORMAL)
		{
			toxicityBar=new GradientBox(30,752,450,777);
		}
		else if(mode==MODE_TOXICITY)
		{
			toxicityBar=new GradientBox(30,752,450,777);
		}
		else if(mode==MODE_SURVIVAL)
		{
			toxicityBar=new GradientBox(30,752,450,777);
		}
		
	}
	
	
	/**
	 * Draws the background as two triangles that share the right-top and left-bottom corners, each
	 * vertex getting its corner colour (C left-bottom, D right-bottom, B right-top, A left-top),
	 * so the GPU interpolates a gradient.
	 */
	public void presentBackground()
	{

		irenderer.begin(GL10.GL_TRIANGLES);

		irenderer.color(background.currentC.r, background.currentC.g, background.currentC.b,background.currentC.a);
		irenderer.vertex(background.left, background.bottom, 0);
		irenderer.color(background.currentD.r, background.currentD.g, background.currentD.b,background.currentD.a);
		irenderer.vertex(background.right, background.bottom, 0);
		irenderer.color(background.currentB.r, background.currentB.g, background.currentB.b,background.currentB.a);
		irenderer.vertex(background.right, background.top, 0);

		irenderer.color(background.currentB.r, background.currentB.g, background.currentB.b,background.currentB.a);
		irenderer.vertex(background.right, background.top, 0);
		irenderer.color(background.currentA.r, background.currentA.g, background.currentA.b,background.currentA.a);
		irenderer.vertex(background.left, background.top, 0);
		irenderer.color(background.currentC.r, background.currentC.g, background.currentC.b,background.currentC.a);
		irenderer.vertex(background.left, background.bottom, 0);

		irenderer.end();

	}
	
	/**
	 * Draws the text box as two flat-coloured triangles in textBoxColor; present turns blending on
	 * first, so its alpha takes effect.
	 */
	public void presentTextBox()
	{

		irenderer.begin(GL10.GL_TRIANGLES);

		irenderer.color(textBoxColor.r,textBoxColor.g,textBoxColor.b,textBoxColor.a);
		irenderer.vertex(textBox.left, textBox.bottom, 0);
		irenderer.color(textBoxColor.r,textBoxColor.g,textBoxColor.b,textBoxColor.a);
		irenderer.vertex(textBox.right, textBox.bottom, 0);
		irenderer.color(textBoxColor.r,textBoxColor.g,textBoxColor.b,textBoxColor.a);
		irenderer.vertex(textBox.right, textBox.top, 0);

		irenderer.color(textBoxColor.r,textBoxColor.g,textBoxColor.b,textBoxColor.a);
		irenderer.vertex(textBox.right, textBox.top, 0);
		irenderer.color(textBoxColor.r,textBoxColor.g,textBoxColor.b,textBoxColor.a);
		irenderer.vertex(textBox.left, textBox.top, 0);
		irenderer.color(textBoxColor.r,textBoxColor.g,textBoxColor.b,textBoxColor.a);
		irenderer.vertex(textBox.left, textBox.bottom, 0);

		irenderer.end();

	}
	
	@Override
	public void dispose()
	{

	}

	@Override
	public void pause()
	{

	}

	/**
	 * Handles at most one tap per frame, then advances the world and the bar animation.
	 */
	@Override
	public void update(float deltaTime)
	{
		if (Gdx.input.justTouched())
		{
			// Converts the touch from screen pixels, with y pointing down, into the 480x800 camera
			// space, with y pointing up.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// The strip below y 50 holds the "Skip this tutorial" label drawn at y 35, so a tap
			// there leaves at once.
			if (touchPoint.y < 50)
			{
				Assets.playSound(Assets.clickSound);
				if(continueToModeSelection)
				{
					game.setScreen(new ModeSelectionScreen(game, ModeSelectionScreen.MODE_GAME, adHandler, scoreHandler));
				}else
				{
					game.setScreen(new MainMenuScreen(game, adHandler, scoreHandler));
				}
				
				// Returning right after setScreen stops this screen from updating its world for
				// the rest of the frame.
				return;
			}
			
			// For example, step 26 raises currentInstruction from 20 to 21, which equals
			// maxInstructions and ends the tutorial before present could index past the array.
			updateScenario();
			
			if(currentInstruction>=maxInstructions)
			{
				if(continueToModeSelection)
				{
					game.setScreen(new ModeSelectionScreen(game, ModeSelectionScreen.MODE_GAME, adHandler, scoreHandler));
				}else
				{
					game.setScreen(new MainMenuScreen(game, adHandler, scoreHandler));
				}
				return;
			}

		}
		
		// From step 1 on, the player gets zero tilt, so only the script moves things.
		if(!inputEnabled)
		{
			world.update(deltaTime, 0);
		}else
		{
			if (Gdx.app.getType() == Application.ApplicationType.Android)
			{
				world.update(deltaTime, Gdx.input.getAccelerometerX());
			}else
			{
				// Desktop keys imitate tilt: left gives +5 and right gives -5, the sign used for
				// accelerometer X. If both keys are held, right wins because it is checked last.
				float accel = 0;
				if (Gdx.input.isKeyPressed(Keys.DPAD_LEFT))
				{
					accel = 5f;
				}
				if (Gdx.input.isKeyPressed(Keys.DPAD_RIGHT))
				{
					accel = -5f;
				}
				world.update(deltaTime, accel);
			}
		}
		
		// Runs after world.update so the bars follow the size and toxicity the world produced this
		// frame.
		updateBars(deltaTime);
		
	}

	/**
	 * Script run by each tap. Pages advance on steps 0, 1, 3, 5, 7, 9, 11 to 16 and 18 to 26,
	 * which is 21 advances. Steps 2, 4, 6, 8, 10 and 17 keep the page and play its demo. A drop is
	 * usually placed 5 units below the player with the player's velocity, so it holds still
	 * relative to the player until a later step gives it +4 extra vertical speed toward the
	 * player.
	 */
	protected void updateScenario()
	{
		switch(currentStep)
		{
			case 0:
				currentInstruction++;
				currentStep++;
				break;
			case 1:
				// Page 2 demo: the player is frozen at x 5 with size 8, and a pure drop of size 10
				// (larger) is placed under it.
				inputEnabled=false;
				world.player.x=5;
				world.player.velocity.x=0;
				world.player.size=8;
				world.enablePureDrop=true;
				world.pureDrop.resetSize(10);
				world.pureDrop.x=world.player.x;
				world.pureDrop.y=world.player.y-5;
				world.pureDrop.velocity.x=world.player.velocity.x;
				world.pureDrop.velocity.y=world.player.velocity.y;
				currentInstruction++;
				currentStep++;
				break;
			case 2:
				// The drop moves toward the player at 4 units above the player's own vertical
				// speed.
				world.pureDrop.velocity.y=world.player.velocity.y+4;
				currentStep++;
				break;
			case 3:
				// Page 3 demo: the player is set to 7 and a size-4 pure drop is used, so the
				// player is the larger of the two.
				world.player.size=7;
				world.pureDrop.state=Drop.DROP_ENABLED;
				world.pureDrop.resetSize(4);
				world.pureDrop.x=world.player.x;
				world.pureDrop.y=world.player.y-5;
				world.pureDrop.velocity.x=world.player.velocity.x;
				world.pureDrop.velocity.y=world.player.velocity.y;
				currentInstruction++;
				currentStep++;
				break;
			case 4:
				world.pureDrop.velocity.y=world.player.velocity.y+4;
				currentStep++;
				break;
			case 5:
				// Page 4: a size-6 drop sits below the player as a target; step 6 fires the
				// projectile at it.
				world.pureDrop.resetSize(6);
				world.pureDrop.x=world.player.x;
				world.pureDrop.y=world.player.y-5;
				world.pureDrop.velocity.x=world.player.velocity.x;
				world.pureDrop.velocity.y=world.player.velocity.y;
				currentInstruction++;
				currentStep++;
				break;
			case 6:
				world.throwProjectile();
				currentStep++;
				break;
			case 7:
				// Page 5: leftover projectiles and the pure drop are cleared, then toxic drop 0 is
				// made the player's size, 8, so the demo shows only the change in toxicity.
				world.resetProjectiles();
				world.resetDrop(world.pureDrop);
				world.enablePureDrop=false;
				world.enableToxicDrops=true;
				world.player.size=8;
				world.toxicDrops.get(0).state=Drop.DROP_ENABLED;
				world.toxicDrops.get(0).resetSize(world.player.size);
				world.toxicDrops.get(0).x=world.player.x;
				world.toxicDrops.get(0).y=world.player.y-5;
				world.toxicDrops.get(0).velocity.x=world.player.velocity.x;
				world.toxicDrops.get(0).velocity.y=world.player.velocity.y;
				currentInstruction++;
				currentStep++;
				break;
			case 8:
				world.toxicDrops.get(0).velocity.y=world.player.velocity.y+4;
				currentStep++;
				break;
			case 9:
				// Page 6: same setup as page 5 but with a pure drop, which lowers toxicity when
				// absorbed.
				world.resetDrop(world.toxicDrops.get(0));
				world.enablePureDrop=true;
				world.enableToxicDrops=false;
				world.player.size=8;
				world.pureDrop.state=Drop.DROP_ENABLED;
				world.pureDrop.resetSize(world.player.size);
				world.pureDrop.x=world.player.x;
				world.pureDrop.y=world.player.y-5;
				world.pureDrop.velocity.x=world.player.velocity.x;
				world.pureDrop.velocity.y=world.player.velocity.y;
				currentInstruction++;
				currentStep++;
				break;
			case 10:
				world.pureDrop.velocity.y=world.player.velocity.y+4;
				currentStep++;
				break;
			case 11:
				// Page 7: a large pure drop at x-3 and a size-3 toxic drop at x+3 are only shown
				// side by side; no later step launches them.
				world.enablePureDrop=true;
				world.enableToxicDrops=true;
				world.player.size=8;
				world.player.toxicity=0;
				world.pureDrop.resetSize(10);
				world.pureDrop.x=world.player.x-3;
				world.pureDrop.y=world.player.y-5;
				world.pureDrop.velocity.x=world.player.velocity.x;
				world.pureDrop.velocity.y=world.player.velocity.y;
				world.toxicDrops.get(0).resetSize(3);
				world.toxicDrops.get(0).x=world.player.x+3;
				world.toxicDrops.get(0).y=world.player.y-5;
				world.toxicDrops.get(0).velocity.x=world.player.velocity.x;
				world.toxicDrops.get(0).velocity.y=world.player.velocity.y;
				currentInstruction++;
				currentStep++;
				break;
			// Page 8 adds no demo; the page 7 drops stay where they are until step 13 resets them.
			case 12:
				currentInstruction++;
				currentStep++;
				break;
			case 13:
				// Page 9: the drops are reset, toxicity is set back to 0, and the golden drop and
				// snowflake are shown 3 units to either side below the player. They keep the
				// player's vertical speed, so they stay in place while pages 10 and 11 are read.
				world.resetDrop(world.pureDrop);
				world.enablePureDrop=false;
				world.resetDrop(world.toxicDrops.get(0));
				world.player.size=8;
				world.player.toxicity=0;
				world.enablePureDrop=false;
				world.enableToxicDrops=false;
				
				world.enableGoldenDrop=true;
				world.enableSnowFlake=true;
				world.goldenDrop.x=world.player.x-3;
				world.goldenDrop.y=world.player.y-5;
				world.goldenDrop.velocity.y=world.player.velocity.y;
				world.snowFlake.x=world.player.x+3;
				world.snowFlake.y=world.player.y-5;
				world.snowFlake.velocity.y=world.player.velocity.y;
				currentInstruction++;
				currentStep++;
				break;
			case 14:
				currentInstruction++;
				currentStep++;
				break;
			case 15:
				currentInstruction++;
				currentStep++;
				break;
			case 16:
				// Page 12: the golden drop is removed and the snowflake is put right under the
				// player, with five toxic drops stacked below it for a chain demo.
				world.resetGolden();
				world.enableGoldenDrop=false;
				world.enableToxicDrops=true;
				
				world.snowFlake.x=world.player.x;
				world.snowFlake.y=world.player.y-4;
				world.snowFlake.velocity.y=world.player.velocity.y;
				
				world.toxicDrops.get(0).state=Drop.DROP_ENABLED;
				world.toxicDrops.get(1).state=Drop.DROP_ENABLED;
				world.toxicDrops.get(2).state=Drop.DROP_ENABLED;
				world.toxicDrops.get(3).state=Drop.DROP_ENABLED;
				world.toxicDrops.get(4).state=Drop.DROP_ENABLED;
				
				// The drops are placed 2 units apart, from y-6 to y-14, with sizes 8, 4, 10, 5 and
				// 8.
				world.toxicDrops.get(0).resetSize(8);
				world.toxicDrops.get(0).x=world.player.x;
				world.toxicDrops.get(0).y=world.player.y-6;
				world.toxicDrops.get(0).velocity.y=world.player.velocity.y;
				
				world.toxicDrops.get(1).resetSize(4);
				world.toxicDrops.get(1).x=world.player.x;
				world.toxicDrops.get(1).y=world.player.y-8;
				world.toxicDrops.get(1).velocity.y=world.player.velocity.y;
				
				world.toxicDrops.get(2).resetSize(10);
				world.toxicDrops.get(2).x=world.player.x;
				world.toxicDrops.get(2).y=world.player.y-10;
				world.toxicDrops.get(2).velocity.y=world.player.velocity.y;
				
				world.toxicDrops.get(3).resetSize(5);
				world.toxicDrops.get(3).x=world.player.x;
				world.toxicDrops.get(3).y=world.player.y-12;
				world.toxicDrops.get(3).velocity.y=world.player.velocity.y;
				
				world.toxicDrops.get(4).resetSize(8);
				world.toxicDrops.get(4).x=world.player.x;
				world.toxicDrops.get(4).y=world.player.y-14;
				world.toxicDrops.get(4).velocity.y=world.player.velocity.y;
				
				
				currentInstruction++;
				currentStep++;
				break;
			case 17:
				// The snowflake and all five toxic drops rise together at +4, so they reach the
				// player in stack order.
				world.snowFlake.velocity.y=world.player.velocity.y+4;
				world.toxicDrops.get(0).velocity.y=world.player.velocity.y+4;
				world.toxicDrops.get(1).velocity.y=world.player.velocity.y+4;
				world.toxicDrops.get(2).velocity.y=world.player.velocity.y+4;
				world.toxicDrops.get(3).velocity.y=world.player.velocity.y+4;
				world.toxicDrops.get(4).velocity.y=world.player.velocity.y+4;
				currentStep++;
				break;
			case 18:
				// Page 13: the snowflake and the five drops are cleared and their spawning is
				// turned off; the remaining pages are text only.
				world.enableSnowFlake=false;
				world.enableToxicDrops=false;
				
				world.resetSnowFlake();
				
				world.resetDrop(world.toxicDrops.get(0));
				world.resetDrop(world.toxicDrops.get(1));
				world.resetDrop(world.toxicDrops.get(2));
				world.resetDrop(world.toxicDrops.get(3));
				world.resetDrop(world.toxicDrops.get(4));
				
				currentInstruction++;
				currentStep++;
				break;
			case 19:
				currentInstruction++;
				currentStep++;
				break;
			case 20:
				currentInstruction++;
				currentStep++;
				break;
			case 21:
				// Page 16 describes Toxicity mode, so the HUD switches to a single toxicity bar
				// 420 wide with no quantity bar; step 22 then hides both bars for Survival.
				mode=MODE_TOXICITY;
				currentInstruction++;
				currentStep++;
				break;
			case 22:
				mode=MODE_SURVIVAL;
				currentInstruction++;
				currentStep++;
				break;
			case 23:
				currentInstruction++;
				currentStep++;
				break;
			case 24:
				currentInstruction++;
				currentStep++;
				break;
			case 25:
				currentInstruction++;
				currentStep++;
				break;
			// Last step: currentInstruction reaches 21, and update then leaves the screen.
			case 26:
				currentInstruction++;
				currentStep++;
				break;
		}
	}
	
	/**
	 * Eases each bar from its previous value to its new value over 0.25 s; if a value changes
	 * again mid-transition, the blend restarts from the old target rather than from the drawn
	 * position.
	 */
	private void updateBars(float deltaTime)
	{
		if(world.player.toxicity!=lastToxicity)
		{
			previousToxicity=lastToxicity;
			lastToxicity=world.player.toxicity;
			toxicityBarState=TOXICITYBAR_CHANGING;
			toxicityBarStateTime=0;
		}
		
		if(toxicityBarState==TOXICITYBAR_CHANGING)
		{
			toxicityBarStateTime+=deltaTime;
			// Once time passes the transition length, the state turns idle in the same call, so
			// the bar is drawn at its exact target.
			if(toxicityBarStateTime>toxicityTransitionTime)
			{
				toxicityBarState=TOXICITYBAR_IDLE;
			}
		}
		
		if(toxicityBarState==TOXICITYBAR_IDLE)
		{
			if(this.mode==MODE_NORMAL)
			{
				// Toxicity 0 gives a right edge of 230 (full bar), 50 gives 130, and 100 gives 30
				// (empty). In Toxicity mode the span is 420, so 0 gives 450.
				toxicityBar.right=30+(1f-lastToxicity/100f)*200;
			}
			if(this.mode==MODE_TOXICITY)
			{
				toxicityBar.right=30+(1f-lastToxicity/100f)*420;
			}
		}
		else if(toxicityBarState==TOXICITYBAR_CHANGING)
		{
			if(this.mode==MODE_NORMAL)
			{
				// Linear blend: going from 0 to 20 toxicity in Normal mode, halfway through (0.125
				// s) gives 0.5*230 + 0.5*190 = 210.
				toxicityBar.right=(1-toxicityBarStateTime/toxicityTransitionTime) * (30+(1f-previousToxicity/100f)*200) +
						(toxicityBarStateTime/toxicityTransitionTime) * (30+(1f-lastToxicity/100f)*200);
			}
			if(this.mode==MODE_TOXICITY)
			{
				toxicityBar.right=(1-toxicityBarStateTime/toxicityTransitionTime) * (30+(1f-previousToxicity/100f)*420) +
						(toxicityBarStateTime/toxicityTransitionTime) * (30+(1f-lastToxicity/100f)*420);
			}
		}
		
		// Quantity is the player's size, and it uses the same restart-on-change rule as toxicity.
		if(world.player.size!=lastQuantity)
		{
			previousQuantity=lastQuantity;
			lastQuantity=world.player.size;
			quantityBarState=QUANTITYBAR_CHANGING;
			quantityBarStateTime=0;
		}
		
		if(quantityBarState==QUANTITYBAR_CHANGING)
		{
			quantityBarStateTime+=deltaTime;
			if(quantityBarStateTime>quantityTransitionTime)
			{
				quantityBarState=QUANTITYBAR_IDLE;
			}
		}
		
		if(quantityBarState==QUANTITYBAR_IDLE)
		{
			// The left edge moves inward as size drops: size 8 gives 250 (full, 200 wide), size 5
			// gives 370, and size 3 gives 450 (empty).
			quantityBar.left=450-200*((world.player.size-3)/5f);
		}
		else if(quantityBarState==QUANTITYBAR_CHANGING)
		{
			quantityBar.left=(1-quantityBarStateTime/quantityTransitionTime) * (450-200*((previousQuantity-3)/5f)) +
					(quantityBarStateTime/quantityTransitionTime) * (450-200*((lastQuantity-3)/5f));
		}
		
		
	}

	/**
	 * Clears the screen, then draws the background and the world, then the bars, icons, text box
	 * and text.
	 */
	@Override
	public void present(float deltaTime)
	{
		GLCommon gl=Gdx.gl;
		

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		presentBackground();
		
		// The background gradient is drawn untextured; texturing is turned back on for the world's
		// sprites.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		renderer.render();
		
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.end();
		
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		
		
		
		batcher.end();
		
		// The bars are drawn with the immediate renderer between batch sections, not inside a
		// batch.
		presentBars();
		
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		
		presentIcons();
		
		// The text box is a flat, blended colour, so texturing is off while it is drawn and back
		// on before the font uses the batch.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		
		presentTextBox();
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		
		 
		// currentInstruction stays from 0 to 20 here, because update leaves the screen as soon as
		// it reaches 21.
		presentInstructions(instructions[currentInstruction]);
		
		// The label is centred horizontally from the font's measured width and sits inside the
		// y<50 tap strip that update treats as skip.
		Assets.font.draw(batcher, "Skip this tutorial", (480 - Assets.font.getBounds("Skip this tutorial").width) / 2, 35);
		
		
		
		batcher.end();

	}

	

	
	
	/**
	 * Wraps the page at 420 units wide, starting at x 30 near the top of the text box (y 270).
	 */
	private void presentInstructions(String string)
	{
		Assets.font.drawWrapped(batcher,string,30,270,420);
	}
	
	/**
	 * Survival mode draws no bars. Otherwise the toxicity bar gets a fill, a thick outline and a
	 * divider line, and Normal mode also gets the quantity bar.
	 */
	private void presentBars()
	{
		if(mode!=MODE_SURVIVAL)
		{
			irenderer.begin(GL10.GL_TRIANGLES);

			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b,toxicityColor.a);
			irenderer.vertex(toxicityBar.left, toxicityBar.bottom, 0);
			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b,toxicityColor.a);
			irenderer.vertex(toxicityBar.right, toxicityBar.bottom, 0);
			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b,toxicityColor.a);
			irenderer.vertex(toxicityBar.right, toxicityBar.top, 0);

			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b,toxicityColor.a);
			irenderer.vertex(toxicityBar.right, toxicityBar.top, 0);
			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b,toxicityColor.a);
			irenderer.vertex(toxicityBar.left, toxicityBar.top, 0);
			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b,toxicityColor.a);
			irenderer.vertex(toxicityBar.left, toxicityBar.bottom, 0);

			irenderer.end();
			
			// The outline's right end matches the widest toxicity fill: 30+200 = 230 in Normal
			// mode and 30+420 = 450 in Toxicity mode.
			float endX=230;
			
			if(mode==MODE_NORMAL)
			{
				endX=230;
			}
			
			if(mode==MODE_TOXICITY)
			{
				endX=450;
			}
			
			// The thick outline is an open strip along the bottom, the right side and the top; the
			// left side is left open.
			Gdx.gl.glLineWidth(3f);
			irenderer.begin(GL10.GL_LINE_STRIP);
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(30, 752, 0);
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(endX, 752, 0);
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(endX, 777, 0);
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(30, 777, 0);
			irenderer.end();
			
			
			// A thin line just past the outline's right end closes that side; the width goes back
			// to 1 so later lines are thin.
			Gdx.gl.glLineWidth(1f);
			irenderer.begin(GL10.GL_LINE_STRIP);
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(endX+1, 752, 0);
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(endX+1, 777, 0);
			irenderer.end();

			// Only Normal mode tracks water quantity, so only it draws the right-hand bar, which
			// empties toward x 450.
			if(mode==MODE_NORMAL)
			{
				
				irenderer.begin(GL10.GL_TRIANGLES);

				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b,quantityColor.a);
				irenderer.vertex(quantityBar.left, quantityBar.bottom, 0);
				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b,quantityColor.a);
				irenderer.vertex(quantityBar.right, quantityBar.bottom, 0);
				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b,quantityColor.a);
				irenderer.vertex(quantityBar.right, quantityBar.top, 0);

				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b,quantityColor.a);
				irenderer.vertex(quantityBar.right, quantityBar.top, 0);
				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b,quantityColor.a);
				irenderer.vertex(quantityBar.left, quantityBar.top, 0);
				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b,quantityColor.a);
				irenderer.vertex(quantityBar.left, quantityBar.bottom, 0);

				irenderer.end();

				
				Gdx.gl.glLineWidth(3f);
				irenderer.begin(GL10.GL_LINE_STRIP);
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(450, 752, 0);
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(250, 752, 0);
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(250, 777, 0);
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(450, 777, 0);
				irenderer.end();
				
				
				// The thick strip leaves the left end at x 250 open, so this line closes it,
				// reaching one unit past the bar's top and bottom.
				irenderer.begin(GL10.GL_LINE_STRIP);
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(250, 751, 0);
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(250, 778, 0);
				irenderer.end();
			}
		}
	}
	
	/**
	 * Draws 50x50 icons over the outer ends of the bars, using the sprite batch that present has
	 * already begun.
	 */
	void presentIcons()
	{
		if(mode!=MODE_SURVIVAL)
		{
			if(mode==MODE_NORMAL)
			{
				batcher.draw(Assets.quantity,420,740,50,50);
			}

			batcher.draw(Assets.toxicity,10,740,50,50);
		}
	}
	
	@Override
	public void resume()
	{

	}

}
