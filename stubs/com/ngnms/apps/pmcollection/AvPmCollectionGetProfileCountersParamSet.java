/*
 * Stand-in for com.ngnms.apps.pmcollection.AvPmCollectionGetProfileCountersParamSet: the platform's performance collection (no registry serves it); its fields are kept as properties.
 */
package com.ngnms.apps.pmcollection;

public class AvPmCollectionGetProfileCountersParamSet extends com.dorado.runtime.OWEvent {
    public void setSessionName(String p0) { storeProperty("SessionName", p0); }

    public void setEntityOID(String p0) { storeProperty("EntityOID", p0); }

    public void setEntityType(String p0) { storeProperty("EntityType", p0); }

    public Object getResponse() { return readProperty("Response"); }

}
