/*
 * Stand-in for the outside network management platform (no registry serves it): network address helpers.
 */
package com.dorado.common.utility;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class OWIPUtility {
    public static String getLocalHostIP() throws UnknownHostException {
        return InetAddress.getLocalHost().getHostAddress();
    }
}
