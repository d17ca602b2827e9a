/*
 * Management interface that joins the JBoss service lifecycle with ActiveTaskManager operations.
 */
package com.melletec.services.ejb;

import com.melletec.services.ActiveTaskManager;

import org.jboss.system.ServiceMBean;

public interface ActiveTaskManagerServiceMBean extends ServiceMBean, ActiveTaskManager {
}
