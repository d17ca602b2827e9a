/*
 * Builds and configures a new DDRegistry on every call, with no JNDI lookup, so callers never
 * share an instance.
 */
package com.melletec.ddi.local;

import com.melletec.ddi.DDRegistry;
import com.melletec.ddi.DDRegistryFactory;

public class DDRegistryFactoryLocalImpl implements DDRegistryFactory {
    @Override
    public DDRegistry getDDRegistryInstance() {
        DDRegistry ddRegistryInstance = new DDRegistry();
        ddRegistryInstance.configure();
        return ddRegistryInstance;
    }
}
