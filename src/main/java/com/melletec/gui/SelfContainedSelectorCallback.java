package com.melletec.gui;

import java.util.List;

/**
 * Receives the selection from a SelfContainedSelectorView once it is confirmed.
 */
public interface SelfContainedSelectorCallback {
	
	/**
	 * entitiesSelected: called when the selection is confirmed.
	 * @param objects
	 */
	public void entitiesSelected(List objects);
	
}
