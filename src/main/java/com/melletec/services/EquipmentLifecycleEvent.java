package com.melletec.services;

import java.io.Serializable;

/**
 * Event used by the system to signal various lifecycle events of an {@link Equipment}.
 */
public class EquipmentLifecycleEvent implements Serializable {
	/**
	 * The state of the equipment has changed (i.e. from {@link Equipment#STATE_ADDED} to {@link Equipment#STATE_LICENSED})
	 */
	public static final int EQUIPMENT_STATE_CHANGED = 1;
	
	/**
	 * An equipment was added to the system. That is, created, persisted and the runtime attached to it
	 */
	public static final int EQUIPMENT_ADDED = 2;
	
	/**
	 * An equipment was removed from the system. That is, deleted from the database and runtime is
	 * being stopped or has stopped.
	 */
	public static final int EQUIPMENT_REMOVED = 3;
	
	private long equipmentId;
	/**
	 * Meaningful only for EQUIPMENT_STATE_CHANGED; added and removed events hold Integer.MIN_VALUE
	 * here.
	 */
	private int state;
	private int eventType;
	
	/**
	 * The constructor is private, so these factories are the only way to create events, and they
	 * keep eventType and state consistent.
	 */
	public static EquipmentLifecycleEvent equipmentAddedEvent(long equipmentId) {
		return new EquipmentLifecycleEvent(equipmentId, EQUIPMENT_ADDED, Integer.MIN_VALUE);
	}
	
	public static EquipmentLifecycleEvent equipmentRemovedEvent(long equipmentId) {
		return new EquipmentLifecycleEvent(equipmentId, EQUIPMENT_REMOVED, Integer.MIN_VALUE);
	}
	
	public static EquipmentLifecycleEvent equipmentStateChanged(long equipmentId, int state) {
		return new EquipmentLifecycleEvent(equipmentId, EQUIPMENT_STATE_CHANGED, state);
	}
	
	/**
	 * eventType comes before state. Both are ints, so swapping them still compiles.
	 */
	private EquipmentLifecycleEvent(long equipmentId, int eventType, int state) {
		this.equipmentId = equipmentId;
		this.eventType = eventType;
		this.state = state;
	}
	
	public long getEquipmentId() {
		return equipmentId;
	}
	
	public int getState() {
		return state;
	}
	
	public int getEventType() {
		return eventType;
	}
	
}
