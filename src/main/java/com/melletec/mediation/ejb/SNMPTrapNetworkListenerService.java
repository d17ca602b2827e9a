/*
 * Container-managed service that runs an SNMPTrapAgentEventNetworkListener, with its address,
 * port, batching and TTL settings exposed as management attributes. The setters only change
 * fields. startService copies those values into a new listener and starts it, so changes made
 * after start reach the listener only after a stop and a new start. stopService stops the listener
 * and drops it, so startService must have run first.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.snmp.SNMPTrapAgentEventNetworkListener;

import org.apache.log4j.Logger;
import org.jboss.system.ServiceMBeanSupport;

public class SNMPTrapNetworkListenerService extends ServiceMBeanSupport implements SNMPTrapNetworkListenerServiceMBean {
	private static final Logger log = Logger.getLogger(SNMPTrapNetworkListenerService.class);
	
	private SNMPTrapAgentEventNetworkListener delegate;
	
	/**
	 * The wildcard IPv4 address, so by default the listener binds on all local interfaces.
	 */
	private String ipAddress = "0.0.0.0";
	/**
	 * The standard SNMP trap port is the default.
	 */
	private int port = 162;
	private int maxBatchSize = 100;
	private int batchInterval = 500;
	private long messageTTL = 180000;
	
	public SNMPTrapNetworkListenerService() {
	}

	public String getName() {
		return "SNMPTrapNetworkListenerService";
	}

	/**
	 * Builds a fresh listener on each start and hands it all five settings before start, so it
	 * starts with the current values.
	 */
	public void startService() throws Exception {
		delegate = new SNMPTrapAgentEventNetworkListener();
		delegate.setIpAddress(ipAddress);
		delegate.setPort(port);
		delegate.setBatchInterval(batchInterval);
		delegate.setMaxBatchSize(maxBatchSize);
		delegate.setMessageTTL(messageTTL);
		
		delegate.start();
	}

	/**
	 * Nulls the reference after stopping so that the next startService creates a new listener.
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
