/*
 * Listener callback invoked with the mouse event for the popup-outside operation.
 */
package com.melletec.ui.components.closeandmaxtabbedpane;

import java.awt.event.MouseEvent;
import java.util.EventListener;

public interface PopupOutsideListener extends EventListener {

	public void popupOutsideOperation(MouseEvent e);
}
