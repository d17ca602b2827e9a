/*
 * Stand-in for the platform's performance collection (no registry serves it): a form's request for the collected values of counters over a time span.
 */
package com.ngnms.apps.pmcollection;

public class AvFormGetPmDataRuleParamSet extends com.dorado.runtime.OWEvent {
    public void setSessionName(String pSessionName) { storeProperty("SessionName", pSessionName); }

    public void setCollVars(java.util.Hashtable pCollVars) { storeProperty("CollVars", pCollVars); }

    public void setStartTime(long pStartTime) { storeProperty("StartTime", pStartTime); }

    public void setEndTime(long pEndTime) { storeProperty("EndTime", pEndTime); }

    public void setFormID(String pFormID) { storeProperty("FormID", pFormID); }

}
