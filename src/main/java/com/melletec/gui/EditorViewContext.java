package com.melletec.gui;

import java.io.Serializable;

/**
 * Interface implemented by the GUI framework to encapsulate functionality common to editor views.
 * For example, the save routine.
 */
public interface EditorViewContext <T extends Serializable> {
	
	/**
	 * Commits the edited entity to the session, as described at EditorView.setEntityContext.
	 */
	public T save();
}
