/*
 * Keeps one process-wide wrapper around an SNMPTrapAgentEventNetworkListener and forwards
 * lifecycle and configuration calls to it. The constructor creates the delegate, start recreates
 * it if stop has discarded it, and stop discards it.
 */
package com.melletec.mediation.local;

import com.melletec.mediation.snmp.SNMPTrapAgentEventNetworkListener;

import java.io.IOException;

/**
 * LOCAL Implementation of the SNMPTrapAgentEventNetworkListener -
 * a SINGLETON that delegates to a wrapped listener
 * 
 */
public final class SNMPTrapAgentEventNetworkListenerLocal extends SNMPTrapAgentEventNetworkListener {

	private static SNMPTrapAgentEventNetworkListenerLocal instance = null;
	private SNMPTrapAgentEventNetworkListener delegate = null;

	private SNMPTrapAgentEventNetworkListenerLocal() {
		delegate = new SNMPTrapAgentEventNetworkListener();
	}

	public static SNMPTrapAgentEventNetworkListenerLocal getInstance() {
		if (instance == null) {
			instance = new SNMPTrapAgentEventNetworkListenerLocal();
		}
		return instance;
	}

	/**
	 * Starts the TRAP Listener service
	 */
	public void start() throws IOException {
		// Any failure during start, including an IOException, is rethrown wrapped in a
		// RuntimeException.
		try {
			// After a stop, a fresh delegate is built here, so values set through the setters
			// before the stop are not carried over.
			if (delegate == null)
				delegate = new SNMPTrapAgentEventNetworkListener();
			delegate.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void stop() {
		if (delegate != null) {
			delegate.stop();
			delegate = null;
		}
	}

	/**
	 * The getters and setters need a live delegate. Between stop and the next start the delegate
	 * is null.
	 */
	public int getBatchInterval() {
		return delegate.getBatchInterval();
	}
	public String getIpAddress() {
		return delegate.getIpAddress();
	}
	public int getMaxBatchSize() {
		return delegate.getMaxBatchSize();
	}
	public long getMessageTTL() {
		return delegate.getMessageTTL();
	}
	public int getPort() {
		return delegate.getPort();
	}

	public void setBatchInterval(int batchInterval) {
		delegate.setBatchInterval(batchInterval);
	}
	public void setIpAddress(String ipAddress) {
		delegate.setIpAddress(ipAddress);
	}
	public void setMaxBatchSize(int maxBatchSize) {
		delegate.setMaxBatchSize(maxBatchSize);
	}
	public void setMessageTTL(long messageTTL) {
		delegate.setMessageTTL(messageTTL);
	}
	public void setPort(int port) {
		delegate.setPort(port);
	}
}
