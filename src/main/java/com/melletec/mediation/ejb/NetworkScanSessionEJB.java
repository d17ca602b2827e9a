package com.melletec.mediation.ejb;

import com.melletec.mediation.NetworkScanMediationRequest;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote client view of a scan session. Every call crosses RMI, so each method can fail with
 * RemoteException. A caller is expected to create a session, add requests, start it, and then
 * close or abort it using the returned session ID.
 */
public interface NetworkScanSessionEJB extends Remote, EJBObject {

	/**
	 * Schedules a new NetworkScanSession object. Calling this method
	 * does not start the session. It just request the mediation layer to 
	 * schedule a new session and return a session handle to the caller.
	 * 
	 * The model layer can then add one or more requests to the session
	 * and then start the transmission.
	 * 
	 * @return sessionId
	 */
	public long createSession() throws RemoteException;

	/**
	 * Adds a new scan request to an existing session. Calling this method
	 * does not start the session.
	 * @param sessionId the session handle of an existing session
	 * @param request the NetworkScanMediationRequest to be added
	 */
	public void addRequest(long sessionId, NetworkScanMediationRequest request) throws RemoteException;

	/**
	 * Tells the mediation layer not to expect any more requests for this session.
	 * The mediation layer will keep sending responses according to the current session 
	 * till there are no more requests for this session.
	 * @param sessionId the session ID for which the session is being closed 
	 */
	public void closeSession(long sessionId) throws RemoteException;

	/**
	 * Aborts an existing session and removes all outstanding requests for this session.
	 * @param sessionId the session ID to abort
	 */
	public void abortSession(long sessionId) throws RemoteException;

	/**
	 * Check if the session is still running. A session is considered to be running 
	 * till we have received a response for all outstanding requests 
	 * @return the session status
	 */
	public boolean isSessionRunning(long sessionId) throws RemoteException;

	/**
	 * Starts the session. The session can be pre-populated by calling the
	 * {@link NetworkScanSession#addRequest(long, NetworkScanMediationRequest)} before 
	 * starting the session
	 * @param sessionId the session ID to start
	 */
	public void startSession(long sessionId) throws RemoteException;
}
