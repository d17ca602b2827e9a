/*
 * Host-side contract that exposes system properties and accepts a mediation agent configuration.
 */
package com.melletec.mediation;

import com.melletec.model.MediationAgentConfiguration;

import java.util.Properties;

public interface MediationAgentHost {


	public Properties getSystemProperties();

	public void setMediationAgentConfiguration(MediationAgentConfiguration configuration);
	
}
