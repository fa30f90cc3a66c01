// Stand-in for libGDX's GLCommon (2011 API): the GL calls that the screens make.
package com.badlogic.gdx.graphics;

public interface GLCommon {
	int GL_COLOR_BUFFER_BIT = 0x4000;

	void glClearColor(float red, float green, float blue, float alpha);

	void glClear(int mask);

	void glEnable(int cap);

	void glDisable(int cap);

	void glLineWidth(float width);
}
