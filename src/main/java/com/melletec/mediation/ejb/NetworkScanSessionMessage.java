package com.melletec.mediation.ejb;

import com.melletec.mediation.NetworkScanMediationRequest;
import com.melletec.model.AgentAuthentication;

import java.io.Serializable;

/**
 * Represents a message sent by the NetworkScanSession to update the client about the
 * status of outstanding requests or the session itself.
 */
public class NetworkScanSessionMessage implements Serializable {
	/**
	 * Indicates that the Session was closed. This message is sent when the Session
	 * is closed using the {@link NetworkScanSession#closeSession(long)} method.
	 */
	public static final int MESSAGE_SESSION_CLOSED = 1;
	
	/**
	 * Indicates that the session was aborted. A session is aborted either by a call
	 * to the {@link NetworkScanSession#abortSession(long)} method, or because of some other error 
	 * condition.
	 */
	public final static int MESSAGE_SESSION_ABORTED = 2;

	/**
	 * Indicates that a scan request generated a result.
	 */
	public final static int MESSAGE_REQUEST_RESULT = 3;

	/**
	 * Indicates that a scan request was successfully completed. The message only
	 * indicates that the request has been successfully executed, and that there
	 * were no errors. It does not indicate whether or not a device was found.
	 * If you get a message of type {@link NetworkScanSessionMessage#MESSAGE_REQUEST_RESULT},
	 * then surely the request was successfully completed. But not all 
	 * successfully completed requests will generate a result.  
	 */
	public final static int MESSAGE_REQUEST_COMPLETED = 4;

	/**
	 * Indicates that the request was completed successfully, so that there is 
	 * definitely no error condition. But there was no device found against
	 * the request. 
	 */
	public final static int MESSAGE_NO_DEVICE_FOUND = 5;
	
	/**
	 * Implements Serializable, so AgentAuthentication and NetworkScanMediationRequest must also be
	 * serializable or sending the message fails. The fields from sysObjID to port describe the
	 * agent or device a request reached.
	 */
	private String sysObjID;
	private String sysName;
	private String ipAddress;
	private int port;
	private AgentAuthentication credentials;
	private NetworkScanMediationRequest request;
	/**
	 * Meant to hold one of the MESSAGE_ constants. setStatus does not check the value, and the
	 * default of 0 matches none of them.
	 */
	private int status;
	/**
	 * The handle returned by createSession, which lets a client match the message to its session.
	 */
	private long sessionId;
	
	public long getSessionId() {
		return sessionId;
	}
	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public int getPort() {
		return port;
	}
	public String getSysObjID() {
		return sysObjID;
	}
	public AgentAuthentication getCredentials() {
		return credentials;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * Accepts any int, so callers must pass a MESSAGE_ constant themselves.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	public void setCredentials(AgentAuthentication credentials) {
		this.credentials = credentials;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public void setSysObjID(String sysObjID) {
		this.sysObjID = sysObjID;
	}
	public String getSysName() {
		return sysName;
	}
	public void setSysName(String sysName) {
		this.sysName = sysName;
	}
	public NetworkScanMediationRequest getRequest() {
		return request;
	}
	public void setRequest(NetworkScanMediationRequest request) {
		this.request = request;
	}
}
