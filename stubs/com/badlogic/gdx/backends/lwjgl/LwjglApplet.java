// Stand-in for libGDX's LwjglApplet (2011 API): an applet that runs the listener on LwjglCanvas,
// the desktop backend's canvas and loop, sized as the applet is at init(). start() begins or
// resumes the loop, stop() pauses it and destroy() disposes it.
package com.badlogic.gdx.backends.lwjgl;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;

import java.applet.Applet;
import java.awt.BorderLayout;

@SuppressWarnings("removal")
public class LwjglApplet extends Applet {
	private static final long serialVersionUID = 1L;
	private final ApplicationListener listener;
	private LwjglCanvas loop;

	public LwjglApplet(ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
	}

	@Override
	public void init() {
		loop = new LwjglCanvas(listener, ApplicationType.Applet, getWidth(), getHeight());
		setLayout(new BorderLayout());
		add(loop.canvas);
	}

	@Override
	public void start() {
		loop.start();
	}

	@Override
	public void stop() {
		loop.pause();
	}

	@Override
	public void destroy() {
		loop.stop();
	}
}
