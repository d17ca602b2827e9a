/*
 * Ties one MediationAgentBroker to the JBoss service lifecycle. startService creates a broker and
 * binds it in the mediation-layer platform lookup, and stopService removes that binding.
 * findMediationAgentBroker looks it up under the same name, so it finds a broker only between
 * start and stop.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.impl.MediationAgentBroker;
import com.melletec.platform.PlatformFactory;

import org.jboss.system.ServiceMBeanSupport;

/**
 * Service MBean that owns the MediationAgentBroker and binds it under
 * "melletec/mediation/MediationAgentBroker", where findMediationAgentBroker finds it.
 */
public class MediationAgentBrokerService extends ServiceMBeanSupport implements MediationAgentBrokerServiceMBean
{
    private static final String JNDI_NAME = "melletec/mediation/MediationAgentBroker";

    public static MediationAgentBroker findMediationAgentBroker()
    {
        // The cast assumes that only a MediationAgentBroker is ever bound under JNDI_NAME.
        return (MediationAgentBroker) PlatformFactory.getMediationLayerPlatform(null).getLookup().lookup(JNDI_NAME);
    }

    protected void startService()
    {
        // Every start binds a new broker, so nothing held by a broker from an earlier start is
        // carried over.
        PlatformFactory.getMediationLayerPlatform(null).getLookup().bind(JNDI_NAME, new MediationAgentBroker());
    }

    protected void stopService()
    {
        PlatformFactory.getMediationLayerPlatform(null).getLookup().unbind(JNDI_NAME);
    }
}
