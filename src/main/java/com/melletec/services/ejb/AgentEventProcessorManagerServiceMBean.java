/*
 * Management interface that joins the JBoss service lifecycle with AgentEventProcessorManager
 * operations.
 */
package com.melletec.services.ejb;

import com.melletec.services.impl.AgentEventProcessorManager;

import org.jboss.system.ServiceMBean;

public interface AgentEventProcessorManagerServiceMBean extends ServiceMBean, AgentEventProcessorManager {
}
