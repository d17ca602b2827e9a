package com.melletec.protocols.snmp;

/**
 * Define the OIDS for well known system MIB entities.
 */
public interface SNMPOIDS {
	
	/**
	 * The MIB Object Identifier of the <em>system</em> entity.
	 */
	String system = "1.3.6.1.2.1.1";
	
	/**
	 * Object OIDs without an instance suffix; findVarBindwithInstanceByOID matches them against
	 * returned instance OIDs.
	 */
	String sysDescr = "1.3.6.1.2.1.1.1";
	String sysObjectID = "1.3.6.1.2.1.1.2";
	String sysUpTime = "1.3.6.1.2.1.1.3";
	String sysContact = "1.3.6.1.2.1.1.4";
	String sysName = "1.3.6.1.2.1.1.5";
	String sysLocation = "1.3.6.1.2.1.1.6";
}
