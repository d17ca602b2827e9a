/*
 * Stand-in for com.ngnms.common.AvTrace: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.common;

public class AvTrace {
    public static void traceln(String p0, int p1, String p2) { }

}
