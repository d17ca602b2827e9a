/*
 * Remote view of a file transfer service that is generic in its request type. Requests are grouped
 * into sessions, each named by the long id returned from createSession. There are operations to
 * add one or many requests, to start, close or abort a session, and to ask whether it is running.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.FileTransferRequest;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Remote EJB Interface for file transfer services
 */
public interface FileTransferServiceEJB<R extends FileTransferRequest> extends Remote, EJBObject
{
    long createSession() throws RemoteException;
    void startSession(long sessionId) throws RemoteException;
    void addRequest(long sessionId, R request) throws RemoteException;
    void addRequests(long sessionId, List<R> requests) throws RemoteException;
    void closeSession(long sessionId) throws RemoteException;
    void abortSession(long sessionId) throws RemoteException;
    boolean isSessionRunning(long sessionId) throws RemoteException;

}
