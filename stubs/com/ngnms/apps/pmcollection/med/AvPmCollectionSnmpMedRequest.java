/*
 * Stand-in for the platform's performance collection (no registry serves it): an SNMP request
 * of a collection batch, numbered in its batch.
 */
package com.ngnms.apps.pmcollection.med;

import com.dorado.core.mediation.snmp.OWVarBindList;
import com.ngnms.mediation.snmp.AvSnmpMediationAuth;
import com.ngnms.mediation.snmp.AvSnmpMediationRequest;

public class AvPmCollectionSnmpMedRequest extends AvSnmpMediationRequest {
    private int batchRequestID;

    public AvPmCollectionSnmpMedRequest(AvSnmpMediationAuth pAuth, int pOperation, OWVarBindList pVBList) {
        super(pAuth, pOperation, pVBList);
    }

    public int getBatchRequestID() { return batchRequestID; }

    public void setBatchRequestID(int pBatchRequestID) { batchRequestID = pBatchRequestID; }
}
