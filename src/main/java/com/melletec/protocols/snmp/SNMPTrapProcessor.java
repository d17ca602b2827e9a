package com.melletec.protocols.snmp;

/**
 * Callback type registered through SNMPTrapListener.addSNMPTrapProcessor.
 */
public interface SNMPTrapProcessor {

	/**
	 * Handles arrived V2 SNMP traps.
	 * @param trapV2 The arrived trap
	 */
	void process(SNMPTrap trapV2);

}
