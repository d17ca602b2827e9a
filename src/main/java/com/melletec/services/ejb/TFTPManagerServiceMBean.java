/*
 * JBoss service MBean interface that also exposes every TFTPManager operation.
 */
package com.melletec.services.ejb;

import com.melletec.services.TFTPManager;

import org.jboss.system.ServiceMBean;

public interface TFTPManagerServiceMBean  extends ServiceMBean , TFTPManager  {}
