/*
 * Manager action that reports a cancellation by passing null to its selection listener, and it is
 * always enabled.
 */
package com.melletec.gui.selectors;

import com.melletec.gui.manager.EntitiesSelectedCallback;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.ManagerAction;

import java.io.Serializable;
import java.util.List;

public class DefaultCancelAction extends ManagerAction {

	private EntitiesSelectedCallback selectionListener;
	
	public DefaultCancelAction(int category) {
		this.name = "Cancel"; //$translator:"Cancel"$
		this.category = category;
	}
	
	@Override
	public void performAction(ManagerView manager) {
		// setSelectionListener must have been called before the action runs, because the listener
		// is used without a null check.
		selectionListener.entitiesSelected(null);
	}

	@Override
	public boolean isEnabled(List<Serializable> selection) {
		return true;
	}

	public EntitiesSelectedCallback getSelectionListener() {
		return selectionListener;
	}

	public void setSelectionListener(EntitiesSelectedCallback selectionListener) {
		this.selectionListener = selectionListener;
	}

	
}
