package com.melletec.gui;

import java.io.Serializable;

/**
 * Selector view that reports confirmed selections itself through a registered callback.
 */
public interface SelfContainedSelectorView<T extends Serializable> extends SelectorView<T>{

	/**
	 * setCallback: set a callback when entities are selected
	 * @param callback
	 */
	public void setCallback(SelfContainedSelectorCallback callback);
	 
}
