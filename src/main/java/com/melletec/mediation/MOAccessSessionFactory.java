/*
 * Opens a managed-object access session for a management interface and its network resource
 * handler.
 */
package com.melletec.mediation;

import com.melletec.model.ManagementInterface;

public interface MOAccessSessionFactory {

	public MOAccessSession createAccessSession(ManagementInterface managementInterface, NetworkResourceHandler networkResourceHandler) throws MediationException;
	
}
