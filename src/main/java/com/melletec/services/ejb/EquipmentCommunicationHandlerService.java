/*
 * JBoss service MBean that creates and starts an EquipmentCommunicationHandlerImpl in
 * startService, and stops and drops it in stopService. Unlike the other services here, it binds
 * nothing in the platform lookup.
 */
package com.melletec.services.ejb;

import com.melletec.services.impl.EquipmentCommunicationHandlerImpl;

import org.apache.log4j.Logger;
import org.jboss.system.ServiceMBeanSupport;

public class EquipmentCommunicationHandlerService extends ServiceMBeanSupport
		implements EquipmentCommunicationHandlerServiceMBean {

	private static final Logger logger = Logger
			.getLogger(EquipmentCommunicationHandlerService.class);

	private EquipmentCommunicationHandlerImpl delegate;

	@Override
	public String getName() {
		return "EntityEventProcessorService";
	}

	@Override
	public void startService() throws Exception {

		delegate = new EquipmentCommunicationHandlerImpl();
		delegate.start();

	}

	@Override
	public void stopService() throws Exception {
		delegate.stop();
		// Clearing the field means a second stopService without a start fails on null.
		delegate = null;
	}

}
