/*
 * Bridge to the Scoreloop service that opens its leaderboard and profile screens and submits
 * scores, posting all service UI work to the activity's handler. postScore registers this object
 * as the submit observer and remembers the screen. onScoreSubmit later writes the outcome into
 * that screen's globalScoreSubmission field, so the two calls are meant to come in that order.
 */
package com.caltavik.raindrop;

import android.content.Intent;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ProfileScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class ScoreLoopHandler implements ScoreHandler, OnScoreSubmitObserver{
	
	AndroidApplication application;
	public Handler uiHandler;
	
	public ScoreLoopHandler(AndroidApplication application, Handler uiHandler){
		this.application = application;
		this.uiHandler = uiHandler;
	}

	@Override
	public void destroy() {
		ScoreloopManagerSingleton.destroy();			
	}

	@Override
	public void showLeaderBoard() {
		// Posting makes startActivity run on the handler's thread rather than on the caller's.
		uiHandler.post(new Runnable() {			
			@Override
			public void run() {
		        application.startActivity(new Intent(application, LeaderboardsScreenActivity.class));		
			}
		});
		
	}

	@Override
	public void showProfile() {
		uiHandler.post(new Runnable() {			
			@Override
			public void run() {
		        application.startActivity(new Intent(application, ProfileScreenActivity.class));		
			}
		});
	}

	// The submission is posted to the UI handler; the result arrives later in onScoreSubmit.
	int score; 
	/**
	 * The screen from the latest postScore; onScoreSubmit writes to it, so a callback before any
	 * postScore would find it null.
	 */
	GameScreen screen;
	@Override
	public void postScore(final double score, final int mode, final GameScreen screen) {	
		// Registering on every call keeps this object as the observer that receives the submission
		// result.
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
		this.screen = screen;
		// The cast drops the fraction, e.g. 123.9 is kept as 123; the service itself still
		// receives the full double.
		this.score = (int) score;
		uiHandler.post(new Runnable() {			
			@Override
			public void run() {
				ScoreloopManagerSingleton.get().onGamePlayEnded(score, mode);
				// Pending until onScoreSubmit overwrites it.
				screen.globalScoreSubmission = GameScreen.GLOBAL_SCORE_SUBMITTED_WAITING;
			}
		});		
	}
	
	@Override
	public void onScoreSubmit(int status, Exception error) {
		// Status 1 is a success; any other status, with or without an error, is a failure.
		if(status == 1)
			screen.globalScoreSubmission = GameScreen.GLOBAL_SCORE_SUBMITTED_OK;
		else
			screen.globalScoreSubmission = GameScreen.GLOBAL_SCORE_SUBMITTED_FAILED;
	}

}
