/*
 * Callback that CounterSelectorSupport.translateNodes invokes once per untranslated counter node.
 */
package com.melletec.performance.viewer;

import com.ngnms.apps.pmcollection.AvPMCounterNode;

public interface CounterNodeInternationalizer
{
	public void translateNode(AvPMCounterNode node);
}
