/*
 * Holds the sender address, variable bindings and receipt time of an arriving trap; the
 * constructor sets all three and this class has no setters.
 */
package com.melletec.protocols.snmp;

import java.io.Serializable;

/**
 * Base class for SNMP traps.
 */
public class SNMPTrap implements Serializable {
	
	protected String agentAddress;
	protected VarBindList varBindList;
	protected long receivedTime;
	
	public SNMPTrap(String agentAddress, VarBindList varBindList, long receivedTime) {
		this.agentAddress = agentAddress;
		this.varBindList = varBindList;
		this.receivedTime = receivedTime;
	}

	public String getAgentAddress() {
		return agentAddress;
	}

	public VarBindList getVarBindList() {
		return varBindList;
	}

	public long getReceivedTime() {
		return receivedTime;
	}

	@Override
	public String toString() {
		// Shows only the bindings, not the address or time.
		return varBindList.toString();
	}
}
