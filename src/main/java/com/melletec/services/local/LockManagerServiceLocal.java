package com.melletec.services.local;

import com.melletec.platform.PlatformFactory;
import com.melletec.services.impl.LockManagerImpl;

public class LockManagerServiceLocal {
    /**
     * Static, so the running manager is held by the class rather than by the instance.
     */
    private static LockManagerImpl delegate;
    private static LockManagerServiceLocal instance;

    public static LockManagerServiceLocal getInstance() {
        if (instance == null) {
            instance = new LockManagerServiceLocal();
        }
        return instance;
    }

    private LockManagerServiceLocal() {
    }

    /**
     * Creates and starts the lock manager and binds it in the lookup.
     */
    public void start() {
        delegate = new LockManagerImpl();
        delegate.start();
        PlatformFactory.getApplicationLayerPlatform().getLookup().bind("melletec/LockManager", delegate);
    }

    /**
     * Stops the lock manager and unbinds it from the lookup.
     */
    public void stop() {
        // Unbinding runs last here, so until then the lookup still returns the stopped manager.
        delegate.stop();
        delegate = null;
        PlatformFactory.getApplicationLayerPlatform().getLookup().unbind("melletec/LockManager");
    }

}
