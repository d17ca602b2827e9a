/*
 * Extends the common trap data with the v1-only enterprise OID, generic and specific trap codes
 * and a timestamp; the agent IP address is stored twice, here and as the inherited agentAddress.
 */
package com.melletec.protocols.snmp;

/**
 * SNMPv1 traps bring additional information:
 * <ul>
 *   <li>Agent address</li>
 *   <li>Enterprise OID</li>
 *   <li>Generic trap code</li>
 *   <li>Specific trap code</li>
 *   <li>Timestamp</li>
 * </ul>
 */
public class SNMPTrapV1 extends SNMPTrap {

    private String agentIPAddress;
    private String enterpriseOID;
    private int generic;
    private int specific;
    private long timestamp;

    public SNMPTrapV1(String agentIPAddress, String enterpriseOID, int generic, int specific, long timestamp, VarBindList varBindList, long receivedTime) {
        // Passing agentIPAddress as agentAddress makes getAgentAddress and getAgentIPAddress
        // return the same value.
        super(agentIPAddress, varBindList, receivedTime);
        this.agentIPAddress = agentIPAddress;
        this.enterpriseOID = enterpriseOID;
        this.generic = generic;
        this.specific = specific;
        this.timestamp = timestamp;
    }


    public String getAgentIPAddress() {
		return agentIPAddress;
	}


	public String getEnterpriseOID() {
		return enterpriseOID;
	}


	public int getGeneric() {
		return generic;
	}


	public int getSpecific() {
		return specific;
	}


	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Timestamp is the only field with a setter; receivedTime stays separate.
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
