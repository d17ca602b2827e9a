package com.melletec.services;

/**
 * Service for open and closing sessions. This particular session is managed by JBoss as an EJB stateful session bean, where the container
 * makes sure that the close() method is called on bean removal. This typically occurs when the client is disconnected from the server. JBoss will also
 * use the method in case of high inactivity or timeout for this particular bean
 */
public interface SessionService {
	/**
	 * Method for closing this specific session. Will cause all session and instance state to be removed. Any further
	 * calls from this particular instance will also be removed by the container, causing a client-side connection error
	 * to be thrown by JBoss.
	 */
	public void close();
}
