/*
 * Listener callback that receives the mouse event for a max operation.
 */
package com.melletec.ui.components.closeandmaxtabbedpane;

import java.awt.event.MouseEvent;
import java.util.EventListener;

public interface MaxListener extends EventListener {

	public void maxOperation(MouseEvent e);

}
