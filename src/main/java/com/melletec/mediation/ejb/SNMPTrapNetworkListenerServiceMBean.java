/*
 * Management interface for the SNMP trap listener service, exposing the bind address, port, batch
 * size, batch interval and message TTL as read-write attributes.
 */
package com.melletec.mediation.ejb;

import org.jboss.system.ServiceMBean;

public interface SNMPTrapNetworkListenerServiceMBean extends ServiceMBean {
	public int getPort();
	public void setPort(int port);
	
	public String getIpAddress();
	public void setIpAddress(String ipAddress);

	public void setMaxBatchSize(int maxBatchSize);
	public int getMaxBatchSize();

	public void setBatchInterval(int batchInterval);
	public int getBatchInterval();
	
	public void setMessageTTL(long ttl);
	public long getMessageTTL();
}
