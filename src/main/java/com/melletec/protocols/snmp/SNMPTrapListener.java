/*
 * Trap listener contract: register and unregister SNMPTrapProcessor callbacks, then close.
 */
package com.melletec.protocols.snmp;

public interface SNMPTrapListener {

	public void addSNMPTrapProcessor(SNMPTrapProcessor processor);
	public void removeSNMPTrapProcessor(SNMPTrapProcessor processor);
	public void close();
}
