// Stand-in for Scoreloop's ProfileScreenActivity: a plain activity, as there is no Scoreloop server here.
package com.scoreloop.client.android.ui;

import android.app.Activity;

public class ProfileScreenActivity extends Activity {
}
