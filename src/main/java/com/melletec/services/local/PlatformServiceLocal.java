package com.melletec.services.local;

import com.melletec.platform.PlatformFactory;
import com.melletec.services.PlatformService;
import com.melletec.services.impl.PlatformServiceImpl;

/**
 * Provides one lazily created PlatformService that forwards to the PlatformServiceImpl built in
 * its constructor. While started, it binds itself under "melletec/PlatformService" in the
 * application-layer lookup.
 */
public class PlatformServiceLocal implements PlatformService {

    private static PlatformServiceLocal instance = null;
    private PlatformServiceImpl delegate;

    /**
     * Gets the singleton instance of this class.
     *
     * @return singleton instance of the class
     */
    public static PlatformServiceLocal getInstance() {
        if (instance == null) {
            instance = new PlatformServiceLocal();
        }
        return instance;
    }

    private PlatformServiceLocal() {
        delegate = new PlatformServiceImpl();
    }

    public void start() {
        delegate.start();
        // The lookup entry is added only after the delegate has started, and stop removes it
        // before the delegate stops.
        PlatformFactory.getApplicationLayerPlatform().getLookup().bind("melletec/PlatformService", this);
    }

    public void stop() {
        PlatformFactory.getApplicationLayerPlatform().getLookup().unbind("melletec/PlatformService");
        delegate.stop();
    }

    @Override
    public void sendInitializationSignal() {
        delegate.sendInitializationSignal();
    }
}
