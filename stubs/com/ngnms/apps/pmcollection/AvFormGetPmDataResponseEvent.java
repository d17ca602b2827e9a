/*
 * Stand-in for com.ngnms.apps.pmcollection.AvFormGetPmDataResponseEvent: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.apps.pmcollection;

public class AvFormGetPmDataResponseEvent extends com.dorado.runtime.OWEvent {
    public java.util.Hashtable getCollValues() { return null; }

    public long getTimeInterval() { return 0; }

}
