/*
 * Stand-in for com.ngnms.apps.pmcollection.AvFormGetPmDataResponseEvent: the platform's performance collection and its widgets (no registry serves it; a property holder).
 */
package com.ngnms.apps.pmcollection;

public class AvFormGetPmDataResponseEvent extends com.dorado.runtime.OWEvent {
    public java.util.Hashtable getCollValues() { return (java.util.Hashtable) readProperty("CollValues"); }

    public long getTimeInterval() { return readLong("TimeInterval"); }

}
