/*
 * Stand-in for the platform's performance collection (no registry serves it): the handler
 * a collection batch is run under; it answers each request as it comes back.
 */
package com.ngnms.apps.pmcollection.med;

import com.ngnms.mediation.snmp.AvSnmpMediationRequest;

public class AvPmCollectionMediationHandler {
    /** Called for each request once it is answered (or failed). */
    public void requestDone(AvSnmpMediationRequest pRequest) { }
}
