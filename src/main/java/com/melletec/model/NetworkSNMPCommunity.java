/*
 * Entity in BwNetworkSNMPCommunity that adds no fields to SNMPAgentAuthentication; the
 * two-argument constructor hands both community strings to the superclass.
 */
package com.melletec.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="BwNetworkSNMPCommunity")
public class NetworkSNMPCommunity extends SNMPAgentAuthentication {

    /**
     * Default constructor
     */
    public NetworkSNMPCommunity() {
    }

    public NetworkSNMPCommunity(String readCommunity, String writeCommunity){
        super(readCommunity, writeCommunity);
    }

}
