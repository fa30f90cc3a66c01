/*
 * Guards RotationChecker behind an API-level test: below level 8 the static initializer throws, so
 * loading this class fails and callers can treat rotation checks as unavailable.
 */
package com.caltavik.raindrop;

import android.os.Build;
import android.view.WindowManager;

public class RotationCheckerWrapper {

	private RotationChecker mInstance;

	static {
		try {
			if (Build.VERSION.SDK_INT < 8) {
				throw new Exception();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Has no body; calling it only forces class initialization and thus the level test.
	 */
	public static void checkAvailable() {
	}

	public RotationCheckerWrapper() {
		mInstance = new RotationChecker();
	}

	public boolean checkOrientation(WindowManager windowMgr) {
		return mInstance.checkOrientation(windowMgr);
	}

}
