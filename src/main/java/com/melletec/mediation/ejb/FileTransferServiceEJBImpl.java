/*
 * Abstract session bean base for file transfer services. Subclasses supply the real service in
 * createDelegate, which is called at creation and again at each activation, and each session
 * operation is forwarded to that delegate. Since activation builds a new delegate, any state the
 * old one held is carried over only if createDelegate returns a shared service.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.FileTransferRequest;
import com.melletec.mediation.FileTransferService;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Generic implementation for an EJB which implements FileTransferService
 */
public abstract class FileTransferServiceEJBImpl<R extends FileTransferRequest> implements SessionBean,
        FileTransferService<R>
{

    private SessionContext ctx;
    /**
     * Transient, so it is rebuilt by createDelegate in ejbActivate and not restored from the
     * passivated state.
     */
    private transient FileTransferService<R> delegate;

    /**
     * Its result is used for every business call on this bean instance, so it has to return a
     * non-null service.
     */
    public abstract FileTransferService<R> createDelegate();

    public void ejbCreate() throws EJBException, RemoteException
    {
        delegate = createDelegate();
    }

    public void ejbActivate() throws EJBException, RemoteException
    {
        delegate = createDelegate();
    }

    public void ejbPassivate() throws EJBException, RemoteException
    {
    }

    public void ejbRemove() throws EJBException, RemoteException
    {
    }

    public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException
    {
        this.ctx = ctx;
    }

    /**
     * Session ids come from the delegate, so they only have meaning to a delegate that shares that
     * session state.
     */
    public long createSession()
    {
        return delegate.createSession();
    }

    public void startSession(long sessionId)
    {
        delegate.startSession(sessionId);
    }

    public void addRequest(long sessionId, R request)
    {
        delegate.addRequest(sessionId, request);
    }

    public void addRequests(long sessionId, List<R> requests)
    {
        delegate.addRequests(sessionId, requests);
    }

    public void closeSession(long sessionId)
    {
        delegate.closeSession(sessionId);
    }

    public void abortSession(long sessionId)
    {
        delegate.abortSession(sessionId);
    }

    public boolean isSessionRunning(long sessionId)
    {
        return delegate.isSessionRunning(sessionId);
    }
}
