/*
 * Android host that checks once whether the display rotation can be read. In onCreate it builds
 * the game with that axis-swap flag and with its score and ad handlers, then lays out the game
 * view full screen with a banner pinned to the bottom. A single Handler created here on the
 * activity thread is shared by both handlers, so the UI work they post runs on that thread.
 */
package com.caltavik.raindrop;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class RainDropActivity extends AndroidApplication {
	Handler uiHandler;
	private static boolean rotationCheckerAvailable;
	
	static{
		// Loading RotationCheckerWrapper runs its static API-level test. On older systems that
		// initializer throws, the class fails to load, and the Throwable catch records the feature
		// as missing instead of crashing the activity.
		try{
			RotationCheckerWrapper.checkAvailable();
			rotationCheckerAvailable = true;
		}
		catch(Throwable e){
			rotationCheckerAvailable = false;
		}
	}
	
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        uiHandler = new Handler();
        ScoreLoopHandler scoreHandler = new ScoreLoopHandler(this, uiHandler);        
        ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");
        // The title and full-screen window settings come before any content view is set, as
        // Android requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        boolean swapAxisOn = false;
        
        WindowManager windowMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);    
        
        // Without the checker, swapAxisOn stays false and the natural orientation is assumed.
        if(rotationCheckerAvailable){
        	RotationCheckerWrapper rotationChecker = new RotationCheckerWrapper();
        	swapAxisOn = rotationChecker.checkOrientation(windowMgr);
        }
        
        
        RainDrop game = new RainDrop(swapAxisOn);
        game.scoreHandler = scoreHandler;
        View gameView = initializeForView(game, false);
        gameView.setKeepScreenOn(true);
        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        adView.setGravity(Gravity.BOTTOM);
        game.adHandler = new AdMobAdHandler(adView, uiHandler);
        
        
        
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        LayoutParams adParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The game view fills the layout; the ad view is added after it so it draws on top,
        // aligned to the bottom edge.
        layout.addView(gameView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        layout.addView(adView, adParams);
        // The banner starts hidden.
        game.adHandler.hide();
    }
}
