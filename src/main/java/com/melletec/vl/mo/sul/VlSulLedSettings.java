/*
 * Keeps a device's LED mode setting, both as a JPA entity row and as the single writable SNMP
 * scalar of group 1.3.6.1.4.1.12394.1.1.15.1.8.2.24. Each row hangs off a
 * NetworkResourceConfiguration through the nrConfigId join column, and dynamicUpdate limits
 * updates to changed columns. When the class is initialized, its static block registers two
 * handler factories, one for SNMP and one for VlConfigFileProtocol. Because JPA annotations sit on
 * getters, the getter/setter pairs define what is stored.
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
@SNMPScalarGroup(groupOID="1.3.6.1.4.1.12394.1.1.15.1.8.2.24")
public class VlSulLedSettings extends ScalarMO {
    
    /* ###################################### Key Parameters ################################# */
    private long id;
    /**
     * Configuration this LED setting belongs to; many rows may share one configuration.
     */
    private NetworkResourceConfiguration nrConfiguration;

    /**
     * Null until set, and stored as a NULL column in that case.
     */
    private Integer ledMode;
    
    /* ##################################### Accessors ###################################### */
    @Transient
    public String getRowKey() {
        // Fixed key for the single scalar row; @Transient above stops it from being mapped to a
        // column.
        return "0";
    }
    
    /**
     * Join on nrConfigId, holding the foreign key in this entity's own table.
     */
    @ManyToOne
    @JoinColumn(name="nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }
    
    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }
    
    /**
     * Property-access identifier: the provider chooses the generation strategy (AUTO), and the
     * value stays 0 until the entity is first persisted.
     */
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    /**
     * Proprietary SNMP OID for the LED Mode
     *
     * OID: 1.3.6.1.4.1.12394.1.1.15.1.8.2.24.1
     */    
    @ConfigAttribute
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.15.1.8.2.24.1", type=2, readOnly=false)
    public Integer getLedMode() {
        // The OID is the group OID with .1 appended; readOnly=false marks it as settable.
        return ledMode;
    }

    public void setLedMode(Integer ledMode) {
        this.ledMode = ledMode;
    }
    
    static {
        
        // Registers a factory, so each createHandler call yields a new
        // DefaultManagedObjectAccessHandler for SNMP access.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulLedSettings.class, SNMP.class, 
                new ManagedObjectAccessHandlerFactory<VlSulLedSettings> () {
                    public ManagedObjectAccessHandler<VlSulLedSettings> createHandler() {
                        return new DefaultManagedObjectAccessHandler<VlSulLedSettings>(VlSulLedSettings.class);
                    }
                });
        
        // Keyed by VlConfigFileProtocol, so this class also gets a VlConfigFileMOAccessHandler
        // alongside the SNMP one.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulLedSettings.class, VlConfigFileProtocol.class, 
                new ManagedObjectAccessHandlerFactory<VlSulLedSettings> () {
                    public ManagedObjectAccessHandler<VlSulLedSettings> createHandler() {
                        return new VlConfigFileMOAccessHandler<VlSulLedSettings>(VlSulLedSettings.class);
                    }
                });
    }
    
    /* ######################################## Methods ##################################### */

    @Override
    public String toString() {

        StringBuffer result = new StringBuffer(this.getClass().getName());
        result.append('[');

        // Only ledMode is shown, e.g. "com.melletec.vl.mo.sul.VlSulLedSettings[ledMode=2, ]"; id
        // and nrConfiguration are omitted.
        result.append("ledMode=");
        result.append(this.ledMode);
        result.append(", ");

        result.append("]");

        return result.toString();
    }
}
