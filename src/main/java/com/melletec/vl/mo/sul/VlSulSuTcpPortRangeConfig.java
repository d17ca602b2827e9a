/*
 * Maps a scalar group with one writable integer and one read-only integer to a JPA entity with a
 * generated id, linked to a NetworkResourceConfiguration through nrConfigId. It registers SNMP and
 * config-file handler factories when the class is initialized. suTcpPortPriRTPRTCP is marked
 * writable with @ConfigAttribute, while suTcpPortRangeNum is marked readOnly with @StateAttribute.
 * It shares its group OID with VlSulSuTcpPortRangeCommand and takes arcs .1 and .2 of it.
 */
package com.melletec.vl.mo.sul;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPScalarGroup;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Managed Object AntModel for SNMP Scalar Group vlSulSuTcpPortRangeConfig
 */
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.3")
public class VlSulSuTcpPortRangeConfig extends ScalarMO {

    /**
     * Stays 0 until the provider assigns a generated id.
     */
    private long id;
    private NetworkResourceConfiguration nrConfiguration;
    private Integer suTcpPortPriRTPRTCP;
    /**
     * Has a public setter even though its getter is marked readOnly, so the flag lives only in the
     * annotation and this class does not check it.
     */
    private Integer suTcpPortRangeNum;


    static {
        // Register default handler
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTcpPortRangeConfig.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlSulSuTcpPortRangeConfig>(){
            // Builds a new SNMP handler on every call.
            public ManagedObjectAccessHandler<VlSulSuTcpPortRangeConfig> createHandler() {
                return new DefaultManagedObjectAccessHandler(VlSulSuTcpPortRangeConfig.class);
            }
        });
        // Register config file handler
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTcpPortRangeConfig.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlSulSuTcpPortRangeConfig>(){
            public ManagedObjectAccessHandler<VlSulSuTcpPortRangeConfig> createHandler() {
                return new VlConfigFileMOAccessHandler<VlSulSuTcpPortRangeConfig>(VlSulSuTcpPortRangeConfig.class);
            }
        });
    }
    
    public @Transient String getRowKey() {
        return "0";
    }

    /**
     * The foreign key column nrConfigId lets many rows point to one configuration.
     */
    public @ManyToOne @JoinColumn(name = "nrConfigId") NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    public @Id @GeneratedValue(strategy = GenerationType.AUTO) long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.3.1", type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuTcpPortPriRTPRTCP() {
        return suTcpPortPriRTPRTCP;
    }

    public void setSuTcpPortPriRTPRTCP(Integer suTcpPortPriRTPRTCP) {
        this.suTcpPortPriRTPRTCP = suTcpPortPriRTPRTCP;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.3.2", type = 2, readOnly = true)
    @StateAttribute
    public Integer getSuTcpPortRangeNum() {
        return suTcpPortRangeNum;
    }

    public void setSuTcpPortRangeNum(Integer suTcpPortRangeNum) {
        this.suTcpPortRangeNum = suTcpPortRangeNum;
    }

    /**
     * Example with values 1 and 3:
     * "com.melletec.vl.mo.sul.VlSulSuTcpPortRangeConfig[suTcpPortPriRTPRTCP=1, suTcpPortRangeNum=3,
     * ]".
     */
    public String toString() {
        // The runtime class name starts the text, so a subclass prints its own name.
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
        result.append("suTcpPortPriRTPRTCP=").append(suTcpPortPriRTPRTCP).append(", ");
        result.append("suTcpPortRangeNum=").append(suTcpPortRangeNum).append(", ");
        result.append("]");
        return result.toString();
    }

}
