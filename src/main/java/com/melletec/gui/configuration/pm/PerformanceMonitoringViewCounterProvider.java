/*
 * Counter provider that can also split one fetched object into counter IDs, values and timestamp.
 */
package com.melletec.gui.configuration.pm;

import com.ngnms.apps.pmcollection.IAvPMCounterProvider;

public interface PerformanceMonitoringViewCounterProvider extends
		IAvPMCounterProvider {
	Object[] getDataAsArray(Object data, String dataContainerName);
}
