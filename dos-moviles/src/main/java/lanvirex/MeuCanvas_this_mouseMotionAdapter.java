/*
 * Passes mouse drags on to the MeuCanvas given at construction; other motion events keep
 * MouseMotionAdapter's empty defaults.
 */
package lanvirex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

    class MeuCanvas_this_mouseMotionAdapter extends MouseMotionAdapter {
		  MeuCanvas adaptee;

		  MeuCanvas_this_mouseMotionAdapter(MeuCanvas adaptee) {
		    this.adaptee = adaptee;
		  }
		  public void mouseDragged(MouseEvent e) {
		    adaptee.this_mouseDragged(e);
		  }
		}
