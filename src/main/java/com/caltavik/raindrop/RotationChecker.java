/*
 * Reports whether the default display is turned a quarter turn, at 90 or 270 degrees, from its
 * natural orientation.
 */
package com.caltavik.raindrop;

import android.view.Surface;
import android.view.WindowManager;

public class RotationChecker {
	public boolean checkOrientation(WindowManager windowMgr){
        int rotationIndex = windowMgr.getDefaultDisplay().getRotation();        
        boolean swapAxisOn = rotationIndex == Surface.ROTATION_90 || rotationIndex == Surface.ROTATION_270;
		return swapAxisOn;
		
	}

}
