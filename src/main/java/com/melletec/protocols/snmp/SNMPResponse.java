/*
 * Wraps an SNMP4J ResponseEvent and exposes it only through toString, for logging or display.
 */
package com.melletec.protocols.snmp;

import org.snmp4j.event.ResponseEvent;

/**
 * Encapsulates the response event of an SNMP request.
 */
public class SNMPResponse {

	private ResponseEvent responseEvent;

	public SNMPResponse(ResponseEvent responseEvent) {
		this.responseEvent = responseEvent;
	}

	@Override
	public String toString() {
		StringBuilder stb = new StringBuilder();
		// A null event gives "SNMPResponse[null]"; otherwise the user object, error, peer address,
		// request and response are printed in that order via their own toString.
		if (responseEvent != null) {
			stb.append("SNMPResponse[");
			stb.append("userObject=").append(responseEvent.getUserObject());
			stb.append(", error=").append(responseEvent.getError());
			stb.append(", peerAddress=").append(responseEvent.getPeerAddress());
			stb.append(", request=").append(responseEvent.getRequest());
			stb.append(", response=").append(responseEvent.getResponse());
			stb.append("]");
		} else {
			stb.append("SNMPResponse[null]");
		}
		return stb.toString();
	}

}
