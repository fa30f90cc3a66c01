// Stand-in for a browser's applet host, which no longer exists: it does the host's part and no
// more. It puts a new applet of the class named by the first argument in a 480x800 frame, calls
// init() and start(), and stop() and destroy() when the frame closes.
package appletviewer;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

@SuppressWarnings("removal")
public class AppletViewer {
	public static void main(String[] args) throws Exception {
		final Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		final Frame frame = new Frame(applet.getClass().getSimpleName());
		applet.setPreferredSize(new Dimension(480, 800));
		frame.add(applet);
		frame.setResizable(false);
		frame.pack();
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				frame.dispose();
			}
		});
		frame.setVisible(true);
		applet.init();
		applet.validate();
		applet.start();
	}
}
