/*
 * Snapshot of this server's IP and MAC addresses, read once at construction through the node-lock
 * address readers.
 */
package com.melletec.model.license;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class LicensingInfo implements Serializable {

    private List<String> serverMacAddress;
    private List<String> serverIpAddress;
    
    public LicensingInfo() {
        try {
            serverIpAddress = LicenseFeatureNodeLock.getSystemIpAddresses();
            // Removes the first IPv4 loopback entry only. If reading fails with IOException, the
            // exception is swallowed: both lists stay null, or only the MAC list does if the IPs
            // were already read.
            serverIpAddress.remove("127.0.0.1");
            serverMacAddress = LicenseFeatureNodeLock.getSystemMacAddresses();
        } catch (IOException ex) {
        }
    }
    
    public void setServerIpAddress(List<String> serverIpAddress) {
        this.serverIpAddress = serverIpAddress;
    }
    
    public void setServerMacAddress(List<String> serverMacAddress) {
        this.serverMacAddress = serverMacAddress;
    }
    
    public List<String> getServerIpAddress() {
        return serverIpAddress;
    }
    
    public List<String> getServerMacAddress() {
        return serverMacAddress;
    }
    
}
