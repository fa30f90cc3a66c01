/*
 * Desktop applet wrapper that runs the same game with no axis swap.
 */
package com.caltavik.raindrop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplet;

public class RainDropApplet extends LwjglApplet {

	private static final long serialVersionUID = 1L;

	public RainDropApplet(){
		super(new RainDrop(false), false);
	}
}
