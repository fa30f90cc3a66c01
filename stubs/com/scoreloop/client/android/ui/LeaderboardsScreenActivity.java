// Stand-in for Scoreloop's LeaderboardsScreenActivity: a plain activity, as there is no Scoreloop server here.
package com.scoreloop.client.android.ui;

import android.app.Activity;

public class LeaderboardsScreenActivity extends Activity {
}
