package com.melletec.mediation.ejb;

import org.jboss.system.ServiceMBean;

/**
 * Management interface of the MediationAgentBroker service.
 */
public interface MediationAgentBrokerServiceMBean extends ServiceMBean {
}
