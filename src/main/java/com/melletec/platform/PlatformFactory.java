/*
 * Holds one lazily created factory whose concrete class comes from PlatformConfiguration, and
 * sends the static application-layer and mediation-layer platform requests to it.
 */
package com.melletec.platform;

import com.melletec.util.PlatformConfiguration;

public abstract class PlatformFactory {

    private static PlatformFactory singleton = null;

    protected PlatformFactory() {
    }

    /**
     * The configured class is instantiated by reflection on first use; any failure, such as a
     * missing no-argument constructor, is rethrown as a RuntimeException.
     */
    private static PlatformFactory instance() {
        if (singleton == null) {
            try {
                singleton = (PlatformFactory) PlatformConfiguration.instance().getPlatformFactoryImpl().newInstance();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
        return singleton;
    }

    public abstract Platform getApplicationLayerPlatformImpl();

    public abstract Platform getMediationLayerPlatformImpl(String partitionName);

    public abstract void resetImpl();

    public static Platform getApplicationLayerPlatform() {
        return instance().getApplicationLayerPlatformImpl();
    }

    public static Platform getMediationLayerPlatform(String partitionName) {
        return instance().getMediationLayerPlatformImpl(partitionName);
    }

    public void reset() {
    }

}
