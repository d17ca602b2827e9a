/*
 * MBean interface joining LockManager's operations with the JBoss service lifecycle.
 */
package com.melletec.services.ejb;

import com.melletec.services.impl.LockManager;

import org.jboss.system.ServiceMBean;

public interface LockManagerServiceMBean  extends LockManager,ServiceMBean  {

}
