// Stand-in for Scoreloop's manager, a game score server that is not rebuilt here: scores are kept
// in an in-memory board, and each submission is reported to the observer later on the main
// thread, never from inside the call, with status 1 for a kept score.
package com.scoreloop.client.android.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ScoreloopManagerSingleton {
	public static final int STATUS_SCORE_KEPT = 1;
	private static ScoreloopManagerSingleton instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<double[]> board = new ArrayList<double[]>();
	private OnScoreSubmitObserver observer;

	public static void init(Context context, String gameSecret) {
		instance = new ScoreloopManagerSingleton();
	}

	public static ScoreloopManagerSingleton get() {
		if (instance == null) throw new IllegalStateException("ScoreloopManagerSingleton.init was not called");
		return instance;
	}

	public static void destroy() {
		instance = null;
	}

	public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
		this.observer = observer;
	}

	public void onGamePlayEnded(double score, int mode) {
		board.add(new double[] {score, mode});
		final OnScoreSubmitObserver told = observer;
		if (told == null) return;
		mainHandler.post(() -> told.onScoreSubmit(STATUS_SCORE_KEPT, null));
	}
}
