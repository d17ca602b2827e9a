/*
 * Lets an SNMP access session derive per-resource agent settings: getAgentInfo receives the
 * default agent settings and a network resource name and returns the settings used to open that
 * resource's session.
 */
package com.melletec.mediation.snmp;

import com.melletec.mediation.NetworkResourceHandler;
import com.melletec.model.SNMPManagementInterface;

public interface SNMPNetworkResourceHandler extends NetworkResourceHandler {

    SNMPManagementInterface getAgentInfo(SNMPManagementInterface defaultAgentInfo,
                                         String networkResource);
    
}
