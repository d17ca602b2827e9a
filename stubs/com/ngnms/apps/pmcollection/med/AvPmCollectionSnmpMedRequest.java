/*
 * Stand-in for com.ngnms.apps.pmcollection.med.AvPmCollectionSnmpMedRequest: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.apps.pmcollection.med;

public class AvPmCollectionSnmpMedRequest extends com.ngnms.mediation.snmp.AvSnmpMediationRequest {
    public void setBatchRequestID(int p0) { }

    public int getBatchRequestID() { return 0; }

    public Object getAuth() { return null; }

    public void setRequestID(int p0) { }

    public AvPmCollectionSnmpMedRequest(com.ngnms.mediation.snmp.AvSnmpMediationAuth p0, int p1, com.dorado.core.mediation.snmp.OWVarBindList p2) { }

    public AvPmCollectionSnmpMedRequest() { }

}
