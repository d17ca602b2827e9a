/*
 * Stand-in for com.ngnms.apps.pmcollection.AvPmCollectionGetProfileCountersParamSet: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.apps.pmcollection;

public class AvPmCollectionGetProfileCountersParamSet {
    public void setSessionName(String p0) { }

    public void setEntityOID(String p0) { }

    public void setEntityType(String p0) { }

    public Object getResponse() { return null; }

}
