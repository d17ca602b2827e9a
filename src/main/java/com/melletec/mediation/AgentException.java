/*
 * Reports a failure the agent itself answered with, kept apart from CommunicationException; every
 * constructor only passes its arguments to MediationException.
 */
package com.melletec.mediation;

/**
 * An error answered by the agent (SNMP error status, TFTP error packet).
 */
public class AgentException extends MediationException {

	public AgentException() {
		super();
	}

	public AgentException(String message, Throwable cause) {
		super(message, cause);
	}

	public AgentException(String message) {
		super(message);
	}

	public AgentException(Throwable cause) {
		super(cause);
	}
}
