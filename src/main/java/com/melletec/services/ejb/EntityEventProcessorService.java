/*
 * JBoss service MBean that owns an EntityEventProcessorImpl. startService creates it with the
 * configured thread count, starts it, then binds an MBean proxy under
 * "melletec/EntityEventProcessor". stopService unbinds first, then stops and drops the delegate.
 * synchronizeNow forwards to the delegate, so it works only between start and stop.
 */
package com.melletec.services.ejb;

import com.melletec.model.ManagedEntity;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.impl.EntityEventProcessor;
import com.melletec.services.impl.EntityEventProcessorImpl;

import org.apache.log4j.Logger;
import org.jboss.system.ServiceMBeanSupport;

public class EntityEventProcessorService extends ServiceMBeanSupport
		implements EntityEventProcessorServiceMBean {
	
	private static final transient Logger  logger =  Logger.getLogger(EntityEventProcessorService.class);

	private EntityEventProcessorImpl delegate;

	/**
	 * Read only inside startService, so a new value takes effect at the next start.
	 */
	private int processorThreads = 20;

	@Override
	public String getName() {
		return "EntityEventProcessorService";
	}

	@Override
	public void startService() throws Exception {
		
		delegate = new EntityEventProcessorImpl();
		delegate.setProcessorThreads(processorThreads);
		delegate.start();
		PlatformFactory.getApplicationLayerPlatform().getLookup().bind(
				"melletec/EntityEventProcessor", MBeanProxyFactory.createProxy(EntityEventProcessor.class, getServiceName()));
	}

	@Override
	public void stopService() throws Exception {
		PlatformFactory.getApplicationLayerPlatform().getLookup().unbind("melletec/EntityEventProcessor");
		// Unbinding first means the lookup no longer hands out the proxy while the delegate is
		// stopping.
		delegate.stop();
		delegate = null;
	}

	public void synchronizeNow(ManagedEntity entity) {
		delegate.synchronizeNow(entity);
	}

	public int getProcessorThreads() {
		return processorThreads;
	}

	public void setProcessorThreads(int processorThreads) {
		this.processorThreads = processorThreads;
	}

}
