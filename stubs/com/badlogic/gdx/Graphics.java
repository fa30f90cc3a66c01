// Stand-in for libGDX's Graphics (2011 API): the frame's delta time and the drawing size.
package com.badlogic.gdx;

public interface Graphics {
	float getDeltaTime();

	int getWidth();

	int getHeight();
}
