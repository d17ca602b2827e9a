package com.melletec.model;

/**
 * Implemented by entities that expose an interface for polling their data.
 */
public interface Manageable {

    /**
     * @return         The interface that allows management of a specific entity
     */
    public ManagementInterface getManagementInterface();

}
