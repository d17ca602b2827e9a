package com.melletec.protocols.snmp;

import java.io.Serializable;

/**
 * Wraps the error status information replied by an SNMP peer
 * as <em>Response-PDU</em>.
 */
public class SNMPAgentError implements Serializable {

	private int errorStatus;
	private int errorIndex;
	private String errorStatusText;
	/**
	 * Boxed so that it can be absent; SNMPv2AgentException passes null here.
	 */
	private Integer requestID;

	/**
	 * Arguments come as status, text, index, request ID, which differs from the field order.
	 */
	public SNMPAgentError(int status, String statusText, int index, Integer requestID) {
		super();
		errorStatus = status;
		errorIndex = index;
		errorStatusText = statusText;
		this.requestID = requestID;
	}
	public int getErrorIndex() {
		return errorIndex;
	}
	public int getErrorStatus() {
		return errorStatus;
	}
	public String getErrorStatusText() {
		return errorStatusText;
	}
	public Integer getRequestID() {
		return requestID;
	}

	/**
	 * Return the string representation of this <code>SNMPAgentError</code>.
	 * @return Class name followed by the error status, the status text and the index.
	 */
	@Override
	public String toString() {
		// The request ID is not part of this text.
		return String.format("SNMPAgentError[errorStatus=%d, errorStatusText=%s, errorIndex=%s]", errorStatus, errorStatusText, errorIndex);
	}

}
