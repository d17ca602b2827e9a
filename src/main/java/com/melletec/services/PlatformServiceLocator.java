package com.melletec.services;

import com.melletec.platform.PlatformFactory;

public class PlatformServiceLocator {
	/**
	 * Gets the platform service implementation that is the instance of this interface specific to the
	 * running application as defined in {@link PlatformFactory#getApplicationLayerPlatform()}. Will lookup the service itself.
	 * 
	 * @return The platform service
	 */
	public static PlatformService getPlatformService() {
		// Looks up the service again on every call. The cast fails if the object bound under
		// JNDI_NAME is not a PlatformService.
		return (PlatformService) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup(PlatformService.JNDI_NAME);
	}
}
