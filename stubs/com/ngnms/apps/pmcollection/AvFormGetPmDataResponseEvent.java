/*
 * Stand-in for com.ngnms.apps.pmcollection.AvFormGetPmDataResponseEvent: the platform's performance collection (no registry serves it); its fields are kept as properties.
 */
package com.ngnms.apps.pmcollection;

public class AvFormGetPmDataResponseEvent extends com.dorado.runtime.OWEvent {
    public java.util.Hashtable getCollValues() { return (java.util.Hashtable) readProperty("CollValues"); }

    public long getTimeInterval() { return readLong("TimeInterval"); }

}
