/*
 * Management interface that joins JBoss service lifecycle with the EquipmentCommunicationHandler
 * operations.
 */
package com.melletec.services.ejb;

import com.melletec.services.impl.EquipmentCommunicationHandler;

import org.jboss.system.ServiceMBean;

public interface EquipmentCommunicationHandlerServiceMBean extends
		ServiceMBean , EquipmentCommunicationHandler {

}
