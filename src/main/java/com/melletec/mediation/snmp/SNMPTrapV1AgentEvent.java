/*
 * Agent event for SNMP version 1 traps, keeping the agent address, enterprise OID, generic and
 * specific codes and the trap's own timestamp alongside the inherited bindings. It overrides the
 * agent key, timestamp and trap OID so callers read version 1 traps through the same accessors as
 * other traps.
 */
package com.melletec.mediation.snmp;

import com.melletec.protocols.snmp.SNMPTrapV1;

public class SNMPTrapV1AgentEvent extends SNMPTrapAgentEvent {
    
    private String agentIPAddress;
    private String enterpriseOID;
    private int generic;
    private int specific;
    private long timestamp;

    public SNMPTrapV1AgentEvent(SNMPTrapV1 trapV1) {
        super(trapV1);
        agentIPAddress = trapV1.getAgentIPAddress();
        enterpriseOID = trapV1.getEnterpriseOID();
        generic = trapV1.getGeneric();
        specific = trapV1.getSpecific();
        timestamp = trapV1.getTimestamp();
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

    /**
     * Keys the event by the address carried inside the trap rather than the sender address stored
     * by the superclass.
     */
    @Override
    public String getAgentKey() {
        return agentIPAddress;
    }

    @Override
    public long getAgentEventTimestamp() {
        return getTimestamp();
    }

    @Override
    public String getSnmpTrapOID() {
        StringBuffer oid = new StringBuffer(enterpriseOID);
        if (generic == 6) {
            oid.append(".0.").append(specific);
        } else {
            oid.append(".").append(generic);
        }
        return oid.toString();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
}
