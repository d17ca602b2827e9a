/*
 * Hosts a TopologyServiceImpl as a managed server service. Starting creates the alarm-state queue
 * and the topology-change topic, starts the delegate with the configured thread count, and binds a
 * proxy under a lookup name. Stopping undoes these steps in the opposite order.
 */
package com.melletec.services.ejb;

import com.melletec.platform.PlatformFactory;
import com.melletec.services.impl.TopologyServiceImpl;

import org.jboss.system.ServiceMBeanSupport;

/**
 * MBean-based adapter for TopologyService's singleton implementation.
 */
public class TopologyService extends ServiceMBeanSupport
		implements TopologyServiceMBean {
	
	// Fields
	
	private TopologyServiceImpl delegate;
	/**
	 * Read only in startService, so a change applies at the next start.
	 */
	private int processorThreads = 50;
	
	// Constructor
	
	public TopologyService() {

	}

	// ServiceMBeanSupport

	public String getName() {
		return "TopologyService";
	}
	
    protected void createService() throws Exception {
    }

    protected void destroyService() throws Exception {
    }
    

	protected void startService() throws Exception {
			// Created before the delegate starts, so they already exist when it runs.
			PlatformFactory.getApplicationLayerPlatform().getMessaging().createQueue("queue/AlarmStateUpdate");
			PlatformFactory.getApplicationLayerPlatform().getMessaging().createTopic("topic/TopologyChange");

			delegate = new TopologyServiceImpl();
			delegate.setProcessorThreads( processorThreads );
			delegate.start();
			
			// Bound last, so the lookup name resolves only once the delegate is running.
			PlatformFactory.getApplicationLayerPlatform().getLookup().bind(
					"melletec/TopologyService", MBeanProxyFactory.createProxy(
						com.melletec.services.impl.TopologyService.class,
						this.getServiceName()));
	}

	protected void stopService() throws Exception {		
		// Unbound first, so no new lookup reaches the delegate while it stops.
		PlatformFactory.getApplicationLayerPlatform().getLookup().unbind( "melletec/TopologyService" );		
		delegate.stop();
		delegate = null;
		PlatformFactory.getApplicationLayerPlatform().getMessaging().destroyQueue( "queue/AlarmStateUpdate" );
		PlatformFactory.getApplicationLayerPlatform().getMessaging().destroyTopic( "topic/TopologyChange" );
	}
	
	public void setProcessorThreads(int processorThreads) {
		this.processorThreads = processorThreads;
	}

	public int getProcessorThreads() {
		return processorThreads;
	}

	
	
}
