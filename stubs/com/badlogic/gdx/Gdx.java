// Stand-in for libGDX's Gdx at its 2011 API, written from RainDrop's callers: the static
// holders that a backend fills before it calls create().
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GLCommon;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static Audio audio;
	public static GLCommon gl;
}
