package com.melletec.mediation;

/**
 * Allows the service to be notified of agent events received 
 * on the network.
 */
public interface AgentEventNetworkListener {


	
}
