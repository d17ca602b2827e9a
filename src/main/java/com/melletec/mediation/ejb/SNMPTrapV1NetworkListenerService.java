/*
 * Container-managed service that runs an SNMPTrapV1AgentEventNetworkListener, the same way the
 * general trap service runs its listener, with the same defaults and attributes. The setters only
 * store values. startService creates a new listener, copies in all five settings, then starts it,
 * so later changes take effect only after a restart. stopService stops and releases that listener
 * and needs startService to have run first.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.snmp.SNMPTrapV1AgentEventNetworkListener;

import org.apache.log4j.Logger;
import org.jboss.system.ServiceMBeanSupport;

public class SNMPTrapV1NetworkListenerService extends ServiceMBeanSupport implements SNMPTrapV1NetworkListenerServiceMBean {
	private SNMPTrapV1AgentEventNetworkListener delegate;
	
	private static final Logger log = Logger.getLogger(SNMPTrapV1NetworkListenerService.class);
	
	/**
	 * The wildcard IPv4 address and the standard SNMP trap port below match the general trap
	 * service, so both services default to the same address and port.
	 */
	private String ipAddress = "0.0.0.0";
	private int port = 162;
	private int maxBatchSize = 100;
	private int batchInterval = 500;
	private long messageTTL = 180000;
	
	public SNMPTrapV1NetworkListenerService() {
	}

	public String getName() {
		return "SNMPTrapV1NetworkListenerService";
	}

	/**
	 * Each start creates a new V1 listener from the current field values.
	 */
	public void startService() throws Exception {
		delegate = new SNMPTrapV1AgentEventNetworkListener();
		delegate.setIpAddress(ipAddress);
		delegate.setPort(port);
		delegate.setBatchInterval(batchInterval);
		delegate.setMaxBatchSize(maxBatchSize);
		delegate.setMessageTTL(messageTTL);
		
		delegate.start();
	}

	/**
	 * Clearing the reference lets a later startService build a new listener.
	 */
	public void stopService() {
		delegate.stop();
		delegate = null;
	}

	public int getBatchInterval() {
		return batchInterval;
	}

	public void setBatchInterval(int batchInterval) {
		this.batchInterval = batchInterval;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getMaxBatchSize() {
		return maxBatchSize;
	}

	public void setMaxBatchSize(int maxBatchSize) {
		this.maxBatchSize = maxBatchSize;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	@Override
	public long getMessageTTL() {
		return messageTTL;
	}

	@Override
	public void setMessageTTL(long messageTTL) {
		this.messageTTL = messageTTL;
	}
}
