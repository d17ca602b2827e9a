/*
 * MBean interface combining the JBoss service lifecycle with SchedulerService's operations.
 */
package com.melletec.services.ejb;

import com.melletec.services.SchedulerService;

import org.jboss.system.ServiceMBean;

public interface SchedulerManagementServiceMBean extends ServiceMBean, SchedulerService {

}
