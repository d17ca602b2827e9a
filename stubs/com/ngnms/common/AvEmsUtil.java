/*
 * Stand-in for com.ngnms.common.AvEmsUtil: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.common;

public class AvEmsUtil {
    public static boolean isIPFormat(String p0) { return false; }

}
