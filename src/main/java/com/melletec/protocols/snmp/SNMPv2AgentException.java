/*
 * Agent error carrying an SNMPv2 exception code; inherited status and index are 0, text empty,
 * request ID null.
 */
package com.melletec.protocols.snmp;

/**
 * Signals a special SNMPv2 exception.
 */
public class SNMPv2AgentException extends SNMPAgentError {

	private int exception;

	public SNMPv2AgentException(int flag) {
		super(0, "", 0, null);
		exception = flag;
	}
	
	public int getException() {
		return exception;
	}
	
	@Override
	public String toString() {
		final String str;
		// Known codes print by name, e.g. 0x81 gives "SNMPv2AgentException[NOSUCHINSTANCE]";
		// others give "exception=5"-style text.
		switch (exception) {
			case SNMPTypes.NOSUCHOBJECT:
				str = "NOSUCHOBJECT";
				break;
			case SNMPTypes.NOSUCHINSTANCE:
				str = "NOSUCHINSTANCE";
				break;
			case SNMPTypes.ENDOFMIBVIEW:
				str = "ENDOFMIBVIEW";
				break;
			default:
				str = String.format("exception=%d", exception);
		}
		return String.format("SNMPv2AgentException[%s]", str);
	}

}
