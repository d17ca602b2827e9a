package com.melletec.mediation.ejb;

import com.melletec.mediation.FileTransferRequest;
import com.melletec.mediation.FileTransferService;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.ejb.MBeanProxyFactory;

import java.util.List;

import org.jboss.system.ServiceMBeanSupport;

/**
 * Support class for implementation of file transfer services as managed beans.
 */
public abstract class FileTransferServiceMBeanSupport<R extends FileTransferRequest>
        extends ServiceMBeanSupport
        implements FileTransferServiceMBean<R>
{
    /**
     * Null before startService and after stopService. Service methods called then fail with
     * NullPointerException.
     */
    private FileTransferService<R> delegate;

    /**
     * In this method, implementing classes create their delegates. This method is called by
     * {@link #startService()}
     * @return the service implementation.
     */
    protected abstract FileTransferService<R> createDelegate();

    /**
     * In this method, implementing classes destroy their delegates. This method is called by
     * {@link #stopService()}
     * @param transferService - the service implementation to destroy.
     */
    protected abstract void destroyDelegate(FileTransferService<R> transferService);

    /**
     * Defines the lookup string, to which the generated proxy for this service is registered.
     * @return the lookup string
     */
    protected abstract String getLookupBindName();
    /**
     * Defines the interface class for this service, for which the final proxy is generated.
     * @return the interface class to generate a proxy for.
     */
    protected abstract Class<? extends FileTransferService<R>> getInterfaceClass();

    //
    // Service handling
    //

    public void startService() throws Exception
    {
        // The delegate exists before the proxy is bound, so a client that obtains the proxy can
        // call through at once.
        delegate = createDelegate();
        // The bound object is a proxy routed by this MBean's service name. Calls reach the methods
        // below, not the delegate directly.
        PlatformFactory.getMediationLayerPlatform(null).getLookup().bind(
                // provide lookup string for implementation class
                getLookupBindName(),
                // generated proxy to this service
                MBeanProxyFactory.createProxy(getInterfaceClass(), getServiceName())
        );
    }

    public void stopService()
    {
        // destroyDelegate gets the same instance createDelegate returned. Clearing the field makes
        // a later startService build a fresh one.
        destroyDelegate(delegate);
        delegate = null;
        // getLookupBindName must return the same string as during startService, or a different
        // binding is removed.
        PlatformFactory.getMediationLayerPlatform(null).getLookup().unbind(getLookupBindName());
    }

    //
    // File transfer service methods
    //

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
