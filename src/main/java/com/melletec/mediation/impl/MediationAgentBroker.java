/*
 * Keeps a map from mediation agent name to MediationAgentConfiguration. registerMediationAgent
 * looks a name up in it, and brokerRequest returns an empty string for any address.
 */
package com.melletec.mediation.impl;

import com.melletec.model.MediationAgentConfiguration;
import com.melletec.util.IpAddress;

import java.util.HashMap;

public class MediationAgentBroker {

	private HashMap<String,MediationAgentConfiguration> mediationAgents = new HashMap<String,MediationAgentConfiguration>();
	private Thread keepAliveThread;
	
	public void registerMediationAgent(String mediationAgentName) {
		MediationAgentConfiguration config=mediationAgents.get(mediationAgentName);
	}
	
	public String brokerRequest(IpAddress ipAddress) {
		return "";
	}
	
}
