/*
 * Stand-in for the platform's SNMP mediation (no registry serves it): where and how to reach an agent: address, port,
 * community, timeout (seconds) and retries.
 */
package com.ngnms.mediation.snmp;

import java.io.Serializable;

public class AvSnmpMediationAuth implements Serializable {
    private String ipAddress;
    private int port = 161;
    private String community = "public";
    private int timeout = 5;
    private int retries = 2;

    public AvSnmpMediationAuth() { }

    public AvSnmpMediationAuth(String pIpAddress, int pPort) {
        ipAddress = pIpAddress;
        port = pPort;
    }

    public String getIPAddress() { return ipAddress; }

    public int getPort() { return port; }

    public String getCommunity() { return community; }

    public void setCommunity(String pCommunity) { community = pCommunity; }

    public int getTimeout() { return timeout; }

    public void setTimeout(int pTimeout) { timeout = pTimeout; }

    public int getRetries() { return retries; }

    public void setRetries(int pRetries) { retries = pRetries; }
}
