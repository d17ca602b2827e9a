/*
 * Decides whether an incoming SNMP v1 trap belongs to a VL unit and, if it does, finds the stored
 * VL equipment for it. accept filters on the enterprise OID prefix, takes the agent IP from the
 * trap and looks up the VlEquipment with that IPAddress through a Hibernate query on the current
 * Datastore session.
 */
package com.melletec.vl.ddi;

import com.melletec.ddi.AgentEventProcessor;
import com.melletec.mediation.snmp.SNMPTrapV1AgentEvent;
import com.melletec.model.AgentEvent;
import com.melletec.model.Equipment;
import com.melletec.persistence.Datastore;
import com.melletec.vl.model.VlEquipment;

import org.hibernate.Query;

public class VlSNMPTrapAgentEventProcessor implements AgentEventProcessor {
	
	public static final String VL_TRAP_OID_PREFIX = "1.3.6.1.4.1.12394.4.1.3";

	public String getAgentEventClassName() {
		return SNMPTrapV1AgentEvent.class.getName();
	}

	public Equipment accept(AgentEvent event) {
		// The cast assumes the event matches the class named by getAgentEventClassName; any other
		// event type throws ClassCastException.
		SNMPTrapV1AgentEvent trap = (SNMPTrapV1AgentEvent) event;

		if (!trap.getEnterpriseOID().startsWith(VL_TRAP_OID_PREFIX)) return null;
		
		String ip = getDeviceIPFromTrap(trap);
		// Null means the trap is not handled: a foreign prefix, no agent IP or no equipment with
		// that address.
		return ip == null ? null : findBaseStationByIp(ip);
	}

	private VlEquipment findBaseStationByIp(String ipAddress) {
		Query query = Datastore.session()
		.createQuery("from " + VlEquipment.class.getName() + " where IPAddress = :ipAddress")
		.setString("ipAddress", ipAddress);
		// uniqueResult returns null when no row matches and throws when more than one equipment
		// shares the address.
		return (VlEquipment) query.uniqueResult();
	}

	private String getDeviceIPFromTrap(SNMPTrapV1AgentEvent trap) {
		return trap.getAgentIPAddress();
	}

}
