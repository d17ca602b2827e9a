/*
 * Stand-in for com.ngnms.apps.pmcollection.AvFormGetPmDataRuleParamSet: the platform's performance collection (no registry serves it); its fields are kept as properties.
 */
package com.ngnms.apps.pmcollection;

public class AvFormGetPmDataRuleParamSet extends com.dorado.runtime.OWEvent {
    public void setSessionName(String p0) { storeProperty("SessionName", p0); }

    public void setCollVars(java.util.Hashtable p0) { storeProperty("CollVars", p0); }

    public void setStartTime(long p0) { storeProperty("StartTime", p0); }

    public void setEndTime(long p0) { storeProperty("EndTime", p0); }

    public void setFormID(String p0) { storeProperty("FormID", p0); }


}
