/*
 * Marks mediation failures where no answer came back, so callers can tell an unreachable agent
 * from a refused request; every constructor only delegates to MediationException.
 */
package com.melletec.mediation;

/**
 * The agent could not be reached: timeouts and transport failures.
 */
public class CommunicationException extends MediationException {

	public CommunicationException() {
		super();
	}

	public CommunicationException(String message, Throwable cause) {
		super(message, cause);
	}

	public CommunicationException(String message) {
		super(message);
	}

	public CommunicationException(Throwable cause) {
		super(cause);
	}
}
