// Stand-in for libGDX's desktop LwjglApplication (2011 API): a window with the title and a canvas
// of the given size, where LwjglCanvas runs the listener. Closing the window pauses, then disposes
// it. Drawing is plain Java2D; useGL20 changes nothing.
package com.badlogic.gdx.backends.lwjgl;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class LwjglApplication {
	public LwjglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		final LwjglCanvas loop = new LwjglCanvas(listener, ApplicationType.Desktop, width, height);
		final Frame frame = new Frame(title);
		frame.add(loop.canvas);
		frame.setResizable(false);
		frame.pack();
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				loop.stop();
				frame.dispose();
			}
		});
		frame.setVisible(true);
		loop.canvas.requestFocus();
		loop.start();
	}
}
