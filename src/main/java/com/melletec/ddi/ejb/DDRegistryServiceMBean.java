/*
 * Holds the JNDI name shared by the service that binds the registry and the factory that looks it
 * up.
 */
package com.melletec.ddi.ejb;

import org.jboss.system.ServiceMBean;

public interface DDRegistryServiceMBean extends ServiceMBean {
    public static final String JNDI_NAME = "melletec/DDRegistryInstance";
}
