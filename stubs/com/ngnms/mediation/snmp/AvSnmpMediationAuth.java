/*
 * Stand-in for com.ngnms.mediation.snmp.AvSnmpMediationAuth: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.mediation.snmp;

public class AvSnmpMediationAuth {
    public void setTimeout(int p0) { }

    public void setRetries(int p0) { }

    public AvSnmpMediationAuth(String p0, int p1) { }

    public AvSnmpMediationAuth() { }

    public void setCommunity(String p0) { }

}
