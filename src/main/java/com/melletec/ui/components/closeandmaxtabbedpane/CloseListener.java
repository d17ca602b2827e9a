/*
 * Callback interface that receives the mouse event for a close operation.
 */
package com.melletec.ui.components.closeandmaxtabbedpane;

import java.awt.event.MouseEvent;
import java.util.EventListener;

public interface CloseListener extends EventListener {

	public void closeOperation(MouseEvent e);

}
