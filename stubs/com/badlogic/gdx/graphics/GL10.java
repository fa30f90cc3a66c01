// Stand-in for libGDX's GL10 (2011 API): the GL 1.x constants that the screens use.
package com.badlogic.gdx.graphics;

public interface GL10 extends GLCommon {
	int GL_LINE_STRIP = 0x0003;
	int GL_TRIANGLES = 0x0004;
	int GL_TEXTURE_2D = 0x0DE1;
	int GL_BLEND = 0x0BE2;
}
