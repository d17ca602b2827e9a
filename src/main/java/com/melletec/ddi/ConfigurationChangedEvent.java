/*
 * Describes one configuration change on an equipment: its network resource name, the managed
 * object class affected, a set of changed instance names, and a flag for asynchronous processing.
 * errode lets one event subtract another's instances from its own and reports when none are left.
 */
package com.melletec.ddi;

import com.melletec.mo.ManagedObject;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

public class ConfigurationChangedEvent implements Serializable {
	private static final long serialVersionUID = -8792404600478424786L;

	private long equipmentId;
	private String networkResourceName;
	private Class<? extends ManagedObject> moClass;
	private HashSet<String> instances;
	
	/**
	 * False unless the five-argument constructor sets it.
	 */
	private boolean asyncProcess= false;
	
	public ConfigurationChangedEvent(long equipmentId, String networkResourceName, Class<? extends ManagedObject> moClass, Collection<String> instances) {
		this.equipmentId = equipmentId;
		this.networkResourceName = networkResourceName;
		this.moClass = moClass;
		// Copying into a HashSet merges duplicate names and gives errode a set it may shrink in
		// place; a null collection throws here.
		this.instances = new HashSet<String>(instances);
	}
	
	public ConfigurationChangedEvent(long equipmentId, String networkResourceName, Class<? extends ManagedObject> moClass, Collection<String> instances,boolean asyncProcess) {
		this(equipmentId, networkResourceName, moClass, instances);
		this.asyncProcess = asyncProcess;
	}
	
	/**
	 * @return the equipmentId
	 */
	public long getEquipmentId() {
		return equipmentId;
	}
	
	/**
	 * @return the moClass
	 */
	public Class<? extends ManagedObject> getMoClass() {
		return moClass;
	}
	
	/**
	 * @return the networkResourceName
	 */
	public String getNetworkResourceName() {
		return networkResourceName;
	}
	
	/**
	 * @return the instances
	 */
	public Collection<String> getInstances() {
		return instances;
	}
	
	/**
	 * @return the asyncProcess
	 */
	public boolean isAsyncProcess() {
		return asyncProcess;
	}
	
	/**
	 * Only when equipment id, resource name and class all match are the other event's instances
	 * removed from this one; e.g. {a,b} eroded by {a} leaves {b} and returns false, while eroded
	 * by {a,b} returns true. Only this event changes.
	 */
	public boolean errode(ConfigurationChangedEvent other) {
		if (equipmentId == other.equipmentId &&
			networkResourceName.equals(other.networkResourceName) &&
			moClass.equals(other.moClass)) {
			instances.removeAll(other.instances);
			return instances.isEmpty();
		} else {
			return false;
		}
	}
}
