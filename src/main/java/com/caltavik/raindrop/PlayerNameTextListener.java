/*
 * Receives the name typed after a game and stores the score under it in the local high-score table
 * for the given mode, at most once per screen.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.Input;

public class PlayerNameTextListener implements Input.TextInputListener{
	
	GameScreen screen;
	int mode;
	int score;
	
	public PlayerNameTextListener(int mode, GameScreen screen, int score){
		this.screen = screen;
		this.mode = mode;
		this.score = score;
	}

	@Override
	public void canceled() {

	}

	@Override
	public void input(String text) {
		// Once this screen's score is recorded, further input is dropped, so a repeated callback
		// adds no duplicate entry.
		if(screen.localScoreSubmission != GameScreen.LOCAL_SCORE_SUBMITTED_OK){
			Settings.lastNameEntered = text;		
			Settings.addScore(mode, text, score);
			screen.localScoreSubmission = GameScreen.LOCAL_SCORE_SUBMITTED_OK;
		}
	}

}
