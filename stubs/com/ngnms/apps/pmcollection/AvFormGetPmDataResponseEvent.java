/*
 * Stand-in for the platform's performance collection (no registry serves it): the answer to a form's request for collected values: per entity, per counter, {times, values}.
 */
package com.ngnms.apps.pmcollection;

public class AvFormGetPmDataResponseEvent extends com.dorado.runtime.OWEvent {
    public java.util.Hashtable getCollValues() { return (java.util.Hashtable) readProperty("CollValues"); }

    public long getTimeInterval() { return readLong("TimeInterval"); }
}
