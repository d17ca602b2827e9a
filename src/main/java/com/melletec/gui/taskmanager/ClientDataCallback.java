package com.melletec.gui.taskmanager;

/**
 * Iterface which specifies the server to client data callback mechanism.
 *
 */
public interface ClientDataCallback 
{
    /**
     * Receives the value of the data object from the server.
     * 
     * @param value
     */
    public void setClientDataValue(Object value);
}
