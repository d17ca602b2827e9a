/*
 * JBoss service MBean that creates and starts a PlatformServiceImpl. It then binds a
 * PlatformService proxy under melletec/PlatformService, so callers reach sendInitializationSignal
 * through the MBean server. Stopping unbinds the proxy, stops the delegate and clears it.
 */
package com.melletec.services.ejb;

import com.melletec.platform.PlatformFactory;
import com.melletec.services.impl.PlatformServiceImpl;

import org.jboss.system.ServiceMBeanSupport;

public class PlatformService extends ServiceMBeanSupport implements PlatformServiceMBean {

	private PlatformServiceImpl delegate = null;
	
	@Override
	protected void startService() throws Exception {
		delegate = new PlatformServiceImpl();
		delegate.start();
		PlatformFactory.getApplicationLayerPlatform().getLookup().bind("melletec/PlatformService", MBeanProxyFactory.createProxy(com.melletec.services.PlatformService.class,getServiceName()));
	}

	@Override
	protected void stopService() throws Exception {
		PlatformFactory.getApplicationLayerPlatform().getLookup().unbind("melletec/PlatformService");
		delegate.stop();
		delegate = null;
	}

	public void sendInitializationSignal() {
		delegate.sendInitializationSignal();
	}

}
