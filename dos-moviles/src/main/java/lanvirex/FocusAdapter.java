/*
 * Passes each lost or gained focus event on to the Applet1 given at construction, which handles
 * both.
 */
package lanvirex;

import java.awt.event.FocusEvent;

class FocusAdapter extends java.awt.event.FocusAdapter {
  Applet1 adaptee;

  FocusAdapter(Applet1 adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jFielda2_focusLost(e);
  }

  public void focusGained(FocusEvent e) {
    adaptee.jFielda2_focusGained(e);
  }
  /**
   * Entry point that creates an Applet1 and makes it visible.
   */
  public static void main(String[] args) {
		Applet1 app = new Applet1();
		app.setVisible(true);
	}
}
