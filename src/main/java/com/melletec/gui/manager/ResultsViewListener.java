/*
 * Receives the newly selected rows whenever a results view's selection changes.
 */
package com.melletec.gui.manager;

import com.melletec.entitymanager.EntityManagerRow;

import java.util.List;

public interface ResultsViewListener {
	void selectionChanged(List<EntityManagerRow> selection);
}
