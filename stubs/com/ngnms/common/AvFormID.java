/*
 * Stand-in for com.ngnms.common.AvFormID: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.common;

public class AvFormID {
    public AvFormID(String p0) { }

    public AvFormID() { }

    public String getID() { return null; }

}
