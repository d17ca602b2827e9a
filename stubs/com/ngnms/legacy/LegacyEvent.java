/*
 * Stand-in for com.ngnms.legacy.LegacyEvent: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.legacy;

public class LegacyEvent {
    public void setImplementationClass(String p0) { }

    public void setArgument(java.io.Serializable p0) { }

}
