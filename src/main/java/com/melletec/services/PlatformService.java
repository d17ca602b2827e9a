package com.melletec.services;

/**
 * Service used for communicating with the platform the application is running on
 */
public interface PlatformService {
	/**
	 * Topic used to signal when the platform has started initializing, gets all persistence and logic
	 * in place and is registering to be able to listen to cloud messages.
	 */
	public static final String STARTUP_TOPIC = "topic/Platform";
	
	/**
	 * Name that PlatformServiceLocator uses to look up this service.
	 */
	public static final String JNDI_NAME = "melletec/PlatformService";
	
	/**
	 * Sends the initialization signal to all applications running in this instance.
	 */
	public void sendInitializationSignal();
}
