package com.melletec.protocols.snmp;

/**
 * Callback type registered through SNMPTrapV1Listener.addSNMPTrapV1Processor.
 */
public interface SNMPTrapV1Processor {

	/**
	 * Handles arrived V1 SNMP traps.
	 * @param trapV1 The arrived trap
	 */
	void process(SNMPTrapV1 trapV1);

}
