package com.melletec.gui.selectors;

import com.melletec.gui.SelectorView;
import com.melletec.model.entity.Assembly;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A basic implementation of the SelectorView.
 * 
 * <p>
 * This class manages the selection and the selection data.
 * </p>
 * 
 *
 */
public abstract class AbstractSelectorView<T extends Serializable> implements SelectorView<T> {

	/**
	 * Holds the selction
	 */
	protected List<T> selection = new ArrayList<T>();
	
	/**
	 * Filled only for rows that came as Assembly wrappers, so it can hold fewer entries than
	 * selection.
	 */
	protected List<Assembly<T>> selectionData = new ArrayList<Assembly<T>>();
	
	/**
	 * Returns the selection defined by this selector view.
	 */
	public List<T> getSelection() {
		// Returns the live list, so callers see later changes and can modify it.
		return selection;
    }
	
	/**
	 * Sets the selection defined by this selector view.
	 * The old selection is always cleared; the new selection
	 * is only added if it is not null.
	 */
	public void setSelection(List<T> selection) {
		// Copies into the existing list instead of replacing it, so lists already returned by
		// getSelection stay current.
		this.selection.clear();
		if (selection != null) {
			this.selection.addAll(selection);
		}
	}
	
	/**
	 * Clears both lists; cleanup clears only selection and leaves selectionData as it was.
	 */
	public void clearSelection() {
		selection.clear();
		selectionData.clear();
	}

	/**
	 * @return the selectionData
	 */
	public List<Assembly<T>> getSelectionData() {
		return selectionData;
	}

	/**
	 * @param selectionData the selectionData to set
	 */
	public void setSelectionData(List<Assembly<T>> selectionData) {
		this.selectionData.clear();
		if (selectionData != null) {
			this.selectionData.addAll(selectionData);
		}
	}

	/**
	 * Per default, return true.
	 */
	public boolean close() {
	    return true;
    }

	/**
	 * Cleans up this selector for reuse.
	 */
	public void cleanup() {
	    if(selection != null) {
	    	selection.clear();
	    }
	    
    }
	
	
}
