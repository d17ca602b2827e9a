/*
 * Persists a pair of SNMP v1/v2c community strings as a JPA entity. With JOINED inheritance, this
 * table holds the two communities and any subclass keeps its own columns in a separate table
 * joined by id. The no-argument constructor lets the persistence provider create instances, and
 * the two-argument constructor builds credentials directly.
 */
package com.melletec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

/**
 * SNMP v1/v2c authentication: the read and the write community. Stored for the scan tasks that
 * use it, and as the global communities (NetworkSNMPCommunity); passed as credentials to the
 * scans.
 */
@Entity
@Table(name = "BwSNMPAgentAuthentication")
@Inheritance(strategy = InheritanceType.JOINED)
public class SNMPAgentAuthentication extends AgentAuthentication {

    private static final long serialVersionUID = 1719526426232040315L;

    /**
     * Generated by the provider; an instance built with the two-argument constructor reads 0 until
     * it is saved.
     */
    private long id;
    /**
     * Neither community is checked, so either may be null or empty as far as this class goes.
     */
    private String readCommunity;
    private String writeCommunity;

    public SNMPAgentAuthentication() {
    }

    public SNMPAgentAuthentication(String readCommunity, String writeCommunity) {
        this.readCommunity = readCommunity;
        this.writeCommunity = writeCommunity;
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReadCommunity() {
        return readCommunity;
    }

    public void setReadCommunity(String readCommunity) {
        this.readCommunity = readCommunity;
    }

    public String getWriteCommunity() {
        return writeCommunity;
    }

    public void setWriteCommunity(String writeCommunity) {
        this.writeCommunity = writeCommunity;
    }
}
