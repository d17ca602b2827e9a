/*
 * Stand-in for com.ngnms.apps.pmcollection.AvFormGetPmDataRuleParamSet: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.apps.pmcollection;

public class AvFormGetPmDataRuleParamSet {
    public void setSessionName(String p0) { }

    public void setCollVars(java.util.Hashtable p0) { }

    public void setStartTime(long p0) { }

    public void setEndTime(long p0) { }

    public void setFormID(String p0) { }

    public void emit() { }

}
