/*
 * Desktop entry point opening the game in a 480 by 800 window.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

public class DesktopStarter {

	public static void main(String[] args) {
		new LwjglApplication(new RainDrop(false), "RainDrop", 480, 800, false);

	}

}
