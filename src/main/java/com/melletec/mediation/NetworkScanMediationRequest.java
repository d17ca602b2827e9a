/*
 * Serializable scan request over an IP address range that carries a list of agent authentications,
 * a retry count, a timeout and an optional user id.
 */
package com.melletec.mediation;

import com.melletec.model.AgentAuthentication;
import com.melletec.util.IpAddressRange;

import java.io.Serializable;
import java.util.List;

public class NetworkScanMediationRequest implements Serializable {

	private IpAddressRange range;
	private List<AgentAuthentication> credentials;
	/**
	 * Retries and timeout are boxed, so either may be null; nothing in this class checks them.
	 */
	private Integer retries;
	private Long timeout;
	private Integer userId;
	
	public NetworkScanMediationRequest(IpAddressRange range,
			List<AgentAuthentication> credentials, Integer retries,
			Long timeout) {
		// The four-argument form leaves userId null; setUserId can add it later, and userId is the
		// only field that can change after construction.
		this(range, credentials, retries, timeout, null);	
	}		

	public NetworkScanMediationRequest(IpAddressRange range,
			List<AgentAuthentication> credentials, Integer retries,
			Long timeout, Integer userId) {
		super();
		this.range = range;
		this.credentials = credentials;
		this.retries = retries;
		this.timeout = timeout;
		this.userId = userId;
	}
	
	public IpAddressRange getRange() {
		return range;
	}
	public List<AgentAuthentication> getCredentials() {
		return credentials;
	}
	public Integer getRetries() {
		return retries;
	}
	public Long getTimeout() {
		return timeout;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
