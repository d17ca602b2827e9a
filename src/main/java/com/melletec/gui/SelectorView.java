package com.melletec.gui;

import com.melletec.model.entity.Assembly;

import java.io.Serializable;
import java.util.List;

/**
 * The amount of functionality provided by this interface is not finaly final. 
 * However, we need some indication that the view is done and we need to be able to ask anything interesting about it
 */
public interface SelectorView<T extends Serializable> extends View{

	/**
	 * Clears the selector (e.g. unchecks all the checkboxes)
	 */
	public void clearSelection();
	
	/**
	 * @return The corresponding entity objects of the current selection.
	 */
	public List<T> getSelection();

	/**
	 * @return The list of selection data for the current selection.
	 */
	public List<Assembly<T>> getSelectionData();

}
