/*
 * Management interface that declares the NetworkScanSession operations on the MBean: create a
 * session, add requests, start, close or abort it, and ask whether it is running.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.NetworkScanMediationRequest;
import com.melletec.mediation.NetworkScanSession;

import org.jboss.system.ServiceMBean;

public interface NetworkScanMediationServiceMBean extends ServiceMBean, NetworkScanSession
{
    public long createSession();
    public void addRequest(long sessionId, NetworkScanMediationRequest request);
    public void closeSession(long sessionId);
    public void abortSession(long sessionId);
    public boolean isSessionRunning(long sessionId);
    public void startSession(long sessionId);

}
