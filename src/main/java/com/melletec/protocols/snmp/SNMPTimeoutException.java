/*
 * Adds no fields or behaviour to SNMPException; each of its four constructors forwards its
 * arguments unchanged to the SNMPException constructor with the same parameters.
 */
package com.melletec.protocols.snmp;

/**
 * Signals a SNMP request-response timeout
 */
public class SNMPTimeoutException extends SNMPException {

	public SNMPTimeoutException() {
		super();
	}

	public SNMPTimeoutException(String string,
			Throwable throwable) {
		super(string, throwable);
	}

	public SNMPTimeoutException(String s) {
		super(s);
	}

	public SNMPTimeoutException(Throwable throwable) {
		super(throwable);
	}

}
