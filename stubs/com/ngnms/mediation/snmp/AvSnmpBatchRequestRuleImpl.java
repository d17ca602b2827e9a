/*
 * Stand-in for the platform's SNMP mediation (no registry serves it): runs a batch of SNMP requests, handing on to
 * SNMP4J (v2c).
 */
package com.ngnms.mediation.snmp;

import com.dorado.core.mediation.snmp.OWVarBind;
import com.dorado.core.mediation.snmp.OWVarBindList;
import com.dorado.runtime.OWSet;
import com.ngnms.apps.pmcollection.med.AvPmCollectionMediationHandler;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.AssignableFromLong;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class AvSnmpBatchRequestRuleImpl {
    /**
     * Sends each request to its agent and puts the answer on it: the returned bindings, success
     * and the time. The common request gives timeout and retries. Returns the same requests.
     */
    public static OWSet performSnmpRequests(AvPmCollectionMediationHandler pHandler, AvSnmpMediationRequest pCommon, OWSet pRequests,
                                           Object pListener) throws java.io.IOException {
        Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
        snmp.listen();
        try {
            for (Object o : pRequests) {
                AvSnmpMediationRequest req = (AvSnmpMediationRequest) o;
                perform(snmp, req, pCommon.getAuth());
                pHandler.requestDone(req);
            }
        }
        finally {
            snmp.close();
        }
        return pRequests;
    }

    private static void perform(Snmp pSnmp, AvSnmpMediationRequest pRequest, AvSnmpMediationAuth pCommon) {
        AvSnmpMediationAuth auth = pRequest.getAuth();
        CommunityTarget target = new CommunityTarget();
        target.setAddress(GenericAddress.parse("udp:" + auth.getIPAddress() + "/" + auth.getPort()));
        target.setCommunity(new OctetString(auth.getCommunity()));
        target.setVersion(SnmpConstants.version2c);
        target.setTimeout(pCommon.getTimeout() * 1000L);
        target.setRetries(pCommon.getRetries());
        PDU pdu = new PDU();
        pdu.setType(pRequest.getOperation() == 2 ? PDU.GETNEXT : PDU.GET);
        for (int i = 0; i < pRequest.getVBList().size(); i++)
            pdu.add(new VariableBinding(new OID(pRequest.getVBList().getVarBindAt(i).getOid())));
        pRequest.setSuccess(false);
        try {
            ResponseEvent event = pSnmp.send(pdu, target);
            PDU response = event.getResponse();
            if (response != null && response.getErrorStatus() == PDU.noError) {
                OWVarBindList answer = new OWVarBindList();
                for (VariableBinding vb : response.getVariableBindings()) {
                    Object data = vb.getVariable() instanceof AssignableFromLong ? (Object) vb.getVariable().toLong() : vb.getVariable().toString();
                    answer.addVariable(new OWVarBind(vb.getOid().toDottedString(), vb.getSyntax(), data));
                }
                pRequest.setVBList(answer);
                pRequest.setSuccess(true);
            }
        }
        catch (java.io.IOException e) {
            org.apache.log4j.Logger.getLogger(AvSnmpBatchRequestRuleImpl.class).warn("SNMP request to " + auth.getIPAddress() + " failed", e);
        }
        pRequest.setTimestamp(System.currentTimeMillis());
    }
}
