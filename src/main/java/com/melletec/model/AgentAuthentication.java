package com.melletec.model;

import java.io.Serializable;

/**
 * Base element for different authentication mechanisms.
 * <p>
 * Authentication is used in three different contexts:
 *  - configuration of a an equipment agent 
 *  - authentication against the partner agent 
 *  - validation of received events.
 *
 */
public abstract class AgentAuthentication implements Serializable
{
    /**
     * Abstract and without state; each mechanism adds its own fields in a subclass.
     */
    public AgentAuthentication()
    {
        super();
    }

}
