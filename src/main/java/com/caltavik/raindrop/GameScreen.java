/*
 * Runs one round of play. update and present both branch on the state field: ready, running,
 * paused, level end or game over. Touches are mapped through guiCam into a fixed 480 by 800 space
 * and tested against Rectangles. While running, a clamped time step (doubled in fast mode) and
 * tilt or arrow-key input go to World, and the world's score, player toxicity and player size are
 * copied into the score text and the animated bars. The game-over view offers retry, quit, and
 * local or global score submission; the submission status fields pick the icon drawn next to each
 * label.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class GameScreen extends Screen {
	/**
	 * Each group of int constants below works as an enumeration; state holds one GAME_ value and
	 * selects the branch in both update and present.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_LEVEL_END = 3;
	static final int GAME_OVER = 4;
	
	/**
	 * presentGameOver reads localScoreSubmission against these values to draw a tick, a cross or
	 * nothing beside "Submit Local".
	 */
	static final int LOCAL_SCORE_NOT_SUBMITTED = 0;
	static final int LOCAL_SCORE_SUBMITTED_OK = 1;
	static final int LOCAL_SCORE_SUBMITTED_FAILED = 2;
	
	static final int GLOBAL_SCORE_NOT_SUBMITTED = 0;
	static final int GLOBAL_SCORE_SUBMITTED_OK = 1;
	static final int GLOBAL_SCORE_SUBMITTED_FAILED = 2;
	/**
	 * WAITING draws the rotating refresh sprite instead of a tick or cross.
	 */
	static final int GLOBAL_SCORE_SUBMITTED_WAITING = 3;
	
	static final int MODE_NORMAL = 0;
	static final int MODE_TOXICITY = 1;
	static final int MODE_SURVIVAL = 2;
	
	/**
	 * CHANGING means the bar is sliding from its previous value to its latest one over the
	 * transition time; IDLE means it sits at the latest value.
	 */
	static final int QUANTITYBAR_IDLE = 0;
	static final int QUANTITYBAR_CHANGING = 1;
	
	static final int TOXICITYBAR_IDLE = 0;
	static final int TOXICITYBAR_CHANGING = 1;
	
	int state;
	
	//graphics containers
	OrthographicCamera guiCam;
	/**
	 * Scratch vector shared by every touch handler; each one overwrites it with the unprojected
	 * touch before testing bounds.
	 */
	Vector3 touchPoint;
	
	World world;
	World.WorldListener worldListener;
	SpriteBatch batcher;
	WorldRenderer renderer;
	ImmediateModeRenderer irenderer;

	/**
	 * All bounds use guiCam coordinates with the origin at the bottom left, and each matches the
	 * spot where the matching image is drawn in the present methods.
	 */
	Rectangle pauseBounds;
	Rectangle fastBounds;
	Rectangle resumeBounds;
	Rectangle retryBounds;
	Rectangle quitBounds;
	Rectangle soundBounds;
	Rectangle musicBounds;
	Rectangle hdBounds;
	Rectangle gameOverRetryBounds;
	Rectangle gameOverQuitBounds;
	Rectangle submitLocalBounds;
	Rectangle submitGlobalBounds;
	
	IntMessage scoreMessage;
	/**
	 * The whole-number score last shown; also the value passed to local and global submission.
	 */
	int lastScore;
	
	//two groups to bars (one for identification and travel and one for colouring)
	GradientBox quantityBar;
	/**
	 * Only toxicityBar.right and quantityBar.left move; the other edges stay as setupMode built
	 * them.
	 */
	GradientBox toxicityBar;
	
	Color quantityColor;
	Color toxicityColor;
	
	DynamicGradientBox background;
	
	int lastToxicity;
	/**
	 * previousToxicity and lastToxicity are the two ends of the current toxicity bar slide.
	 */
	int previousToxicity;
	
	int lastQuantity;
	int previousQuantity;
	
	int toxicityBarState;
	float toxicityBarStateTime;
	/**
	 * Length of a bar slide in seconds; set to 0.25 in the constructor.
	 */
	float toxicityTransitionTime;
	
	int quantityBarState;
	float quantityBarStateTime;
	float quantityTransitionTime;
	
	int mode;
	
	//moon relative variables
	DynamicActor moon;
	/**
	 * Makes the moon get a new random start only once each time the background enters cycle 2.
	 */
	boolean moonInitialised;
	
	//randomiser
	Random rand;
	
	//local/global score submission variables indicators (use constants above)
	int localScoreSubmission;
	int globalScoreSubmission;
	
	/**
	 * Spinner angle in degrees; updateGameOver lowers it by 360 per second, giving one full turn
	 * per second.
	 */
	float rotationRefresh;
	
	//doubles the game speed when set
	boolean fast;
	
	
	public GameScreen(Game game, int mode, AdHandler adHandler, ScoreHandler scoreHandler) {		
		super(game, adHandler, scoreHandler);
		this.mode = mode;
		// libGDX then passes the Android back key to the app instead of letting the system close
		// the activity.
		Gdx.input.setCatchBackKey(true);
		state = GAME_READY;
		// Initialize game objects here
		
		guiCam = new OrthographicCamera(480,800);
		// Centring the 480 by 800 camera at (240, 400) makes visible coordinates run from 0 to 480
		// across and 0 to 800 up.
		guiCam.position.set(480 * 0.5f, 800 * 0.5f , 0);
		touchPoint = new Vector3();
		
		// Turns each world event into its sound effect.
		worldListener = new World.WorldListener(){
			
			@Override
			public void projectile() {
				Assets.playSound(Assets.throwSound);
			}

			@Override
			public void breakage() {
				Assets.playSound(Assets.breakSound);
			}

			@Override
			public void absorb() {
				Assets.playSound(Assets.absorbSound);
			}

			@Override
			public void golden() {
				Assets.playSound(Assets.goldenSound);
			}

			@Override
			public void snow() {
				Assets.playSound(Assets.snowSound);
			}
			
		};
		
		// Builds the bar boxes and colours that updateBars, updateBarColors and presentBars write
		// to and read from.
		setupMode(mode);
				
		world = new World(worldListener,mode);
		// The renderer and this screen share the stage's SpriteBatch, so present must end each
		// begin before renderer.render runs.
		batcher = world.stage.getSpriteBatch();
		renderer = new WorldRenderer(batcher,world);
		irenderer = new ImmediateModeRenderer();

		pauseBounds = new Rectangle(416,16,50,50);
		fastBounds = new Rectangle(215,14,50,50);
		resumeBounds = new Rectangle(141, 489, 197, 41);
		retryBounds = new Rectangle(156, 375, 167, 49);
		quitBounds = new Rectangle(177, 265, 125, 50);
		soundBounds = new Rectangle(16,734,50,50);
		musicBounds = new Rectangle(66,734,50,50);
		hdBounds = new Rectangle(414,734,50,50);
		gameOverRetryBounds = new Rectangle(50, 140, 133.6f, 39.2f);
		gameOverQuitBounds = new Rectangle(330, 140, 100, 40);
		
		float localHeight = Assets.largeFont.getBounds("Submit Local").height;
		// With a label height h the gap is 70 - h; for h = 30 the gap is 40. That gives a local
		// box from y = 400 up to 510 and a global box from 310 up to 420. Where the boxes share a
		// band, updateGameOver tests local first.
		float gapBetweenLocalGlobal = 450 - localHeight - 370 - 10;
		submitLocalBounds = new Rectangle((480-	Assets.largeFont.getBounds("Submit Local").width)/ 2, 
										450 - localHeight - gapBetweenLocalGlobal / 2 , 
										Assets.largeFont.getBounds("Submit Local").width,
										Assets.largeFont.getBounds("Submit Local").height + 2 * gapBetweenLocalGlobal);
		submitGlobalBounds = new Rectangle((480 - Assets.largeFont.getBounds("Submit Global").width) / 2, 
										360 - localHeight - gapBetweenLocalGlobal / 2 , 
										Assets.largeFont.getBounds("Submit Global").width,
										Assets.largeFont.getBounds("Submit Global").height + 2 * gapBetweenLocalGlobal); 
		
		lastScore = 0;
		// Seeding last and previous with the player's starting values means the first updateBars
		// sees no change and starts no slide.
		lastToxicity = world.player.toxicity;
		previousToxicity = lastToxicity;
		lastQuantity =  world.player.size;
		previousQuantity = lastQuantity;
		toxicityBarState = TOXICITYBAR_IDLE;
		toxicityBarStateTime = 0;
		toxicityTransitionTime = 0.25f;
		quantityBarState = QUANTITYBAR_IDLE;
		quantityBarStateTime = 0;
		quantityTransitionTime = 0.25f;
		
		
		//should find a better way to initialise
		scoreMessage = new IntMessage("");
		scoreMessage.setValue(0);
	
		//moon
		moon = new DynamicActor(0, 0, 348, 348);
		// The moon rises at 100 units per second while it is shown.
		moon.velocity.y = 100;
		moonInitialised = false;
		
		background = new DynamicGradientBox(0, 0, 480, 800);
		
		rand = new Random();
		
		localScoreSubmission = LOCAL_SCORE_NOT_SUBMITTED;
		globalScoreSubmission = GLOBAL_SCORE_NOT_SUBMITTED;
		
		rotationRefresh = 0;
		
		fast = false;
		
	}
	
	@Override
	public void update(float deltaTime) {		
		// Caps one step at 0.1 s, so a long frame (such as after a stall) advances the world by at
		// most that much. GAME_LEVEL_END advances nothing.
		if(deltaTime > 0.1f)
			deltaTime = 0.1f;
		
		switch(state){
		case GAME_READY:
			updateReady();
			break;
		case GAME_RUNNING:
			updateRunning(deltaTime);
			break;
		case GAME_PAUSED:
			updatePaused();
			break;
		case GAME_LEVEL_END:
			break;
		case GAME_OVER:
			updateGameOver(deltaTime);
			break;
		}
		
	}
	
	/**
	 * All three known modes build the same toxicity box; any other mode value leaves toxicityBar
	 * unassigned. The mode-specific lengths come from updateBars and presentBars.
	 */
	public void setupMode(int mode){
		
		quantityColor = new Color(GradientBox.COLOR_GREEN);
		toxicityColor = new Color(GradientBox.COLOR_GREEN);
		
		quantityBar = new GradientBox(250, 752, 450, 777);
		
		if (mode == MODE_NORMAL){
			toxicityBar = new GradientBox(30,752,450,777);
		}else if (mode == MODE_TOXICITY){
			toxicityBar = new GradientBox(30,752,450,777);
		}else if (mode == MODE_SURVIVAL){
			toxicityBar = new GradientBox(30,752,450,777);
		}
	}
	
	private void updateMoon(float deltaTime){
		
		//Spawn moon if we are on the correct cycle.
		if (background.currentCycle == 2 && !moonInitialised){
			System.out.println("current:" + background.currentCycle + " previous:" + background.previousCycle);
			// The start x is random in 0 to 480 and the start y in -1148 to -348, so the moon
			// begins below the screen and rises into view.
			moon.x = rand.nextFloat() * 480;
			moon.y = rand.nextFloat() * 800 - 800 - 348;
			moonInitialised = true;
		}
		
		//Update moon if we are on the correct cycle.
		if (background.currentCycle == 2){
			moon.x += moon.velocity.x * deltaTime;
			moon.y += moon.velocity.y * deltaTime;
		}
		
		//we reinitialise moonInitialised for next time we reach the evening.
		if (background.currentCycle != 2){
			moonInitialised = false;
		}
	}
	
	private void updateReady()
	{
		// justTouched is true for a single frame, so the touch that starts the game is used up
		// here and does not also throw a projectile.
		if (Gdx.input.justTouched())
			state = GAME_RUNNING;
	}
	
	private void updateRunning(float deltaTime)
	{
        
        float correctedDeltaTime = deltaTime;

        if (Gdx.input.justTouched()) {
        	guiCam.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
            if(OverlapTester.pointInRectangle(pauseBounds,touchPoint.x,touchPoint.y))
            {
            	Assets.playSound(Assets.clickSound);
            	world.pause();
            	System.gc();
            	state = GAME_PAUSED;
            	if (adHandler != null){
            		adHandler.showFreshAd();
            	}
            	// Returning here skips the world update for the frame in which the game is paused.
            	return;
            }
            // A tap on the clock only toggles fast mode; a tap anywhere else throws a projectile.
            if(OverlapTester.pointInRectangle(fastBounds,touchPoint.x,touchPoint.y))
            {
            	fast = !fast;
            }else{
	            world.throwProjectile();
            }
       }
        float adjustementForAccelerometer = 1;
        // In fast mode the time step is doubled and the tilt value halved: for a 0.016 s frame the
        // world gets 0.032 s.
        if (fast){
			correctedDeltaTime *= 2;
			adjustementForAccelerometer = 0.5f;
		}
        updateBarColors();
		background.update(correctedDeltaTime);
		updateMoon(correctedDeltaTime);
		
		// On Android, Settings.swapAxis chooses which accelerometer axis steers. Elsewhere LEFT
		// gives +1 and RIGHT gives -1; with both held RIGHT wins because it is checked second.
		if(Gdx.app.getType() == Application.ApplicationType.Android) 
		{
			if (Settings.swapAxis){
				world.update(correctedDeltaTime, Gdx.input.getAccelerometerY() * adjustementForAccelerometer);
			}else{
				world.update(correctedDeltaTime, Gdx.input.getAccelerometerX() * adjustementForAccelerometer);
			}
				
		} 
		else 
		{
			float accel = 0;
			if(Gdx.input.isKeyPressed(Keys.LEFT)) accel = 1f;
			if(Gdx.input.isKeyPressed(Keys.RIGHT)) accel = -1f;
			world.update(correctedDeltaTime,accel);
		}
		
		// The message is rebuilt only when the score changes, and the score is cut to an int.
		if(world.score != lastScore){
			lastScore = (int)world.score;
			scoreMessage.setValue(lastScore);
		}
		// Runs after world.update so the bars follow this frame's toxicity and size.
		updateBars(correctedDeltaTime);
		
		if(world.state == World.WORLD_STATE_NEXT_LEVEL){
			state = GAME_LEVEL_END;
		}
		if(world.state == World.WORLD_STATE_GAME_OVER) 
		{
			state = GAME_OVER;
			if(adHandler != null) 
				adHandler.showFreshAd();
		}
	}
	
	/**
	 * A new value restarts the slide from the last target rather than from the bar's drawn
	 * position. Toxicity maps to the right edge as 30 + L * (1 - t/100), where L is 200 in normal
	 * mode and 420 in toxicity mode. In normal mode t = 25 gives 180, t = 0 gives 230 and t = 100
	 * gives 30.
	 */
	private void updateBars(float deltaTime) {
		if(world.player.toxicity != lastToxicity){
			previousToxicity = lastToxicity;
			lastToxicity = world.player.toxicity;
			toxicityBarState = TOXICITYBAR_CHANGING;
			toxicityBarStateTime = 0;
		}
		if(toxicityBarState == TOXICITYBAR_CHANGING){
			toxicityBarStateTime += deltaTime;
			// Once the elapsed time passes 0.25 s the state returns to IDLE, and the branch below
			// snaps the bar to its exact end value in the same frame.
			if(toxicityBarStateTime > toxicityTransitionTime){
				toxicityBarState = TOXICITYBAR_IDLE;
			}
		}
		if(toxicityBarState == TOXICITYBAR_IDLE){
			if (mode == MODE_NORMAL){
				toxicityBar.right = 30 + 200 * (1 - ((float)lastToxicity / 100));
			}
			if (mode == MODE_TOXICITY){
				toxicityBar.right = 30 + 420 * (1 - ((float)lastToxicity / 100));
			}
		}else if(toxicityBarState == TOXICITYBAR_CHANGING){
			if (mode == MODE_NORMAL){
				// Linear blend of the two edge positions; at 0.125 s of 0.25 s it is halfway
				// between them.
				toxicityBar.right = (1 - toxicityBarStateTime/toxicityTransitionTime) * (30 + 200 * (1 - ((float)previousToxicity / 100))) + 
									(toxicityBarStateTime/toxicityTransitionTime) * (30 + 200 * (1 - ((float)lastToxicity / 100)));
			}
			if (mode == MODE_TOXICITY){
				toxicityBar.right = (1 - toxicityBarStateTime/toxicityTransitionTime) * (30 + 420 * (1 - ((float)previousToxicity / 100))) + 
									(toxicityBarStateTime/toxicityTransitionTime) * (30 + 420 * (1 - ((float)lastToxicity / 100)));
			}
		}
		if(world.player.size != lastQuantity){
			previousQuantity = lastQuantity;
			lastQuantity = world.player.size;
			quantityBarState = QUANTITYBAR_CHANGING;
			quantityBarStateTime = 0;
		}
		if(quantityBarState == QUANTITYBAR_CHANGING){
			quantityBarStateTime += deltaTime;
			if(quantityBarStateTime > quantityTransitionTime){
				quantityBarState = QUANTITYBAR_IDLE;
			}
		}
		if(quantityBarState == QUANTITYBAR_IDLE){
			// Size maps to the left edge as 450 - 200 * (size - 3) / 5: size 3 gives 450 (empty),
			// size 5 gives 370 and size 8 gives 250 (full).
			quantityBar.left = 450 - 200 * ((float)(world.player.size - 3) / 5 );
		}else if(quantityBarState == QUANTITYBAR_CHANGING){
			quantityBar.left = (1 - quantityBarStateTime/quantityTransitionTime) * (450 - 200 * ((float)(previousQuantity - 3) / 5 ) ) + 
								(quantityBarStateTime/quantityTransitionTime) * (450 - 200 * ((float)(lastQuantity - 3) / 5 ) );
		}
	}
	
	/**
	 * The sound, music and HD toggles are separate checks, while resume, retry and quit form one
	 * else-if chain.
	 */
	private void updatePaused() {
		if(Gdx.input.justTouched()) {
        	guiCam.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
        	if(OverlapTester.pointInRectangle(soundBounds,touchPoint.x,touchPoint.y))
        	{
        		Settings.soundEnabled = !Settings.soundEnabled;
        		Assets.playSound(Assets.clickSound);
        	}
        	if(OverlapTester.pointInRectangle(musicBounds,touchPoint.x,touchPoint.y))
        	{
        		Assets.playSound(Assets.clickSound);
        		Settings.musicEnabled = !Settings.musicEnabled;
        		if(Settings.musicEnabled)
        			Assets.music.play();
        		else
        			Assets.music.pause();
        	}
        	if(OverlapTester.pointInRectangle(hdBounds,touchPoint.x,touchPoint.y))
        	{
        		Assets.playSound(Assets.clickSound);
        		Settings.hdEnabled = !Settings.hdEnabled;
        		// Switching quality reloads the graphics and rebuilds the world's setup for the
        		// new setting.
        		Assets.loadGraphics(Settings.hdEnabled);
        		world.setupWithQuality(Settings.hdEnabled);
        	}
        	if(OverlapTester.pointInRectangle(resumeBounds,touchPoint.x,touchPoint.y)) {
        		Assets.playSound(Assets.clickSound);
        		world.resume();
        		if(adHandler != null) 
        			adHandler.hide();
        		state = GAME_RUNNING;
        	} else if(OverlapTester.pointInRectangle(retryBounds,touchPoint.x,touchPoint.y))
        	{
        		Assets.playSound(Assets.clickSound);
        		if(adHandler != null) 
        			adHandler.hide();
        		// Retry replaces this screen with a new GameScreen in the same mode, which starts
        		// in GAME_READY.
        		game.setScreen(new GameScreen(game,mode,adHandler,scoreHandler));
        	} else if(OverlapTester.pointInRectangle(quitBounds,touchPoint.x,touchPoint.y))
        	{
        		Assets.playSound(Assets.clickSound);
        		game.setScreen(new MainMenuScreen(game,adHandler, scoreHandler));
        	}
        	
        	
        }
	}
	
	/**
	 * The world keeps running with zero tilt behind the overlay. This uses the plain clamped step,
	 * so fast mode does not apply here.
	 */
	private void updateGameOver(float deltaTime) 
	{		
		//regular updates
		background.update(deltaTime);
		updateMoon(deltaTime);
		world.update(deltaTime, 0);
		
		//update parameters for visual reactions
		rotationRefresh -= 360 * deltaTime;
		
		if(Gdx.input.justTouched()) 
		{
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if(OverlapTester.pointInRectangle(gameOverQuitBounds, touchPoint.x, touchPoint.y))
			{
				Assets.playSound(Assets.clickSound);
				game.setScreen(new MainMenuScreen(game, adHandler, scoreHandler));
			} else if(OverlapTester.pointInRectangle(gameOverRetryBounds, touchPoint.x, touchPoint.y))
			{
				Assets.playSound(Assets.clickSound);
				if(adHandler != null) 
					adHandler.hide();
				game.setScreen(new GameScreen(game,mode,adHandler, scoreHandler));
			}else if(OverlapTester.pointInRectangle(submitLocalBounds, touchPoint.x, touchPoint.y))
			{
				Assets.playSound(Assets.clickSound);
				// Opens the platform text dialog, prefilled with the last name entered; the
				// listener receives the mode, this screen and the score.
				PlayerNameTextListener playerNameTextListener = new PlayerNameTextListener(mode,this,lastScore);
				Gdx.input.getTextInput(playerNameTextListener, "Enter your name", Settings.lastNameEntered );
			}else if(OverlapTester.pointInRectangle(submitGlobalBounds, touchPoint.x, touchPoint.y))
			{
				Assets.playSound(Assets.clickSound);
				// Global posting needs a scoreHandler; without one the tap only plays the click.
				if(scoreHandler != null) 
					scoreHandler.postScore(lastScore, mode, this);
			}
		}
	}
	
	/**
	 * Blends each bar colour from red to green. Quantity uses (size - 3) / 5, so size 3 is fully
	 * red and size 8 fully green. Toxicity uses 1 - t/100, so t = 40 gives 60% green and 40% red.
	 * Alpha keeps the value copied from COLOR_GREEN in setupMode.
	 */
	private void updateBarColors(){
		float percentage = (float)(world.player.size - 3) / 5;
		quantityColor.r = (GradientBox.COLOR_GREEN.r * percentage) + (GradientBox.COLOR_RED.r * (1 - percentage));
		quantityColor.g = (GradientBox.COLOR_GREEN.g * percentage) + (GradientBox.COLOR_RED.g * (1 - percentage));
		quantityColor.b = (GradientBox.COLOR_GREEN.b * percentage) + (GradientBox.COLOR_RED.b * (1 - percentage));
		
		percentage = 1- (float)lastToxicity/100;
		toxicityColor.r = (GradientBox.COLOR_GREEN.r * percentage) + (GradientBox.COLOR_RED.r * (1 - percentage));
		toxicityColor.g = (GradientBox.COLOR_GREEN.g * percentage) + (GradientBox.COLOR_RED.g * (1 - percentage));
		toxicityColor.b = (GradientBox.COLOR_GREEN.b * percentage) + (GradientBox.COLOR_RED.b * (1 - percentage));
	}
	
	@Override
	public void present(float deltaTime) {		
		GLCommon gl = Gdx.gl;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
		presentBackground();
		
    	gl.glEnable(GL10.GL_TEXTURE_2D);
    	
    	guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		presentMoon();
		batcher.end();
    	
    	renderer.render();
    	
		// The projection and blending are set again before each batch pass, including the pass
		// that follows renderer.render.
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		switch (state) {
		case GAME_READY:
			presentReady();
			break;
		case GAME_RUNNING:
			presentRunning();
			break;
		case GAME_PAUSED:
			presentPaused();
			break;
		case GAME_LEVEL_END:
			break;
		case GAME_OVER:
			presentGameOver();
			break;
		}	
		
		batcher.end();
		
		if (state == GAME_RUNNING){
			presentBars();
			
			guiCam.update();
			batcher.setProjectionMatrix(guiCam.combined);
			batcher.enableBlending();
			batcher.begin();
			presentIcons();
			batcher.end();
		}
		
	}	
	
	/**
	 * Two triangles cover the background box with a colour at each corner: A top left, B top
	 * right, C bottom left, D bottom right. OpenGL blends the colours across the surface.
	 */
	public void presentBackground(){
		irenderer.begin(GL10.GL_TRIANGLES);
		
		irenderer.color(background.currentC.r, background.currentC.g, background.currentC.b, background.currentC.a);
		irenderer.vertex(background.left, background.bottom,0);
		irenderer.color(background.currentD.r, background.currentD.g, background.currentD.b, background.currentD.a);
		irenderer.vertex(background.right, background.bottom,0);
		irenderer.color(background.currentB.r, background.currentB.g, background.currentB.b, background.currentB.a);
		irenderer.vertex(background.right, background.top,0);
	
		irenderer.color(background.currentB.r, background.currentB.g, background.currentB.b, background.currentB.a);
		irenderer.vertex(background.right, background.top,0);
		irenderer.color(background.currentA.r, background.currentA.g, background.currentA.b, background.currentA.a);
		irenderer.vertex(background.left, background.top,0);
		irenderer.color(background.currentC.r, background.currentC.g, background.currentC.b, background.currentC.a);
		irenderer.vertex(background.left, background.bottom,0);
		
		irenderer.end();
	}
	
	private void presentMoon(){
		if (background.currentCycle == 2){
			// The 200 offset on a 400-unit image makes moon.x and moon.y the moon's centre.
			batcher.draw(Assets.moon,moon.x - 200,moon.y - 200,400,400);
		}
	}
	
	private void presentReady(){
		batcher.draw(Assets.ready, 141,372, 197, 55);
	}
	
	private void presentRunning(){
		batcher.draw(Assets.pause, 416,16, 50, 50);
		Assets.font.setColor(1,1,1,1);
		Assets.font.draw(batcher,scoreMessage.buf, 16, 45);
		if(fast){
			batcher.draw(Assets.clockOn, 215,14, 50, 50);
		}else{
			batcher.draw(Assets.clockOff, 215,14, 50, 50);
		}
	}
	
	private void presentPaused() 
	{
    	batcher.draw(Assets.buttonResume, 141, 489, 197, 41);
    	batcher.draw(Assets.buttonRetry, 156, 375, 167, 49);
    	batcher.draw(Assets.buttonQuit, 177, 265, 125, 50);
    	
		if(Settings.soundEnabled)
			batcher.draw(Assets.soundOn,16,734, 50, 50);
		else
			batcher.draw(Assets.soundOff,16,734,50, 50);
		if(Settings.musicEnabled)
			batcher.draw(Assets.musicOn,66,734, 50, 50);
		else
			batcher.draw(Assets.musicOff,66,734, 50, 50);
		if(Settings.hdEnabled)
			batcher.draw(Assets.hd,414,734, 50, 50);
		else
			batcher.draw(Assets.ld,414,734, 50, 50);
	}
    
	private void presentGameOver() 
	{
		batcher.draw(Assets.gameOver, 85, 710, 310, 40);
		// Text is centred by subtracting its measured width from 480 and halving the rest.
		float offset = Assets.largeFont.getBounds("Score: " + scoreMessage.buf).width;
		Assets.largeFont.draw(batcher, "Score: " + scoreMessage.buf, (480 - offset ) / 2, 600);
		Assets.largeFont.draw(batcher, "Submit Local", (480 - Assets.largeFont.getBounds("Submit Local").width ) / 2, 450);
		Assets.largeFont.draw(batcher, "Submit Global", (480 - Assets.largeFont.getBounds("Submit Global").width ) / 2, 360);
		
		batcher.draw(Assets.buttonRetry, 50, 140, 133.6f,39.2f);
		batcher.draw(Assets.buttonQuit, 330, 140, 100, 40);
		
		if (localScoreSubmission == LOCAL_SCORE_SUBMITTED_OK){
			batcher.draw(Assets.tick,400,415,50,50);
		}else if (localScoreSubmission == LOCAL_SCORE_SUBMITTED_FAILED){
			batcher.draw(Assets.cross,400,415,50,50);
		}
		if (globalScoreSubmission == GLOBAL_SCORE_SUBMITTED_OK){
			batcher.draw(Assets.tick,400,325,50,50);
		}else if (globalScoreSubmission == GLOBAL_SCORE_SUBMITTED_WAITING){
			// Assets.spriteRefresh is one shared sprite, so its position, size and rotation are
			// set again before each draw; the origin at 25,25 makes it spin about its centre.
			Sprite spriteRefresh = Assets.spriteRefresh;
			spriteRefresh.setPosition(400,325);
			spriteRefresh.setSize(50,50);
			spriteRefresh.setOrigin(25,25);
			spriteRefresh.setRotation(rotationRefresh);
			spriteRefresh.draw(batcher);
		}else if (globalScoreSubmission == GLOBAL_SCORE_SUBMITTED_FAILED){
			batcher.draw(Assets.cross,400,325,50,50);
		}
	}
	
	/**
	 * Survival mode draws no bars, and the quantity bar is drawn only in normal mode.
	 */
	private void presentBars(){
		if (mode != MODE_SURVIVAL){
			///Toxicity
			irenderer.begin(GL10.GL_TRIANGLES);
			
			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b, toxicityColor.a);
			irenderer.vertex(toxicityBar.left, toxicityBar.bottom,0);
			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b, toxicityColor.a);
			irenderer.vertex(toxicityBar.right, toxicityBar.bottom,0);
			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b, toxicityColor.a);
			irenderer.vertex(toxicityBar.right, toxicityBar.top,0);
		
			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b, toxicityColor.a);
			irenderer.vertex(toxicityBar.right, toxicityBar.top,0);
			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b, toxicityColor.a);
			irenderer.vertex(toxicityBar.left, toxicityBar.top,0);
			irenderer.color(toxicityColor.r, toxicityColor.g, toxicityColor.b, toxicityColor.a);
			irenderer.vertex(toxicityBar.left, toxicityBar.bottom,0);
			
			irenderer.end();
			
			// xEnd is the full-bar right edge used in updateBars: 30 + 200 in normal mode, 30 +
			// 420 in toxicity mode.
			float xEnd = 230;
			if (mode == MODE_NORMAL){
				xEnd = 230;
			}
			if (mode == MODE_TOXICITY){
				xEnd = 450;
			}
			
			Gdx.gl.glLineWidth(3);
			// The strip draws the bottom, right and top edges of the full-length frame in black, 3
			// units wide; the left edge is not drawn.
			irenderer.begin(GL10.GL_LINE_STRIP);
			
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(30, 752,0);
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(xEnd, 752,0);
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(xEnd, 777,0);
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(30, 777,0);
			
			irenderer.end();
			
			Gdx.gl.glLineWidth(1);
			// A thin vertical line just right of xEnd.
			irenderer.begin(GL10.GL_LINE_STRIP);
			
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(xEnd + 1, 752,0);
			irenderer.color(0, 0, 0, 1);
			irenderer.vertex(xEnd + 1, 777,0);
						
			irenderer.end();
		
					
			//Quantity
			if (mode == MODE_NORMAL){
				irenderer.begin(GL10.GL_TRIANGLES);
				
				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b, quantityColor.a);
				irenderer.vertex(quantityBar.left, quantityBar.bottom,0);
				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b, quantityColor.a);
				irenderer.vertex(quantityBar.right, quantityBar.bottom,0);
				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b, quantityColor.a);
				irenderer.vertex(quantityBar.right, quantityBar.top,0);
			
				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b, quantityColor.a);
				irenderer.vertex(quantityBar.right, quantityBar.top,0);
				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b, quantityColor.a);
				irenderer.vertex(quantityBar.left, quantityBar.top,0);
				irenderer.color(quantityColor.r, quantityColor.g, quantityColor.b, quantityColor.a);
				irenderer.vertex(quantityBar.left, quantityBar.bottom,0);
						
				irenderer.end();
			
				Gdx.gl.glLineWidth(3);
				// The quantity frame strip covers bottom, left (x = 250) and top. The extra line
				// below sits on x = 250 and reaches one unit past the frame's height at each end.
				irenderer.begin(GL10.GL_LINE_STRIP);
				
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(450, 752,0);
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(250, 752,0);
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(250, 777,0);
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(450, 777,0);
				
				irenderer.end();
				
				irenderer.begin(GL10.GL_LINE_STRIP);
				
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(250, 751,0);
				irenderer.color(0, 0, 0, 1);
				irenderer.vertex(250, 778,0);
										
				irenderer.end();
			}
		}
	}
	
	/**
	 * Icons sit at the outer ends of the bars: toxicity at the left, quantity at the right in
	 * normal mode only.
	 */
	void presentIcons(){
		if (mode != MODE_SURVIVAL){
			if (mode == MODE_NORMAL){
				batcher.draw(Assets.quantity, 420,740, 50, 50);
			}
			batcher.draw(Assets.toxicity, 10,740, 50, 50);
		}
	}	

	@Override
	public void pause() {
		if(state == GAME_RUNNING) 
			state = GAME_PAUSED;
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
