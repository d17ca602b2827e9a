/*
 * Holds an IP string to set on one piece of equipment, exposed through a getter tagged with its
 * OID and a type code, alongside the equipment id.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

public class VlSetIPCommand implements NetworkElementCommand {

	private long equipmentId;

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(long id) {
		equipmentId = id;
	}

	public String getName() {
		return "VlSetIP command";
	}

	private String brzaccSetIP;

	/**
	 * The string is stored as given; nothing in this class checks its format.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.710.6.1.2.6", type = 4)
	public String getBrzaccSetIP() {
		return brzaccSetIP;
	}

	public void setBrzaccSetIP(String brzaccSetIP) {
		this.brzaccSetIP = brzaccSetIP;
	}

}
