/*
 * Exception that carries the agent error reported in an SNMP response and builds its message from
 * that error.
 */
package com.melletec.protocols.snmp;

/**
 * Signals a SNMP request-response error
 */
public class SNMPAgentErrorException extends SNMPException {

	private SNMPAgentError agentError;

	public SNMPAgentErrorException(SNMPAgentError agentError) {
		this.agentError = agentError;
	}

	@Override
	public String getMessage() {
		// The prefix depends on the wrapped type; a null agentError yields "Agent
		// exception:null!".
		return "Agent "+(agentError instanceof SNMPv2AgentException ? "error:" : "exception:")+agentError+"!";
	}

	public SNMPAgentError getAgentError() {
		return agentError;
	}

}
