/*
 * Session-based contract for file transfers. The long id returned by createSession is passed to
 * every other call to add requests, start, close, abort or poll that session.
 */
package com.melletec.mediation;

import java.util.List;

public interface FileTransferService<R extends FileTransferRequest> {

	public long createSession();
	
	public void startSession(long sessionId);
	
	public void addRequest(long sessionId, R request);
	
	public void addRequests(long sessionId, List<R> requests);
	
	public void closeSession(long sessionId);
	
	public void abortSession(long sessionId);
	
	public boolean isSessionRunning(long sessionId);
	
	
}
