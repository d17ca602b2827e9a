/*
 * Management interface that joins JBoss service lifecycle with the LicenseService operations.
 */
package com.melletec.services.ejb;

import org.jboss.system.ServiceMBean;

public interface LicenseServiceMBean extends
		ServiceMBean, com.melletec.services.LicenseService {

}
