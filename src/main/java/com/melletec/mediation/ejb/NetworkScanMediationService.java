/*
 * Network scan session service as a JBoss service MBean. startService creates the scan
 * implementation and binds a proxy that calls back into this MBean by service name, and each
 * session call is forwarded to that implementation. stopService removes the session name and a
 * topic name from the JNDI root context.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.NetworkScanMediationRequest;
import com.melletec.mediation.NetworkScanSession;
import com.melletec.mediation.impl.NetworkScanMediationServiceImpl;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.ejb.MBeanProxyFactory;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.jboss.system.ServiceMBeanSupport;

/**
 * Service MBean that owns a NetworkScanMediationServiceImpl. It binds a proxy to itself under
 * "melletec/mediation/NetworkScanSession".
 */
public class NetworkScanMediationService extends ServiceMBeanSupport implements
        NetworkScanMediationServiceMBean
{

    /**
     * Replaced on every startService; stopService leaves it set.
     */
    private NetworkScanSession delegate;

    public void startService() throws Exception
    {
        delegate = new NetworkScanMediationServiceImpl();
        // Binding comes after the delegate exists, so a caller that finds the proxy can use it at
        // once.
        rebind();
        log.info("----------------- STARTED SERVICE NETWORK_SCAN_SESSION");

    }

    public void stopService() throws Exception
    {
        unbind();
    }

    private void rebind() throws NamingException {
        // Uses the default mediation-layer platform (null).
        PlatformFactory.getMediationLayerPlatform(null).getLookup().bind("melletec/mediation/NetworkScanSession",
                MBeanProxyFactory.createProxy(NetworkScanSession.class, getServiceName())
        );
    }

    private void unbind() {
        // Both unbinds share one try: if the first throws NamingException, the topic name is not
        // unbound. The error is logged and not rethrown, so stopService still completes.
        try {
            InitialContext rootCtx = new InitialContext();
            rootCtx.unbind("melletec/mediation/NetworkScanSession");
            rootCtx.unbind("topic/NetworkScanMediationTopic");
        }
        catch (NamingException e) {
            log.error(e);
        }
    }

    /**
     * The forwarding methods below rely on startService having set the delegate; before that they
     * throw NullPointerException.
     */
    public long createSession()
    {
        return delegate.createSession();
    }

    public void addRequest(long sessionId, NetworkScanMediationRequest request)
    {
        delegate.addRequest(sessionId, request);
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

    public void startSession(long sessionId)
    {
        delegate.startSession(sessionId);
    }


}
