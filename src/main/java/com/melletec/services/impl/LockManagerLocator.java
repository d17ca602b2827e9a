package com.melletec.services.impl;

import com.melletec.platform.PlatformFactory;

/**
 * Use this locator to get the LockManager instance within the application context
 */
public abstract class LockManagerLocator {

    public static final String JNDI_NAME = "melletec/LockManager";

    /**
     * Looks up JNDI_NAME again on every call. Nothing is cached here.
     */
    public static synchronized LockManager locate() {
        return (LockManager) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup(JNDI_NAME);
    }

}
