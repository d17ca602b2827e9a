/*
 * Holds one SNMPTrapV1AgentEventNetworkListener. start builds and starts a new delegate on each
 * call and wraps any failure in a RuntimeException. stop stops the delegate if there is one and
 * then discards it.
 */
package com.melletec.mediation.local;

import com.melletec.mediation.snmp.SNMPTrapV1AgentEventNetworkListener;

public class SNMPTrapV1AgentEventNetworkListenerLocal {

	private static SNMPTrapV1AgentEventNetworkListenerLocal instance;
	private SNMPTrapV1AgentEventNetworkListener delegate;

	public static SNMPTrapV1AgentEventNetworkListenerLocal getInstance() {
		if (instance == null) {
			instance = new SNMPTrapV1AgentEventNetworkListenerLocal();
		}
		return instance;
	}

	private SNMPTrapV1AgentEventNetworkListenerLocal() {
	}

	public void start() {
		delegate = new SNMPTrapV1AgentEventNetworkListener();
		try {
			delegate.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void stop() {
		// The null check lets stop run before start, or twice in a row.
		if ( delegate!=null )
			delegate.stop();
		delegate = null;
	}

}
