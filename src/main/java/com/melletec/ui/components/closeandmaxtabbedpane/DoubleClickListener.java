/*
 * Listener callback invoked with the mouse event of a double-click operation.
 */
package com.melletec.ui.components.closeandmaxtabbedpane;

import java.awt.event.MouseEvent;
import java.util.EventListener;

public interface DoubleClickListener extends EventListener {

	public void doubleClickOperation(MouseEvent e);
}
