/*
 * Stand-in for the platform's element manager helpers (no registry serves it).
 */
package com.ngnms.common;

public class AvEmsUtil {
    /** True for a dotted IPv4 address: four numbers 0-255. */
    public static boolean isIPFormat(String pAddress) {
        if (pAddress == null) return false;
        String[] parts = pAddress.split("\\.", -1);
        if (parts.length != 4) return false;
        for (String p : parts) {
            if (!p.matches("[0-9]{1,3}") || Integer.parseInt(p) > 255) return false;
        }
        return true;
    }
}
