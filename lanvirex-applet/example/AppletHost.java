// Stands in for a browser's applet host, which no longer runs on this JDK: it only does the
// host's part for the applet LanviRex (a Frame holding a new Applet1 at 800x600, init(),
// start(), shown) and ends the program when the window is closed. It is not part of the
// applet's jar. Run against the built applet:
//   java -cp lanvirex-applet/target/lanvirex-applet-1.0.jar lanvirex-applet/example/AppletHost.java

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import lanvirex.Applet1;

public class AppletHost {
  public static void main(String[] args) {
    Frame frame = new Frame("LanviRex");
    Applet1 applet = new Applet1();
    frame.add(applet);
    applet.init();
    applet.start();
    // pack() sizes the frame from the preferred size, so this has to come before it. The
    // setSize(800, 600) done inside init() is not what pack() uses.
    applet.setPreferredSize(new Dimension(800, 600));
    frame.pack();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Closing the window ends the JVM, and with it any animation thread that is still running.
        System.exit(0);
      }
    });
    frame.setVisible(true);
  }
}
