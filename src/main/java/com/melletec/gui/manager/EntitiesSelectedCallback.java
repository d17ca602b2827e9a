/*
 * Callback contract that receives the list of selected entity identifiers.
 */
package com.melletec.gui.manager;

import java.io.Serializable;
import java.util.List;

public interface EntitiesSelectedCallback {
	public void entitiesSelected(List<Serializable> selection);
}
