/*
 * Stand-in for com.ngnms.mediation.snmp.AvSnmpMediationRequest: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.mediation.snmp;

public class AvSnmpMediationRequest {
    public AvSnmpMediationRequest(com.ngnms.mediation.snmp.AvSnmpMediationAuth p0) { }

    public AvSnmpMediationRequest() { }

    public int getTimestamp() { return 0; }

    public Object getAuth() { return null; }

    public Object getSuccess() { return null; }

    public com.dorado.core.mediation.snmp.OWVarBindList getVBList() { return null; }

    public int getOperation() { return 0; }

    public int getRequestID() { return 0; }

    public void setTimestamp(long p0) { }

}
