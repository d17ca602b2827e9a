/*
 * Static access point for domain helpers: the ConfigurationHelper implementation class comes from
 * PlatformConfiguration and is instantiated once on first use, the DD callback is one shared
 * instance, and the service management and license helpers are created new on each call.
 */
package com.melletec.domain.logic;

import com.melletec.ddi.DDCallbackInterface;
import com.melletec.util.PlatformConfiguration;

public class Helpers {

    private static ConfigurationHelper configurationHelper;
    private static DDCallbackInterface ddCallback = new DDCallbackImpl();

    public static ConfigurationHelper getConfigurationHelper() {
        if (configurationHelper == null) {
            try {
                configurationHelper = (ConfigurationHelper)
                        PlatformConfiguration.instance().getConfigurationHelperImpl().newInstance();
            } catch (Exception e) {
                // A failed instantiation, such as a missing no-arg constructor, leaves the field
                // null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return configurationHelper;
    }

    public static DDCallbackInterface getDDCallback() {
        return ddCallback;
    }

    public static ServiceManagementHelper getServiceManagementHelper() {
        return new ServiceManagementHelper();
    }

    public static LicenseHelper getLicenseHelper() {
        return new LicenseHelper();
    }
}
