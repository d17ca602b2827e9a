/*
 * Holds one SNMP scalar group of six integer settings as a JPA entity, stored with a generated id
 * and linked to a NetworkResourceConfiguration through the nrConfigId column. The static block
 * runs once, when the JVM initializes the class, and registers two handler factories for it: one
 * keyed by SNMP and one keyed by VlConfigFileProtocol. Each setting has a getter that carries its
 * parameter OID and a plain setter. Because the JPA annotations sit on getters, persistence also
 * reads and writes through these same getter and setter pairs.
 */
package com.melletec.vl.mo.sul;

import com.melletec.meta.mo.ConfigAttribute;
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
 * Managed Object AntModel for SNMP Scalar Group vlSulSuMirCirSupport
 */
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.1")
public class VlSulSuMirCirSupport extends ScalarMO {

    /**
     * Primitive long, so an instance that has not been persisted reports 0 until the provider
     * assigns an id.
     */
    private long id;
    private NetworkResourceConfiguration nrConfiguration;
    /**
     * All six settings are boxed, so null means not set; the setters store null as given and
     * toString prints it as "null".
     */
    private Integer suMirDownlink;
    private Integer suMirUplink;
    private Integer suCirDownlink;
    private Integer suCirUplink;
    private Integer suMaxDelay;
    private Integer suMaxBurstDuration;


    static {
        // Register default handler
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuMirCirSupport.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlSulSuMirCirSupport>(){
            // Returns a new handler on every call, so no handler object is shared between two
            // calls to this factory.
            public ManagedObjectAccessHandler<VlSulSuMirCirSupport> createHandler() {
                return new DefaultManagedObjectAccessHandler(VlSulSuMirCirSupport.class);
            }
        });
        // Register config file handler
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuMirCirSupport.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlSulSuMirCirSupport>(){
            // Follows the same pattern as the SNMP factory but builds the config-file handler,
            // again as a new instance per call.
            public ManagedObjectAccessHandler<VlSulSuMirCirSupport> createHandler() {
                return new VlConfigFileMOAccessHandler<VlSulSuMirCirSupport>(VlSulSuMirCirSupport.class);
            }
        });
    }
    
    public @Transient String getRowKey() {
        return "0";
    }

    /**
     * Many rows of this entity may refer to one configuration; the foreign key is held in the
     * nrConfigId column.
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


    /**
     * Each parameter OID is the group OID plus one final arc, here .1 through .6 in getter order,
     * and each is marked writable with readOnly false.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.1.1", type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuMirDownlink() {
        return suMirDownlink;
    }

    public void setSuMirDownlink(Integer suMirDownlink) {
        this.suMirDownlink = suMirDownlink;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.1.2", type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuMirUplink() {
        return suMirUplink;
    }

    public void setSuMirUplink(Integer suMirUplink) {
        this.suMirUplink = suMirUplink;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.1.3", type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuCirDownlink() {
        return suCirDownlink;
    }

    public void setSuCirDownlink(Integer suCirDownlink) {
        this.suCirDownlink = suCirDownlink;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.1.4", type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuCirUplink() {
        return suCirUplink;
    }

    public void setSuCirUplink(Integer suCirUplink) {
        this.suCirUplink = suCirUplink;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.1.5", type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuMaxDelay() {
        return suMaxDelay;
    }

    public void setSuMaxDelay(Integer suMaxDelay) {
        this.suMaxDelay = suMaxDelay;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.1.6", type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuMaxBurstDuration() {
        return suMaxBurstDuration;
    }

    public void setSuMaxBurstDuration(Integer suMaxBurstDuration) {
        this.suMaxBurstDuration = suMaxBurstDuration;
    }

    /**
     * Example with suMirDownlink 512 and the rest null:
     * "com.melletec.vl.mo.sul.VlSulSuMirCirSupport[suMirDownlink=512, suMirUplink=null, ...,
     * suMaxBurstDuration=null, ]". Every entry ends in ", ", the last one included.
     */
    public String toString() {
        // getClass() gives the runtime class, so a subclass would print its own name here instead
        // of this one.
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
        result.append("suMirDownlink=").append(suMirDownlink).append(", ");
        result.append("suMirUplink=").append(suMirUplink).append(", ");
        result.append("suCirDownlink=").append(suCirDownlink).append(", ");
        result.append("suCirUplink=").append(suCirUplink).append(", ");
        result.append("suMaxDelay=").append(suMaxDelay).append(", ");
        result.append("suMaxBurstDuration=").append(suMaxBurstDuration).append(", ");
        result.append("]");
        return result.toString();
    }

}
