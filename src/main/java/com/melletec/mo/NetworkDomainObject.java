package com.melletec.mo;

import java.io.Serializable;

/**
 * Interface for all Network Domain Objects that present a remote resource in the network domain.
 */
public interface NetworkDomainObject extends Serializable {
	/**
	 * Same signature as in ManagedObject, so one class can implement both.
	 */
	public String getRowKey();
}
