package com.melletec.protocols.snmp;

import com.melletec.model.SNMPManagementInterface;
import com.melletec.protocols.snmp.impl.snmp4j.SNMP4JCommunityBasedSession;
import com.melletec.protocols.snmp.impl.snmp4j.SNMP4JTrapListener;
import com.melletec.protocols.snmp.impl.snmp4j.SNMP4JTrapV1Listener;

import java.io.IOException;

/**
 * Factory for creating instances of an {@link SNMPSession} for accessing
 * SNMP managed devices.
 */
public class SNMPFactory {

	/**
	 * Private constructor to inhibit instantiation of <code>SNMPFactory</code>
	 */
	private SNMPFactory() {
	}

	/**
	 * Create an appropriate <code>SNMPSession</code> from 
	 * an <code>SNMPManagementInterface</code> describing the agent
	 * this session should be bound to. The version of the <code>SNMPManagementInterface</code>
	 * indicates the session type to be created.
	 * @param agentInfo describes the information about the agent the SNMP session is bound to.
	 * @return a community based session for v1 and v2c, otherwise <code>null</code>.
	 * @throws SNMPException
	 */
	public static SNMPSession createSession(SNMPManagementInterface agentInfo) throws SNMPException {

	// check and prepare
		SNMPSession session = null;

	// create and do further configuration
		switch (agentInfo.getVersion()) {
		// v1 and v2c share the community-based session. Every other version leaves the session
		// null, so callers must check the result.
		case SNMP.v1:
		case SNMP.v2c:
			session = new SNMP4JCommunityBasedSession(agentInfo);
			break;
		case SNMP.v3: // FIXME
		default: ;
		}

	return session;
}

	/**
	 * Returns the version-independent listener; the deprecated methods below create the v1-only
	 * listener type instead.
	 */
	public static SNMPTrapListener createTrapListener(String address, int port) throws IOException {
		return new SNMP4JTrapListener(address, port);
	}

	/**
	 * Port-only variant; opening the listener may fail with IOException.
	 */
	public static SNMPTrapListener createTrapListener(int port) throws IOException {
		return new SNMP4JTrapListener(port);
	}

	@Deprecated
	public static SNMPTrapV1Listener createSNMPTrapV1Listener(String address, int port) throws IOException {
		return new SNMP4JTrapV1Listener(address, port);
	}

	@Deprecated
	public static SNMPTrapV1Listener createSNMPTrapV1Listener(int port) throws IOException {
		return new SNMP4JTrapV1Listener(port);
	}

}
