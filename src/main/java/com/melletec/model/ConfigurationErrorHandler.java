package com.melletec.model;

import com.melletec.mediation.AgentException;
import com.melletec.services.EquipmentAgentException;

/**
 * Callers check accept for an equipment before calling handleConfigError, which turns an agent
 * error into an equipment-level exception.
 */
public interface ConfigurationErrorHandler
{
    /**
     * Does this equipment handler handle the equipment's configuration errors?
     */
    boolean accept(Equipment equipment);

    /**
     * Handles equipment-specific configuration exceptions.
     *
     * @param agentException that occured.
     */
    EquipmentAgentException handleConfigError(AgentException agentException, Equipment equipment);
}
