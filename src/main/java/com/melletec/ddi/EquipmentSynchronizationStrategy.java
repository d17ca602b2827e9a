package com.melletec.ddi;

import com.melletec.mediation.MediationException;
import com.melletec.model.AgentEvent;
import com.melletec.model.events.EntityEvent;

import java.util.List;

/**
 * There is one strategy per equipment, obtained from DDInterface.getSynchronizationStrategy. When
 * configurationChanged returns a non-empty list, the original event was not accepted and the
 * returned events take its place.
 */
public interface EquipmentSynchronizationStrategy {
	/**
	 * Alarms for the equipment that are in a state inconsistent
	 * with the configuration are raised. Also this function is 
	 * responsible for updating the equipment status.
	 */
	public void synchronizeState();
	/**
	 * If able to accept the ConfigurationChangedEvent, an empty list
	 * is returned. Otherwise a list of events is returned, split
	 * in a set of valid events.
	 * @param event
	 * @throws ConfigurationNotSynchronizedException
	 */
	public List<ConfigurationChangedEvent> configurationChanged(ConfigurationChangedEvent event)
		throws ConfigurationNotSynchronizedException;
	
	/**
	 * Download config from device.
	 */
	public void downloadConfiguration() throws MediationException;
	
	/**
	 * Alarm raised for the resource with a proper status, and all components
	 * of that resource are unregistered.
	 * @param evt
	 */
	public void setUnreachable(EntityEvent evt);
	
	public void processAgentEvent(AgentEvent evt) throws MediationException;
}
