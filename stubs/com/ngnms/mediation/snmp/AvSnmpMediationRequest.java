/*
 * Stand-in for the platform's SNMP mediation (no registry serves it): one SNMP request and, once done, its answer.
 * Operation 1 reads the bindings' OIDs (GET), 2 reads the next row of a table (GETNEXT).
 */
package com.ngnms.mediation.snmp;

import com.dorado.core.mediation.snmp.OWVarBindList;

import java.io.Serializable;

public class AvSnmpMediationRequest implements Serializable {
    private final AvSnmpMediationAuth auth;
    private int operation = 1;
    private OWVarBindList vbList = new OWVarBindList();
    private int requestID;
    private boolean success;
    private long timestamp;

    public AvSnmpMediationRequest(AvSnmpMediationAuth pAuth) { auth = pAuth; }

    public AvSnmpMediationRequest(AvSnmpMediationAuth pAuth, int pOperation, OWVarBindList pVBList) {
        auth = pAuth;
        operation = pOperation;
        vbList = pVBList;
    }

    public AvSnmpMediationAuth getAuth() { return auth; }

    public int getOperation() { return operation; }

    /** The bindings asked for; once answered, the bindings the agent returned. */
    public OWVarBindList getVBList() { return vbList; }

    public void setVBList(OWVarBindList pVBList) { vbList = pVBList; }

    public int getRequestID() { return requestID; }

    public void setRequestID(int pRequestID) { requestID = pRequestID; }

    public boolean getSuccess() { return success; }

    public void setSuccess(boolean pSuccess) { success = pSuccess; }

    /** When the answer came (ms). */
    public long getTimestamp() { return timestamp; }

    public void setTimestamp(long pTimestamp) { timestamp = pTimestamp; }
}
