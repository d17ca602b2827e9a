/*
 * Checked exception for mediation failures, with the four usual constructor forms passed straight
 * to Exception.
 */
package com.melletec.mediation;

public class MediationException extends Exception {

	public MediationException() {
		super();
	}

	public MediationException(String message, Throwable cause) {
		super(message, cause);
	}

	public MediationException(String message) {
		super(message);
	}

	public MediationException(Throwable cause) {
		super(cause);
	}	
}
