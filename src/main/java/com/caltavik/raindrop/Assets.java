/*
 * Holds every texture region, sprite, font, music track and sound of the game in static fields, so
 * any class can read them once loading has run. loadGraphics opens the two texture atlases, looks
 * up regions by name, wraps some in sprites, builds six fonts from one font file, then sets
 * texture filtering from the hdOn flag. loadSounds creates the music and sound effects, and
 * playSound gates each effect on Settings.soundEnabled. Cloud and Drop copy these fields when
 * built or recolored, so loadGraphics must run before any of them is created.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to manage resource loading like graphics or sound
 */
public class Assets {
	
	/**
	 * The two packed atlases own the page textures; every region below points into one of them, so
	 * disposing an atlas leaves its regions unusable until loadGraphics refills them.
	 */
	public static TextureAtlas atlasGame;
	public static TextureAtlas atlasMenus;
	
	public static TextureRegion blueDrop;
	/**
	 * Each sprite field is a single shared instance wrapping a region, so a user has to set its
	 * position and size right before drawing it, since every caller draws through the same object.
	 */
	public static Sprite blueDropSprite;
	
	public static TextureRegion redDrop;
	public static Sprite redDropSprite;
	
	public static TextureRegion greenDrop;
	
	public static TextureRegion goldenDrop;
	public static Sprite goldenDropSprite;
	
	public static TextureRegion clouds1;
	public static TextureRegion clouds2;
	public static TextureRegion clouds3;
	public static TextureRegion clouds4;
	public static TextureRegion clouds5;
	
	public static TextureRegion soundOn;
	public static TextureRegion soundOff;
	public static TextureRegion musicOn;
	public static TextureRegion musicOff;
	
	public static TextureRegion pause;
	public static TextureRegion quantity;	
	public static TextureRegion toxicity;
	public static TextureRegion ready;
	public static TextureRegion gameOver;
	public static TextureRegion splash;
	public static TextureRegion title;
	public static TextureRegion moon;
	
	public static TextureRegion buttonNew;
	public static TextureRegion buttonHs;
	public static TextureRegion buttonSettings;
	public static TextureRegion buttonCredits;
	public static TextureRegion buttonInstructions;
	public static TextureRegion buttonResume;
	public static TextureRegion buttonRetry;
	public static TextureRegion buttonQuit;
	
	public static TextureRegion buttonLocal;
	public static TextureRegion buttonGlobal;
	public static TextureRegion buttonProfile;
	public static TextureRegion buttonSurvival;
	public static TextureRegion buttonNormal;
	public static TextureRegion buttonToxicity;
	public static TextureRegion gameMode;

	public static TextureRegion tick;
	public static TextureRegion cross;
	public static TextureRegion refresh;
	public static TextureRegion ld;
	public static TextureRegion hd;
	
	public static TextureRegion droplet;
	public static TextureRegion square;
	
	public static TextureRegion snowFlake;
	public static TextureRegion bubble;
	public static TextureRegion whiteDrop;
	public static Sprite whiteDropSprite;
	
	/**
	 * Parallel lists of seven pieces each: the sprite at index i wraps the region at index i of
	 * the matching region list.
	 */
	public static List<TextureRegion> redParts;
	public static List<Sprite> redPartsSprite;
	public static List<TextureRegion> blueParts;
	public static List<Sprite> bluePartsSprite;
	
	//clock
	public static TextureRegion clockOn;
	public static TextureRegion clockOff;
	public static TextureRegion arrow;
	
	public static Sprite spriteRefresh;
	public static Sprite test;
	
	/**
	 * Six distinct font objects loaded from the same files, because scale and color are stored on
	 * the font object; changing one leaves the others as set in loadGraphics.
	 */
	public static BitmapFont font;
	public static BitmapFont fontScore;
	public static BitmapFont fontBonusText;
	public static BitmapFont largeFont;
	public static BitmapFont fontColor;
	public static BitmapFont fontTransparent;
	
	public static Music music;
	
	public static Sound breakSound;
	public static Sound absorbSound;
	public static Sound throwSound;
	public static Sound clickSound;
	public static Sound goldenSound;
	public static Sound snowSound;
	public static Sound swoshSound;
	
	/**
	 * Load a texture from internal file
	 * @param textureName
	 * @return texture
	 */
	public static Texture loadTexture (String textureName) {
		// Builds a new texture from a path in the app's internal files on each call; the caller
		// owns the result and has to dispose it, as nothing here keeps a reference.
		return new Texture(Gdx.files.internal(textureName));
	}
	/**
	 * Load all on the game textures
	 * @param hdOn graphics level
	 */
	public static void loadGraphics(boolean hdOn) {
		
		// The previous atlases and fonts are disposed first, so loadGraphics can be called again,
		// for example with a different hdOn. Any region or sprite kept from an earlier call is then
		// invalid.
		if(atlasGame != null) atlasGame.dispose();
		if(atlasMenus != null) atlasMenus.dispose();
		if(font != null) font.dispose();
		if(fontScore != null) fontScore.dispose();
		if(fontBonusText != null) fontBonusText.dispose();
		if(largeFont != null) largeFont.dispose();
		if(fontColor != null) fontColor.dispose();
		if(fontTransparent != null) fontTransparent.dispose();
		// Both atlases are loaded before any findRegion call below, since every lookup reads one
		// of them.
		atlasGame = new TextureAtlas(Gdx.files.internal("data/atlas/game/pack"));
    	atlasMenus = new TextureAtlas(Gdx.files.internal("data/atlas/menus/pack"));
		
    	// creating regions
    	blueDrop = atlasGame.findRegion("dropPlain");
    	redDrop = atlasGame.findRegion("dropRed");
    	greenDrop = atlasGame.findRegion("dropGreen");
    	clouds1 = atlasGame.findRegion("clouds1");
    	clouds2 = atlasGame.findRegion("clouds2");
    	clouds3 = atlasGame.findRegion("clouds3");
    	clouds4 = atlasGame.findRegion("clouds4");
    	clouds5 = atlasGame.findRegion("clouds5");
    	moon = atlasGame.findRegion("moon");
    	droplet = atlasGame.findRegion("droplet");
    	goldenDrop = atlasGame.findRegion("goldenDrop");
    	snowFlake = atlasGame.findRegion("snowFlake");
    	bubble = atlasGame.findRegion("bubble");
    	whiteDrop = atlasGame.findRegion("whiteDrop");
    	
    	// These sprites wrap the regions just looked up, so they must be created after the lookups
    	// and are rebuilt on every reload.
    	blueDropSprite = new Sprite(blueDrop);
    	redDropSprite = new Sprite(redDrop);
    	goldenDropSprite = new Sprite(goldenDrop);
    	whiteDropSprite = new Sprite(whiteDrop);

    	square = atlasGame.findRegion("square");
    	
    	// Pieces are added in suffix order 0 to 6, so the list index equals the suffix in the
    	// region name.
    	redParts = new ArrayList<TextureRegion>();
    	redParts.add(atlasGame.findRegion("redDropPart0"));
    	redParts.add(atlasGame.findRegion("redDropPart1"));
    	redParts.add(atlasGame.findRegion("redDropPart2"));
    	redParts.add(atlasGame.findRegion("redDropPart3"));
    	redParts.add(atlasGame.findRegion("redDropPart4"));
    	redParts.add(atlasGame.findRegion("redDropPart5"));
    	redParts.add(atlasGame.findRegion("redDropPart6"));
    	
    	redPartsSprite = new ArrayList<Sprite>();
    	// One sprite per region in the same order, so redPartsSprite.get(i) and redParts.get(i)
    	// show the same piece; the blue lists below follow the same rule.
    	for (int i = 0; i < redParts.size(); i++) {
    		redPartsSprite.add(new Sprite(redParts.get(i)));
    	}    	
    	
    	blueParts = new ArrayList<TextureRegion>();
    	blueParts.add(atlasGame.findRegion("blueDropPart0"));
    	blueParts.add(atlasGame.findRegion("blueDropPart1"));
    	blueParts.add(atlasGame.findRegion("blueDropPart2"));
    	blueParts.add(atlasGame.findRegion("blueDropPart3"));
    	blueParts.add(atlasGame.findRegion("blueDropPart4"));
    	blueParts.add(atlasGame.findRegion("blueDropPart5"));
    	blueParts.add(atlasGame.findRegion("blueDropPart6"));
    	
    	bluePartsSprite = new ArrayList<Sprite>();
    	for (int i = 0; i < blueParts.size(); i++) {
    		bluePartsSprite.add(new Sprite(blueParts.get(i)));
    	} 
    	
    	soundOn = atlasGame.findRegion("soundOn");
    	soundOff = atlasGame.findRegion("soundOff");
    	musicOn = atlasGame.findRegion("musicOn");
    	musicOff = atlasGame.findRegion("musicOff");
    	
    	pause = atlasGame.findRegion("pause");
    	quantity = atlasGame.findRegion("quantity");
    	toxicity = atlasGame.findRegion("toxicity");
    	
    	tick = atlasGame.findRegion("tick");
    	cross = atlasGame.findRegion("cross");
    	refresh = atlasGame.findRegion("refresh");
    	
    	// The field ld takes the region named hdOff, not one named ld.
    	ld = atlasGame.findRegion("hdOff");
    	hd = atlasGame.findRegion("hd");
    	
    	arrow = atlasGame.findRegion("arrow");
    	
    	spriteRefresh = new Sprite(refresh);
    	
    	clockOn = atlasGame.findRegion("clockOn");
    	clockOff = atlasGame.findRegion("clockOff");
    	
    	// Menu regions come from the second atlas and use its own names, so toxicity here and
    	// toxicity in the game atlas are separate regions.
    	buttonResume = atlasMenus.findRegion("resume");
    	buttonRetry = atlasMenus.findRegion("retry");
    	buttonQuit = atlasMenus.findRegion("quit");
    	
    	ready = atlasMenus.findRegion("ready");
    	gameOver = atlasMenus.findRegion("gameover");
    	
    	splash = atlasMenus.findRegion("splash");
    	title = atlasMenus.findRegion("title");
    	
    	buttonNew = atlasMenus.findRegion("new");
    	buttonHs = atlasMenus.findRegion("hs");
    	buttonSettings = atlasMenus.findRegion("settings");
    	buttonCredits = atlasMenus.findRegion("credits");
    	buttonInstructions = atlasMenus.findRegion("instructions");
    	
    	buttonLocal = atlasMenus.findRegion("local");
    	buttonGlobal = atlasMenus.findRegion("global");
    	buttonProfile = atlasMenus.findRegion("profile");
    	
    	buttonNormal = atlasMenus.findRegion("normal");
    	buttonToxicity = atlasMenus.findRegion("toxicity");
    	buttonSurvival = atlasMenus.findRegion("survival");
    	gameMode = atlasMenus.findRegion("mode");
    	
    	//Loading fonts
    	font = new BitmapFont(Gdx.files.internal("data/bubble.fnt"), Gdx.files.internal("data/bubble.png") ,false);
    	font.setScale(0.5f);
    	
    	fontScore = new BitmapFont(Gdx.files.internal("data/bubble.fnt"), Gdx.files.internal("data/bubble.png") ,false);
    	fontScore.setScale(0.5f);
    	
    	fontBonusText = new BitmapFont(Gdx.files.internal("data/bubble.fnt"), Gdx.files.internal("data/bubble.png") ,false);
    	// A scale of 0.01 makes this font far smaller than the others at 0.5 or 0.75, for text
    	// drawn at actor coordinates where a cloud is only a few units wide.
    	fontBonusText.setScale(0.01f);
    	
    	largeFont = new BitmapFont(Gdx.files.internal("data/bubble.fnt"), Gdx.files.internal("data/bubble.png") ,false);
    	largeFont.setScale(0.75f);
    	
    	fontColor = new BitmapFont(Gdx.files.internal("data/bubble.fnt"), Gdx.files.internal("data/bubble.png") ,false);
    	fontColor.setScale(0.5f);
    	
    	fontTransparent = new BitmapFont(Gdx.files.internal("data/bubble.fnt"), Gdx.files.internal("data/bubble.png") ,false);
    	fontTransparent.setScale(0.5f);
    	// The color is set once here with half alpha; a caller that sets this font's color
    	// replaces it.
    	fontTransparent.setColor(1, 1, 1, 0.5f);
    	
		// Set linear filtering on some textures
		buttonHs.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// With hdOn, Linear blends neighbouring texels when scaled; otherwise Nearest picks the
		// closest one. Regions on one page share a filter and the last call per page wins, so all
		// nine calls in a branch use the same mode.
		if(hdOn) {
			blueDrop.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			redDrop.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			greenDrop.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			clouds1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			clouds2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			clouds3.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			clouds4.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			clouds5.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			moon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
		} else {
			blueDrop.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			redDrop.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			greenDrop.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			clouds1.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			clouds2.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			clouds3.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			clouds4.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			clouds5.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			moon.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		}
		// Asks the runtime to reclaim the objects dropped by the reload; it is only a request and
		// may do nothing.
		System.gc();
	}
	
	/**
	 * Load all on the game sounds
	 */
	public static void loadSounds() {
		// The music is looped, and a volume of 0.5 is half of the 0 to 1 range.
		music = Gdx.audio.newMusic(Gdx.files.internal("data/theme.ogg"));
		music.setLooping(true);
		music.setVolume(0.5f);
		// Settings.musicEnabled is read only when loadSounds runs; a later change to it is not
		// applied by this method.
		if(Settings.musicEnabled) music.play();
		
		breakSound = Gdx.audio.newSound(Gdx.files.internal("data/break.ogg"));
		absorbSound = Gdx.audio.newSound(Gdx.files.internal("data/absorb.ogg"));
		throwSound = Gdx.audio.newSound(Gdx.files.internal("data/throw.ogg"));
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/click.ogg"));
		// goldenSound is loaded from sword.ogg and snowSound from ice.ogg, so these field names
		// differ from their file names.
		goldenSound = Gdx.audio.newSound(Gdx.files.internal("data/sword.ogg"));
		snowSound = Gdx.audio.newSound(Gdx.files.internal("data/ice.ogg"));
		swoshSound = Gdx.audio.newSound(Gdx.files.internal("data/swosh.ogg"));

	}
	/**
	 * Play a sound only if enabled
	 * @param sound
	 */
	public static void playSound(Sound sound) {
		// The setting is checked on every call, so switching sound off applies to the next effect
		// played; 1.0 is full volume.
		if(Settings.soundEnabled) {
			sound.play(1.0f);
		}
	}
}
