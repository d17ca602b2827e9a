/*
 * Contract for a managed object that can be serialized, cloned and validated. Each one exposes a
 * row key, a change strategy and its network resource configuration.
 */
package com.melletec.mo;

import com.melletec.model.Validatable;

import java.io.Serializable;

public interface ManagedObject extends Serializable, Cloneable, Validatable {
	public String getRowKey();

	public ManagedObjectChangeStrategy getChangeStrategy();
	
	public NetworkResourceConfiguration getNRConfiguration();
	
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration);
	
	public ManagedObject clone();
}
