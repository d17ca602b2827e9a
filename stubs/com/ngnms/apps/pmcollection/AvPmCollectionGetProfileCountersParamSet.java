/*
 * Stand-in for the platform's performance collection (no registry serves it): the request for the counters a collection session collects from an entity; the answer comes back in Response.
 */
package com.ngnms.apps.pmcollection;

public class AvPmCollectionGetProfileCountersParamSet extends com.dorado.runtime.OWEvent {
    public void setSessionName(String pSessionName) { storeProperty("SessionName", pSessionName); }

    public void setEntityOID(String pEntityOID) { storeProperty("EntityOID", pEntityOID); }

    public void setEntityType(String pEntityType) { storeProperty("EntityType", pEntityType); }

    public Object getResponse() { return readProperty("Response"); }
}
