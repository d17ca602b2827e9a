/*
 * Deprecated callback that turns a list of changed managed objects into managed object requests.
 */
package com.melletec.mo;

import java.util.List;

@Deprecated
public interface EquipmentConfigurationConsistencyStrategy {
	
	public List<ManagedObjectRequest> configurationChanged(List<ManagedObject> changedMOs);
	
}
