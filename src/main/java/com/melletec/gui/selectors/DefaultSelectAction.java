/*
 * Manager action that passes the manager's current selection to a listener. It is enabled only
 * while the selection holds between one and maxSelection entries.
 */
package com.melletec.gui.selectors;

import com.melletec.gui.manager.EntitiesSelectedCallback;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.ManagerAction;

import java.io.Serializable;
import java.util.List;

/**
 * A default selction action used by the selectors
 * 
 * 
 */
public class DefaultSelectAction extends ManagerAction {

	protected EntitiesSelectedCallback selectionListener;
	private int maxSelection;
	
	public DefaultSelectAction(int category) {
		// Integer.MAX_VALUE in effect sets no upper limit.
		this(category, Integer.MAX_VALUE);
	}
	
	public DefaultSelectAction(int category, int maxSelection) {
		this.name = "Select"; //$translator:"Select"$
		this.category = category;
		this.maxSelection = maxSelection;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void performAction(ManagerView manager) {
		// The listener must be set before the action runs, because it is not checked for null.
		selectionListener.entitiesSelected(manager.getSelection());
	}

	@Override
	public boolean isEnabled(List<Serializable> selection) {
		// With maxSelection 1, an empty selection disables the action, one entry enables it and
		// two entries disable it again.
		return selection.size() > 0 && selection.size() <= maxSelection ;
	}

	public EntitiesSelectedCallback getSelectionListener() {
		return selectionListener;
	}

	public void setSelectionListener(EntitiesSelectedCallback selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * @return the maxSelection
	 */
	public int getMaxSelection() {
		return maxSelection;
	}

	/**
	 * @param maxSelection the maxSelection to set
	 */
	public void setMaxSelection(int maxSelection) {
		this.maxSelection = maxSelection;
	}
	
	
}
