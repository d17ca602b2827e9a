/*
 * JBoss service MBean that owns a LockManagerImpl for its lifetime. startService creates and
 * starts it, then binds a LockManager proxy under melletec/LockManager. Callers of the proxy reach
 * getLock and removeLock here through the MBean server. stopService unbinds first, then stops and
 * drops the delegate.
 */
package com.melletec.services.ejb;

import com.melletec.platform.PlatformFactory;
import com.melletec.services.impl.LockManager;
import com.melletec.services.impl.LockManagerImpl;

import java.util.concurrent.locks.Lock;

import org.jboss.system.ServiceMBeanSupport;

public class LockManagerService extends ServiceMBeanSupport implements LockManagerServiceMBean {

	private LockManagerImpl delegate;
	
	@Override
    public String getName() {   
        return "LockManagerService";
    }

	public void startService() throws Exception {
		delegate = new LockManagerImpl();
		delegate.start();
		
		// Binding comes after delegate.start, so any caller that finds the proxy reaches a started
		// delegate.
		PlatformFactory.getApplicationLayerPlatform().getLookup().bind("melletec/LockManager", MBeanProxyFactory.createProxy(LockManager.class,getServiceName()));
	}
	
	public void stopService() {
		PlatformFactory.getApplicationLayerPlatform().getLookup().unbind("melletec/LockManager");
		delegate.stop();
		// After this, getLock and removeLock fail with NullPointerException until startService
		// runs again.
		delegate = null;
	}
	public Lock getLock(String key) {
		return delegate.getLock(key);
	}

	public void removeLock(String key) {
		delegate.removeLock(key);
	}

}
