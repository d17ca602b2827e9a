/*
 * Subclass of the SNMP managed-object access session that adds only its own static, lazily created
 * random NMS id, kept apart from the other session's id; unlike that session it leaves the SET
 * varbind list unchanged.
 */
package com.melletec.vl.protocols.snmp;

import com.melletec.mediation.MediationException;
import com.melletec.mediation.snmp.SNMPMOAccessSession;
import com.melletec.mediation.snmp.SNMPNetworkResourceHandler;
import com.melletec.model.SNMPManagementInterface;

import java.util.Random;

public class VlSulSNMPMOAccessSession extends SNMPMOAccessSession {

	public VlSulSNMPMOAccessSession(SNMPManagementInterface agentInfo,
			SNMPNetworkResourceHandler nrHandler) throws MediationException {
		super(agentInfo, nrHandler);
	}

	public static Integer nmsId = null;
	public static Integer getNMSId() {
		if (null == nmsId) {
			nmsId = Math.abs(new Random().nextInt());
		}
		return nmsId;
	}
	

}
