/*
 * MBean interface combining the JBoss service lifecycle with PlatformService's operations.
 */
package com.melletec.services.ejb;

import org.jboss.system.ServiceMBean;

public interface PlatformServiceMBean  extends ServiceMBean,com.melletec.services.PlatformService { 

}
