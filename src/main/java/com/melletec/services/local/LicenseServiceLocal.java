package com.melletec.services.local;

import com.melletec.model.license.License;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.LicenseService;
import com.melletec.services.ServiceException;
import com.melletec.services.impl.LicenseServiceImpl;

/**
 * Holds one lazily created LicenseService. start creates a LicenseServiceImpl, starts it and binds
 * it directly under "melletec/LicenseService" in the application-layer lookup; stop unbinds it,
 * stops it and drops it. A later start therefore builds a fresh implementation.
 */
public class LicenseServiceLocal implements LicenseService {
    private static LicenseServiceLocal instance;
    private LicenseServiceImpl delegate;

    /**
     * Gets the instance of the singleton.
     *
     * @return singleton instance
     */
    public static LicenseServiceLocal getInstance() {
        if (instance == null) {
            instance = new LicenseServiceLocal();
        }
        return instance;
    }

    private LicenseServiceLocal() {
    }

    public void start() {
        delegate = new LicenseServiceImpl();
        delegate.start();
        // The implementation object is bound, not this wrapper, so callers using the lookup bypass
        // addLicense below.
        PlatformFactory.getApplicationLayerPlatform().getLookup().bind("melletec/LicenseService", delegate);
    }

    public void stop() {
        PlatformFactory.getApplicationLayerPlatform().getLookup().unbind("melletec/LicenseService");
        delegate.stop();
        delegate = null;
    }

    @Override
    public License addLicense(byte[] licenseFile) throws ServiceException {
        // Before start, or after stop, delegate is null and this call throws NullPointerException.
        return delegate.addLicense(licenseFile);
    }
}
