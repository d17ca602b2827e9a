/*
 * Management interface that joins the JBoss service lifecycle with ConfigurationChangeProcessor
 * operations.
 */
package com.melletec.services.ejb;

import com.melletec.services.impl.ConfigurationChangeProcessor;

import org.jboss.system.ServiceMBean;

public interface ConfigurationChangeProcessorServiceMBean extends ServiceMBean, ConfigurationChangeProcessor {
}
