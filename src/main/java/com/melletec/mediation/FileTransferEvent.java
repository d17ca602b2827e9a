/*
 * Serializable notice of one step in a file transfer session, built only through its static
 * factories, since the constructor is private and there are no setters. Each factory stores the
 * session id, copies the request's user data for request events, and sets one EVENT_TYPE_ code.
 * The fields a factory does not set stay at their defaults (0 or null), so readers should check
 * getEventType before using progress, file data or error.
 */
package com.melletec.mediation;

import java.io.Serializable;

public final class FileTransferEvent implements Serializable {

	public static final int EVENT_TYPE_REQUEST_STARTED = 0;
	public static final int EVENT_TYPE_REQUEST_PROGRESS = 1;
	public static final int EVENT_TYPE_REQUEST_ERROR = 2;
	public static final int EVENT_TYPE_REQUEST_COMPLETED = 3;
	
	/**
	 * Session-level code, kept apart from the request codes 0 to 3.
	 */
	public static final int EVENT_TYPE_SESSION_FINISHED = 10;
	
	
	public static FileTransferEvent requestStarted(long sessionId, FileTransferRequest request) {
		final FileTransferEvent event = new FileTransferEvent();
		event.sessionId = sessionId;
		event.userData = request.getUserData();
		event.eventType = EVENT_TYPE_REQUEST_STARTED;
		return event;
	}
	
	public static FileTransferEvent requestProgress(long sessionId, FileTransferRequest request, long progress) {
		final FileTransferEvent event = new FileTransferEvent();
		event.sessionId = sessionId;
		event.userData = request.getUserData();
		event.progress = progress;
		event.eventType = EVENT_TYPE_REQUEST_PROGRESS;
		return event;
	}

	public static FileTransferEvent requestError(long sessionId, FileTransferRequest request, MediationException error) {
		final FileTransferEvent event = new FileTransferEvent();

		event.sessionId = sessionId;
		event.userData = request.getUserData();
		event.error = error;
		event.eventType = EVENT_TYPE_REQUEST_ERROR;
		return event;
	}
	
	/**
	 * File data is carried only for GET requests.
	 */
	public static FileTransferEvent requestCompleted(long sessionId, FileTransferRequest request) {
		final FileTransferEvent event = new FileTransferEvent();
		event.sessionId = sessionId;
		event.userData = request.getUserData();
		// Example: a request built with the GET constructor carries its fetched bytes here, while
		// a PUT request yields null even when it holds upload data.
		event.fileData = (request.getOperation() == FileTransferRequest.OPERATION_GET) ? request.getFileData() : null;
		event.eventType = EVENT_TYPE_REQUEST_COMPLETED;
		return event;
	}
	
	/**
	 * Only the session id and type are set; user data, progress, file data and error stay null or
	 * 0.
	 */
	public static FileTransferEvent sessionCompleted(long sessionId) {
		final FileTransferEvent event = new FileTransferEvent();
		event.sessionId = sessionId;
		event.eventType = EVENT_TYPE_SESSION_FINISHED;
		return event;
	}
	
	private FileTransferEvent() { }
	
	private Serializable userData;
	
	private long sessionId;
	private int eventType;
	/**
	 * Set only by requestProgress; for every other event type it stays 0.
	 */
	private long progress;
	private byte[] fileData;
	private MediationException error;
	
	
	
	public long getProgress() {
		return progress;
	}
	
	/**
	 * @return the eventType
	 */
	public int getEventType() {
		return eventType;
	}
		
	public long getSessionId() {
		return sessionId;
	}

	public Serializable getUserData() {
		return userData;
	}

	public byte[] getFileData() {
		return fileData;
	}
	
	public MediationException getError() {
		return error;
	}
	

}
