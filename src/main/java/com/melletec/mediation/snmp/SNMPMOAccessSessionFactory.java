/*
 * Chooses an SNMP managed-object access session implementation by the protocol version of a
 * management interface, using one lazily created shared factory object. Callers get the factory
 * from getInstance and then call createAccessSession with an SNMP management interface and an
 * optional SNMP resource handler.
 */
package com.melletec.mediation.snmp;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MOAccessSessionFactory;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.NetworkResourceHandler;
import com.melletec.model.ManagementInterface;
import com.melletec.model.SNMPManagementInterface;

public class SNMPMOAccessSessionFactory implements MOAccessSessionFactory {

    private static SNMPMOAccessSessionFactory instance = null;

    private SNMPMOAccessSessionFactory() {
    }

    /**
     * Creates the instance on the first call and returns that stored object on later calls.
     */
    public static SNMPMOAccessSessionFactory getInstance() {
        if (instance == null) {
            instance = new SNMPMOAccessSessionFactory();
        }
        return instance;
    }

    public MOAccessSession createAccessSession(ManagementInterface mgmtInfo, NetworkResourceHandler nrHandler) throws MediationException {
        
        // instanceof is false for null, so a null interface is refused here with the same
        // exception.
        if (!(mgmtInfo instanceof SNMPManagementInterface)) {
            throw new IllegalArgumentException("Not SNMPManagementInterface instance or null");
        }
        
        // A null handler passes this check and reaches the session constructor as null.
        if (nrHandler != null && !(nrHandler instanceof SNMPNetworkResourceHandler)) {
            throw new IllegalArgumentException("Not SNMPNetworkResourceHandler instance");
        }
        
        
        SNMPManagementInterface agentInfo = (SNMPManagementInterface) mgmtInfo;
        // Version 1 gets the base session and version 2 its subclass; version 3 and every other
        // value throw instead of returning.
        switch (agentInfo.getVersion()) {
            case 1 :
                return new SNMPMOAccessSession(agentInfo, (SNMPNetworkResourceHandler)nrHandler);
            case 2 :
                return new SNMPv2cMOAccessSession(agentInfo, (SNMPNetworkResourceHandler)nrHandler);
            case 3 :
                throw new UnsupportedOperationException("SNMPv3 not supported yet");
            default :
                throw new RuntimeException("Unknown SNMP version");
        }
    }
}
