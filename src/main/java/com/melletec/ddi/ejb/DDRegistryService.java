/*
 * Runs as a JBoss service MBean that, on start, creates one DDRegistry, configures it and binds it
 * under JNDI_NAME so DDRegistryFactoryEJBImpl can look it up; on stop it removes that binding.
 * Configuration happens before binding, so a lookup never returns a registry that has not been
 * configured.
 */
package com.melletec.ddi.ejb;

import com.melletec.ddi.DDRegistry;
import com.melletec.platform.PlatformFactory;

import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.jboss.system.ServiceMBeanSupport;

public class DDRegistryService extends ServiceMBeanSupport implements DDRegistryServiceMBean {

    private static Logger log = Logger.getLogger(DDRegistryService.class);

    private DDRegistry ddRegistryInstance;

    @Override
    public String getName() {
        return "DDRegistryFactory";
    }

    @Override
    public void startService() throws Exception {
        ddRegistryInstance = new DDRegistry();
        ddRegistryInstance.configure();
        // A failure while configuring throws before this bind, so no half-built registry is
        // published.
        rebind();
    }

    @Override
    public void stopService() throws Exception {
        unbind();
    }

    private void rebind() throws NamingException {
        PlatformFactory.getApplicationLayerPlatform().getLookup().bind(JNDI_NAME, ddRegistryInstance);
    }

    private void unbind() {
        PlatformFactory.getApplicationLayerPlatform().getLookup().unbind(JNDI_NAME);
    }
}
