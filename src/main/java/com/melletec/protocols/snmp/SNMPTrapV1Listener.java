/*
 * Same contract as SNMPTrapListener, but its processors receive SNMPTrapV1 instances.
 */
package com.melletec.protocols.snmp;

public interface SNMPTrapV1Listener {

	public void addSNMPTrapV1Processor(SNMPTrapV1Processor processor);
	public void removeSNMPTrapV1Processor(SNMPTrapV1Processor processor);
	public void close();
}
