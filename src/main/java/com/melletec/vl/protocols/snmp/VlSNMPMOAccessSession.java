/*
 * Extends the SNMP managed-object access session so that each varbind list it builds for a SET
 * starts with an extra integer varbind carrying an NMS id. The id comes from the static getNMSId.
 * It is created once and then shared by every instance in the JVM, because it lives in a static
 * field.
 */
package com.melletec.vl.protocols.snmp;

import com.melletec.mediation.MediationException;
import com.melletec.mediation.snmp.SNMPMOAccessSession;
import com.melletec.mediation.snmp.SNMPNetworkResourceHandler;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.protocols.snmp.VarBind;
import com.melletec.protocols.snmp.VarBindList;

import java.util.Random;

public class VlSNMPMOAccessSession extends SNMPMOAccessSession {


	public VlSNMPMOAccessSession(SNMPManagementInterface agentInfo,
			SNMPNetworkResourceHandler nrHandler) throws MediationException {
		super(agentInfo, nrHandler);
	}

	@Override
	protected VarBindList makeVarbindListForSet(Object mo, String[] includedProperties) throws Exception {
		VarBindList varBindList = super.makeVarbindListForSet(mo, includedProperties);
		VarBindList varBindListWithNMSIdSet = new VarBindList();
		// The id varbind is added before the superclass's varbinds, so it comes first in the
		// request, and the order of the rest is kept.
		varBindListWithNMSIdSet.add(new VarBind("brzaccVLErrHandlingSetNMSId", "1.3.6.1.4.1.12394.1.1.3.14.1.1.0", 2, getNMSId()));
		varBindListWithNMSIdSet.addAll(varBindList.toArray());
		return varBindListWithNMSIdSet;
	}

	public static Integer nmsId = null;
	public static Integer getNMSId() {
		if (null == nmsId) {
			// The random value is made non-negative with Math.abs, and later calls return this
			// same value.
			nmsId = Math.abs(new Random().nextInt());
		}
		return nmsId;
	}
	
}
