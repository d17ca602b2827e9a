/*
 * Checked exception whose four constructors pass the message and cause straight to Exception, so
 * callers can catch every session failure through this one type.
 */
package com.melletec.protocols.snmp;

/**
 * Base of the errors raised by an SNMP session: agent errors and timeouts extend it.
 */
public class SNMPException extends Exception {

	public SNMPException() {
		super();
	}

	public SNMPException(String message, Throwable cause) {
		super(message, cause);
	}

	public SNMPException(String message) {
		super(message);
	}

	public SNMPException(Throwable cause) {
		super(cause);
	}
}
