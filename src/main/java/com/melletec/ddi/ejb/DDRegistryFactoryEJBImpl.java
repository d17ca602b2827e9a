/*
 * Fetches the shared DDRegistry that DDRegistryService binds under
 * DDRegistryServiceMBean.JNDI_NAME, through the application-layer platform lookup, rather than
 * building a new one.
 */
package com.melletec.ddi.ejb;

import com.melletec.ddi.DDRegistry;
import com.melletec.ddi.DDRegistryFactory;
import com.melletec.platform.PlatformFactory;

public class DDRegistryFactoryEJBImpl implements DDRegistryFactory {

    @Override
    public DDRegistry getDDRegistryInstance() {
        DDRegistry ddRegistryInstance = (DDRegistry) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup(DDRegistryServiceMBean.JNDI_NAME);
        return ddRegistryInstance;
    }
}
