/*
 * Picks a protocol-specific managed-object access session from the type of the ManagementInterface
 * and forwards every fetch, commit and close call to it unchanged. Only SNMPManagementInterface is
 * accepted; any other type makes the constructor throw RuntimeException. The delegate's protocol
 * is read once here and later returned by getProtocol.
 */
package com.melletec.mediation.impl;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.NetworkResourceHandler;
import com.melletec.mediation.snmp.SNMPMOAccessSessionFactory;
import com.melletec.model.ManagementInterface;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.protocols.Protocol;

import java.util.List;

public class MOAccessSessionImpl implements MOAccessSession {

  /**
   * Set only in the constructor. It is non-null whenever construction succeeded.
   */
  private MOAccessSession delegate;
  
  private Class <? extends Protocol> delegateProtocol;
  
  public MOAccessSessionImpl(ManagementInterface agentInfo,NetworkResourceHandler partitionHandler) throws MediationException  {
    if(agentInfo instanceof SNMPManagementInterface) {
      // The SNMP factory singleton builds the real session. A MediationException from it
      // propagates out of this constructor.
      delegate=SNMPMOAccessSessionFactory.getInstance().createAccessSession(agentInfo,partitionHandler);
      // Cached so that getProtocol answers without calling into the delegate.
      delegateProtocol=delegate.getProtocol();
    }
    else
      throw new RuntimeException("Protocol not supported");
  }
  
  public <T> List<T> fetchObject(String networkResource, Class<T> moClass)
      throws MediationException {
    // This overload and the three below pass the resource, class, property names and instance
    // selectors through without checking them.
    return delegate.fetchObject(networkResource, moClass);
  }

  public <T> List<T> fetchObject(String networkResource, Class<T> moClass,
      String[] includedProperties) throws MediationException {
    return delegate.fetchObject(networkResource, moClass, includedProperties);
  }

  public <T> List<T> fetchObject(String networkResource, Class<T> moClass,
      String[] includedProperties, String[] instances)
      throws MediationException {
    return delegate.fetchObject(networkResource, moClass, includedProperties, instances);
  }

  public <T> List<T> fetchObject(String networkResource, Class<T> moClass,
      String[] includedProperties, String startingInstance)
      throws MediationException {
    return delegate.fetchObject(networkResource, moClass, includedProperties, startingInstance);
  }

  public void commitObject(String networkResource, Object mo)
      throws MediationException {
    // Commits are forwarded as is, and any MediationException reaches the caller unchanged.
    delegate.commitObject(networkResource, mo);
  }

  public void commitObject(String networkResource, Object mo,
      String[] includedProperties) throws MediationException {
    delegate.commitObject(networkResource, mo, includedProperties);
  }

  public void close() {
    // This wrapper holds no resources of its own, so closing it just closes the delegate.
    delegate.close();
  }
  
  public Class<? extends Protocol> getProtocol() {
    return delegateProtocol;
  }

 
  
  
}
