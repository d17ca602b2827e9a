/*
 * Management interface that joins JBoss service lifecycle with the EntityEventProcessor
 * operations.
 */
package com.melletec.services.ejb;

import com.melletec.services.impl.EntityEventProcessor;

import org.jboss.system.ServiceMBean;

public interface EntityEventProcessorServiceMBean 
		extends 
		ServiceMBean, 
		EntityEventProcessor {

}
