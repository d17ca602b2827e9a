/*
 * Models a scalar group of three writable parameters, two strings and one integer, as a JPA entity
 * with a generated id and a many-to-one link to a NetworkResourceConfiguration through nrConfigId.
 * Its static block registers an SNMP handler factory and a config-file handler factory for the
 * class. Its group OID is the same one VlSulSuTcpPortRangeConfig declares, and the two split the
 * parameter arcs: this class uses .4, .5 and .6, and that one uses .1 and .2. Values go in and out
 * through the annotated getters and plain setters, which JPA also uses.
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
import com.melletec.validation.WeakLength;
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
 * Managed Object AntModel for SNMP Scalar Group vlSulSuTcpPortRangeCommand
 */
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.3")
public class VlSulSuTcpPortRangeCommand extends ScalarMO {

    /**
     * Primitive long, so it is 0 until the JPA provider assigns a generated id.
     */
    private long id;
    private NetworkResourceConfiguration nrConfiguration;
    private String suTcpPortRangeAdd;
    private String suTcpPortRangeDelete;
    /**
     * This is the only integer in the group, and unlike the two strings it has no length
     * annotation.
     */
    private Integer suTcpPortRangeDeleteAll;


    static {
        // Register default handler
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTcpPortRangeCommand.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlSulSuTcpPortRangeCommand>(){
            // Builds a new handler on each call instead of returning a shared one.
            public ManagedObjectAccessHandler<VlSulSuTcpPortRangeCommand> createHandler() {
                return new DefaultManagedObjectAccessHandler(VlSulSuTcpPortRangeCommand.class);
            }
        });
        // Register config file handler
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTcpPortRangeCommand.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlSulSuTcpPortRangeCommand>(){
            public ManagedObjectAccessHandler<VlSulSuTcpPortRangeCommand> createHandler() {
                return new VlConfigFileMOAccessHandler<VlSulSuTcpPortRangeCommand>(VlSulSuTcpPortRangeCommand.class);
            }
        });
    }
    
    public @Transient String getRowKey() {
        return "0";
    }

    /**
     * Many rows may share one configuration through the nrConfigId foreign key.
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
     * The type value here is -128, while the integer getter below uses 2, so the annotation
     * separates the string parameters from the integer one.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.3.4", type = -128, readOnly = false)
    @WeakLength(min = 0, max = 100)
    @ConfigAttribute
    public String getSuTcpPortRangeAdd() {
        return suTcpPortRangeAdd;
    }

    public void setSuTcpPortRangeAdd(String suTcpPortRangeAdd) {
        this.suTcpPortRangeAdd = suTcpPortRangeAdd;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.3.5", type = -128, readOnly = false)
    @WeakLength(min = 0, max = 100)
    @ConfigAttribute
    public String getSuTcpPortRangeDelete() {
        return suTcpPortRangeDelete;
    }

    public void setSuTcpPortRangeDelete(String suTcpPortRangeDelete) {
        this.suTcpPortRangeDelete = suTcpPortRangeDelete;
    }

    /**
     * Arc .6 follows .4 and .5 above, so none of this class's arcs collide with the .1 and .2 used
     * by VlSulSuTcpPortRangeConfig under the same group OID.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.3.3.6", type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuTcpPortRangeDeleteAll() {
        return suTcpPortRangeDeleteAll;
    }

    public void setSuTcpPortRangeDeleteAll(Integer suTcpPortRangeDeleteAll) {
        this.suTcpPortRangeDeleteAll = suTcpPortRangeDeleteAll;
    }

    /**
     * With all fields null this gives
     * "com.melletec.vl.mo.sul.VlSulSuTcpPortRangeCommand[suTcpPortRangeAdd=null,
     * suTcpPortRangeDelete=null, suTcpPortRangeDeleteAll=null, ]".
     */
    public String toString() {
        // getClass().getName() prints the runtime class, so a subclass shows its own name.
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
        result.append("suTcpPortRangeAdd=").append(suTcpPortRangeAdd).append(", ");
        result.append("suTcpPortRangeDelete=").append(suTcpPortRangeDelete).append(", ");
        result.append("suTcpPortRangeDeleteAll=").append(suTcpPortRangeDeleteAll).append(", ");
        result.append("]");
        return result.toString();
    }

}
