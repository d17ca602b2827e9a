/*
 * Management interface that joins the server service lifecycle with the impl-package
 * TopologyService operations.
 */
package com.melletec.services.ejb;

import org.jboss.system.ServiceMBean;

public interface TopologyServiceMBean 
	extends ServiceMBean, com.melletec.services.impl.TopologyService {	
}
