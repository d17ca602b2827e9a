package com.melletec.model;

/** The network capable protocols that a remote agent might want to talk with.
 */
public class ManagementProtocols {

	/**
	 * Protocol codes compared as plain ints; keep each value distinct.
	 */
	public static final int SNMP = 1;
	public static final int SNMPv3 = 2;
	
}
