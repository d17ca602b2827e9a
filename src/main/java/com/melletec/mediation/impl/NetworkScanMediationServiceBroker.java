/*
 * Stateless proxy for scan sessions. It keeps no session data, so ids, request queues and running
 * state all live in whichever implementation the lookup returns when each call is made.
 */
package com.melletec.mediation.impl;

import com.melletec.mediation.NetworkScanMediationRequest;
import com.melletec.mediation.NetworkScanSession;
import com.melletec.platform.PlatformFactory;

import org.apache.log4j.Logger;

/**
 * Forwards every NetworkScanSession call to the implementation bound under
 * "melletec/mediation/NetworkScanSession" in the mediation layer lookup.
 */
public class NetworkScanMediationServiceBroker implements NetworkScanSession {

  Logger log=Logger.getLogger(NetworkScanMediationServiceBroker.class);
  
  /**
   * The lookup runs on every call and is not cached, so a rebinding takes effect at the next call.
   * If the bound object is not a NetworkScanSession, the cast throws ClassCastException.
   */
  private NetworkScanSession delegate() {  
    return (NetworkScanSession)
      PlatformFactory.getMediationLayerPlatform(null).
      getLookup().lookup("melletec/mediation/NetworkScanSession");
        
  }
  public long createSession() {
    return delegate().createSession();
  }

  public void addRequest(long sessionId,
      NetworkScanMediationRequest request) {
     // Arguments reach the delegate unchanged, and any session id checks happen there.
     delegate().addRequest(sessionId, request);
  }

  public void closeSession(long sessionId) {
    delegate().closeSession(sessionId);
  }

  public void abortSession(long sessionId) {
    delegate().abortSession(sessionId);
  }

  public boolean isSessionRunning(long sessionId) {
    return delegate().isSessionRunning(sessionId);
  }

  public void startSession(long sessionId) {
    delegate().startSession(sessionId); 
  }

}
