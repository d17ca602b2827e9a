/*
 * Describes one SNMP endpoint and cannot be changed after it is built: all values are set in the
 * constructors and only getters follow, so one instance can be shared between requests. The longer
 * constructor assigns every field, and the shorter one delegates to it.
 */
package com.melletec.model;

/**
 * How an equipment is reached over SNMP: address, port, communities, retries, timeout (ms) and
 * SNMP version (1 is v1, 2 is v2c, as protocols.snmp.SNMP numbers them; the shorter constructor takes v1).
 */
public class SNMPManagementInterface implements ManagementInterface {

    private static final long serialVersionUID = -1683330719512208113L;

    private String ip;
    /**
     * Not checked against the valid port range; the value is used as given.
     */
    private int port;
    private String readCommunity;
    private String writeCommunity;
    /**
     * Boxed types, but both constructors take primitives, so getRetries and getTimeout never
     * return null.
     */
    private Integer retries;
    private Long timeout;
    /**
     * Not checked; any int passed to the long constructor is stored.
     */
    private int version;

    public SNMPManagementInterface(String ip, int port, String readCommunity, String writeCommunity, int retries, long timeout) {
        this(ip, port, readCommunity, writeCommunity, retries, timeout, 1);
    }

    public SNMPManagementInterface(String ip, int port, String readCommunity, String writeCommunity, int retries, long timeout, int version) {
        this.ip = ip;
        this.port = port;
        this.readCommunity = readCommunity;
        this.writeCommunity = writeCommunity;
        this.retries = retries;
        this.timeout = timeout;
        this.version = version;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getReadCommunity() {
        return readCommunity;
    }

    public String getWriteCommunity() {
        return writeCommunity;
    }

    public Integer getRetries() {
        return retries;
    }

    public Long getTimeout() {
        return timeout;
    }

    public int getVersion() {
        return version;
    }
}
