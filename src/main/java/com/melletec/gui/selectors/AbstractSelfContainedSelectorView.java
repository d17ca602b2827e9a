/*
 * Selector view base that reports chosen entities through a callback supplied by its host.
 * setCallback must be called before fireEntitesSelected, which uses the stored callback without a
 * null check.
 */
package com.melletec.gui.selectors;

import com.melletec.gui.SelfContainedSelectorCallback;
import com.melletec.gui.SelfContainedSelectorView;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractSelfContainedSelectorView<T extends Serializable>  
	extends AbstractSelectorView<T> 
	implements SelfContainedSelectorView<T> {

	private SelfContainedSelectorCallback callback;

	public void setCallback(SelfContainedSelectorCallback callback) {
		this.callback = callback;
	}
	
	protected void fireEntitesSelected(List<T> selectedEntities) {
		callback.entitiesSelected(selectedEntities);
	}
}
