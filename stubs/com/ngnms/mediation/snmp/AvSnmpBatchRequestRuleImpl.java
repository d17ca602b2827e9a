/*
 * Stand-in for com.ngnms.mediation.snmp.AvSnmpBatchRequestRuleImpl: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.mediation.snmp;

public class AvSnmpBatchRequestRuleImpl {
    public static com.dorado.runtime.OWSet performSnmpRequests(com.ngnms.apps.pmcollection.med.AvPmCollectionMediationHandler p0, com.ngnms.mediation.snmp.AvSnmpMediationRequest p1, com.dorado.runtime.OWSet p2, Object p3) { return null; }

}
