package com.melletec.protocols.snmp;

import com.melletec.protocols.Protocol;

/**
 * These version codes are compared against SNMPManagementInterface.getVersion() in
 * SNMPFactory.createSession.
 */
public interface SNMP extends Protocol {

	/**
	 * SNMP v1
	 */
	int v1 = 1;

	/**
	 * SNMP v2c
	 */
	int v2c = 2;

	/**
	 * SNMP v3
	 */
	int v3 = 3;
	
}
