/*
 * Stand-in for com.ngnms.common.AvServerToFormEvent: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.common;

public class AvServerToFormEvent {
    public com.dorado.runtime.OWEventSelector getSelector() { return null; }

    public void addEventListener(Object p0) { }

    public void removeEventListener(Object p0) { }

}
