// Stand-in for libGDX's Application (2011 API): tells the game which backend runs it.
package com.badlogic.gdx;

public interface Application {
	enum ApplicationType {
		Android, Desktop, Applet
	}

	ApplicationType getType();
}
