package com.melletec.services.ejb;

import com.melletec.services.impl.ConfigurationChangeProcessorImpl;

import org.apache.log4j.Logger;
import org.jboss.system.ServiceMBeanSupport;

/**
 * Service MBean that owns a ConfigurationChangeProcessorImpl and starts and stops it with the
 * service lifecycle.
 */
public class ConfigurationChangeProcessorService extends ServiceMBeanSupport implements ConfigurationChangeProcessorServiceMBean {

	private static final transient Logger logger = Logger.getLogger(ConfigurationChangeProcessorService.class);
	private ConfigurationChangeProcessorImpl delegate;

	/**
	 * @see org.jboss.system.ServiceMBeanSupport#getName()
	 */
	public String getName() {
		return "ConfigurationChangeProcessorService";
	}

	/**
	 * Called by the framework when the server (i.e., MBean Server) containing
	 * this mBean starts up. This implementation creates and starts the delegate.
	 * 
	 * @throws Exception
	 *             If the delegate cannot be started.
	 * @see org.jboss.system.ServiceMBeanSupport#startService()
	 */
	public void startService() throws Exception {
		// Every start builds a fresh delegate; no earlier instance is reused.
		delegate = new ConfigurationChangeProcessorImpl();
		delegate.start();
	}

	/**
	 * Called by the framework when the server (i.e., MBean Server) containing
	 * this mBean is being shut down.
	 * 
	 * @see org.jboss.system.ServiceMBeanSupport#stopService()
	 */
	public void stopService() throws Exception {
		delegate.stop();
		// Dropped after stop, since startService always creates a new one.
		delegate = null;
	}
}
