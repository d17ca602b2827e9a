package com.melletec.mediation;

/**
 * Same lifecycle as file transfer: create, add requests, start, and close or abort.
 */
public interface NetworkScanSession {

	/** JNDI name under which the service object has been bound in the SLSB container */
	public static final String JNDI_NAME = "melletec/mediation/NetworkScanSession";
	
	/** Name of the topic where network scan events are delivered to listeners */
	public static final String TOPIC_NAME = "topic/NetworkScanMediationTopic";
	
	/**
	 * The returned id identifies the session in every other call.
	 */
	public long createSession();
	
	public void addRequest(long sessionId, NetworkScanMediationRequest request);
	
	public void closeSession(long sessionId);
	
	public void abortSession(long sessionId);
	
	public boolean isSessionRunning(long sessionId);
	
	public void startSession(long sessionId);
	
}
