package com.melletec.model;

import java.io.Serializable;

/**
 * Events from agents (such as alarms) implement this interface.
 * <p>
 * Since various agent interfaces are used (SNMP, CORBA, TL1, ...) for
 * communication with vendor equipment, various specialized versions
 * of this interface will exist, one for each type of interface.
 *
 */
public interface AgentEvent extends Serializable
{
    /**
     * Returns a key identifying the sending agent.
     * <p>
     * The key is used in conjunction with an authorization mechanism.
     */
    public String getAgentKey();

    /**
     * Timestamp of event computed or deduced by the sending agent.
     * @return  milliseconds since 1970/01/01 architecture-dependent granularity. 
     */
    public long getAgentEventTimestamp();

    /**
     * Timestamp when event was received by the equipment manager on the management server.
     * @return  milliseconds since 1970/01/01 architecture-dependent granularity.
     */
    public long getReceivedTime();
    
}
