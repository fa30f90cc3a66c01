/*
 * Abstraction over the online score service: leaderboard, profile, score posting and shutdown.
 */
package com.caltavik.raindrop;

public interface ScoreHandler {
	public void destroy();
	public void showLeaderBoard();
	public void showProfile();
	public void postScore(double score, int mode, GameScreen screen);
}
