/*
 * Keeps one writable configuration-action integer for a device, as a JPA entity row and as one
 * SNMP scalar in group 1.3.6.1.4.1.12394.1.1.15.1.8. Each row belongs to a
 * NetworkResourceConfiguration through the nrConfigId join column. The Hibernate dynamicUpdate
 * setting limits UPDATE statements to changed columns. The static initializer registers two
 * handler factories under this class, one keyed by SNMP and one by VlConfigFileProtocol, so an
 * access handler can be obtained for either protocol.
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

/* ##########################################################################
 *                                 Entity                                        
 * ########################################################################## */

@Entity
@org.hibernate.annotations.Entity(dynamicUpdate=true)
@SNMPScalarGroup(groupOID="1.3.6.1.4.1.12394.1.1.15.1.8")
public class VlSulConfigMgt extends ScalarMO {
    
    /* ###################################### Key Parameters ################################# */
    private long id;
    /**
     * Owning configuration; many rows of this entity can reference the same configuration through
     * nrConfigId.
     */
    private NetworkResourceConfiguration nrConfiguration;

    /**
     * Null until set; a null Integer is persisted as a NULL column, not as 0.
     */
    private Integer configAction;
    
    /* ##################################### Accessors ###################################### */
    @Transient
    public String getRowKey() {
        // Constant key, and the @Transient above keeps it out of the persisted columns.
        return "0";
    }
    
    /**
     * Many-to-one join on column nrConfigId, so the foreign key lives in this entity's table.
     */
    @ManyToOne
    @JoinColumn(name="nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }
    
    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }
    
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    /**
     * Proprietary SNMP OID for the Configuration Action
     *
     * OID: 1.3.6.1.4.1.12394.1.1.15.1.8.3
     */    
    @ConfigAttribute
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.15.1.8.3", type=2, readOnly=false)
    public Integer getConfigAction() {
        // Marked as a config attribute and as a writable SNMP parameter (readOnly=false); its OID
        // is the group OID plus .3.
        return configAction;
    }

    public void setConfigAction(Integer configAction) {
        this.configAction = configAction;
    }
    
    static {
        
        // A factory is registered rather than a handler instance, so each createHandler call
        // builds a new DefaultManagedObjectAccessHandler.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulConfigMgt.class, SNMP.class, 
                new ManagedObjectAccessHandlerFactory<VlSulConfigMgt> () {
                    public ManagedObjectAccessHandler<VlSulConfigMgt> createHandler() {
                        return new DefaultManagedObjectAccessHandler<VlSulConfigMgt>(VlSulConfigMgt.class);
                    }
                });
        
        // Same class, different protocol key: a lookup by VlConfigFileProtocol selects the
        // config-file handler instead of the SNMP one.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulConfigMgt.class, VlConfigFileProtocol.class, 
                new ManagedObjectAccessHandlerFactory<VlSulConfigMgt> () {
                    public ManagedObjectAccessHandler<VlSulConfigMgt> createHandler() {
                        return new VlConfigFileMOAccessHandler<VlSulConfigMgt>(VlSulConfigMgt.class);
                    }
                });
    }
    
    /* ######################################## Methods ##################################### */

    @Override
    public String toString() {

        StringBuffer result = new StringBuffer(this.getClass().getName());
        result.append('[');

        // Prints only configAction, e.g. "com.melletec.vl.mo.sul.VlSulConfigMgt[configAction=null,
        // ]" when unset; id and the configuration are left out.
        result.append("configAction=");
        result.append(this.configAction);
        result.append(", ");

        result.append("]");

        return result.toString();
    }
}
