/*
 * Returns a new ServiceManagementServiceImpl on every call, so callers never share an instance.
 */
package com.melletec.domain.logic;

import com.melletec.services.ServiceManagementService;
import com.melletec.services.impl.ServiceManagementServiceImpl;

public class ServiceManagementHelper {

    public static ServiceManagementService getServiceManagementService() {
        return new ServiceManagementServiceImpl();
    }
}
