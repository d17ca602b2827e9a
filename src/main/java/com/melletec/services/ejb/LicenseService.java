/*
 * JBoss service MBean that creates and starts a LicenseServiceImpl. Only after the start does it
 * bind an MBean proxy typed as com.melletec.services.LicenseService. stopService unbinds before
 * stopping and dropping the delegate. addLicense forwards to the delegate, so it needs the service
 * to be running.
 */
package com.melletec.services.ejb;

import com.melletec.model.license.License;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.ServiceException;
import com.melletec.services.impl.LicenseServiceImpl;

import org.jboss.system.ServiceMBeanSupport;

/**
 * JBoss MBean whose proxy is bound at "melletec/LicenseService" while the service runs.
 */
public class LicenseService extends ServiceMBeanSupport implements
		LicenseServiceMBean {

	private LicenseServiceImpl delegate;

	
	@Override
	public String getName() {
		return "LicenseService";
	}
	
	@Override
	protected void startService() throws Exception {
		delegate = new LicenseServiceImpl();
		delegate.start();
		// Binding only after delegate.start() means the lookup never returns a proxy whose
		// delegate has not started.
		PlatformFactory.getApplicationLayerPlatform().getLookup().
			bind("melletec/LicenseService", MBeanProxyFactory.createProxy(
					com.melletec.services.LicenseService.class, getServiceName()));
		
	}
	
	@Override
	protected void stopService() throws Exception {
		PlatformFactory.getApplicationLayerPlatform().getLookup().
			unbind("melletec/LicenseService");
		delegate.stop();
		// Once this is null, addLicense fails until the service starts again.
		delegate = null;
	}
	
	public License addLicense(byte[] data) throws ServiceException {
		return delegate.addLicense(data);
	}

}
