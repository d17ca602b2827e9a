/*
 * Maps one row of an SNMP table to a JPA entity tied to a network resource configuration; the row
 * holds a VLAN identifier and a row-status command. A static initializer runs when the class is
 * first initialized and registers one access-handler factory for the SNMP protocol and one for the
 * config-file protocol. getRowKey turns the VLAN identifier into the row's key. toString renders
 * both attributes, using the static label helper for the command code.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.snmp.SNMPTableEntry;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Table for each VLAN configuration.
 */
@Entity
@SNMPTableEntry(indexColumns = "BrzaccVLNewVlanIdRelaying", entryOID = "1.3.6.1.4.1.12394.1.1.5.1.5.3.1")
public class VlNewVlanRelayingEntry extends com.melletec.mo.snmp.DynamicTableRowMO{
    /**
     * Surrogate key generated by the persistence provider through the AUTO strategy on getId; it
     * is separate from the VLAN identifier used as the row key.
     */
    private long id;
    /**
     * Owning configuration, mapped many-to-one through the nrConfigId join column, so many rows
     * can point to one configuration.
     */
    private com.melletec.mo.NetworkResourceConfiguration nrConfiguration;

    static {
    // SNMP registration: each createHandler call builds a new handler and passes this class so the
    // handler works on this entity type.
    com.melletec.mo.ManagedObjectAccessHandlerRegistry.registerHandler(VlNewVlanRelayingEntry.class,
            com.melletec.protocols.snmp.SNMP.class,
            new com.melletec.mo.ManagedObjectAccessHandlerFactory<VlNewVlanRelayingEntry>() 
            {
                public com.melletec.mo.ManagedObjectAccessHandler<VlNewVlanRelayingEntry> createHandler()
                {
                        // The handler is created as a raw type, so this cast to the raw interface
                        // lets it be returned as the typed handler, at the cost of an unchecked
                        // warning.
                        return (com.melletec.mo.ManagedObjectAccessHandler) 
                                new com.melletec.mo.snmp.SNMPDynamicTableRowMOAccessHandler( 
                                        VlNewVlanRelayingEntry.class);
                }
            }
        );

        // Second registration, keyed by the config-file protocol class, so the same entity class
        // has one factory per protocol.
        com.melletec.mo.ManagedObjectAccessHandlerRegistry.registerHandler(VlNewVlanRelayingEntry.class,
                com.melletec.vl.configfile.VlConfigFileProtocol.class,
                new com.melletec.mo.ManagedObjectAccessHandlerFactory<VlNewVlanRelayingEntry>() 
                {   
                        public com.melletec.mo.ManagedObjectAccessHandler<VlNewVlanRelayingEntry> createHandler()
                        {   
                                return new com.melletec.vl.configfile.VlConfigFileMOAccessHandler<VlNewVlanRelayingEntry>(
                                    VlNewVlanRelayingEntry.class);
                        }   
                }   
        );
    }   

    @Transient
    public String getRowKey()
    {
        // String concatenation yields e.g. "100" for VLAN 100, and the text "null" when the
        // identifier is unset instead of throwing.
        return brzaccVLNewVlanIdRelaying + "";
    }

    /**
     * @get the reference to the NR configuration store
     */
    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    public com.melletec.mo.NetworkResourceConfiguration  getNRConfiguration() 
    {
        return nrConfiguration;
    }

    /**
     * @set the reference to the NR configuration for this MO
     */
    public void setNRConfiguration(com.melletec.mo.NetworkResourceConfiguration  nrConfiguration)
    {
        this.nrConfiguration = nrConfiguration; 
    }


    /**
     * @get the surrogate key for Hibernate MO entity
     */
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() 
    {
        // Because @Id sits on this getter, JPA uses property access for the whole entity, so the
        // mapping annotations on getters apply and the private fields carry none.
        return id;
    }

    /** @set the surrogate key for this MO (for Hibernate)
    */
    public void setId(long id) 
    {
        this.id = id;
    }


    /**
     * identifier of the defined VLAN
     */
    private Integer brzaccVLNewVlanIdRelaying;
    /**
     * @snmpParam OID 1.3.6.1.4.1.12394.1.1.5.1.5.3.1.1
     */
    @IdentifierAttribute @com.melletec.meta.snmp.SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.1.5.3.1.1", type = 2)

    public Integer getBrzaccVLNewVlanIdRelaying()
    {
        return brzaccVLNewVlanIdRelaying;
    }
    /**
     * identifier of the defined VLAN
     */
    public void setBrzaccVLNewVlanIdRelaying(Integer brzaccVLNewVlanIdRelaying)
    {
        this.brzaccVLNewVlanIdRelaying = brzaccVLNewVlanIdRelaying;
    }


    /**
     * Property name used as the label for the identifier in toString; it matches the field and
     * getter name.
     */
    public static final String BRZACC_VL_NEW_VLAN_ID_RELAYING = "brzaccVLNewVlanIdRelaying";
    /**
     * RowStatus entity. Add,activate,delete rows
     */
    private Integer brzaccVLNewVlanRelayingCommand;
    /**
     * The column OID is the entry OID with .2 appended, just as the identifier column adds .1; the
     * property is exposed as rowStatus while the backing field keeps the command name.
     */
    @com.melletec.meta.snmp.SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.1.5.3.1.2", type = 2)
    @ConfigAttribute
    public Integer getRowStatus() { return brzaccVLNewVlanRelayingCommand; }
    public void setRowStatus( Integer flag) {brzaccVLNewVlanRelayingCommand = flag; }

    /**
     * Codes 1 to 6 follow the SNMPv2 RowStatus values: active, notInService, notReady,
     * createAndGo, createAndWait, destroy.
     */
    public static final int BrzaccVLNewVlanRelayingCommandActive = 1;
    public static final int BrzaccVLNewVlanRelayingCommandNotInService = 2;
    public static final int BrzaccVLNewVlanRelayingCommandNotReady = 3;
    public static final int BrzaccVLNewVlanRelayingCommandCreateAndGo = 4;
    public static final int BrzaccVLNewVlanRelayingCommandCreateAndWait = 5;
    public static final int BrzaccVLNewVlanRelayingCommandDestroy = 6;
    /**
     * enumeration objects attribute. Flags for entry in table 
     */
    public static final String BRZACC_VL_NEW_VLAN_RELAYING_COMMAND = "brzaccVLNewVlanRelayingCommand";
    public static String toStringBrzaccVLNewVlanRelayingCommand(Integer inBrzaccVLNewVlanRelayingCommand)
    {
        String result = null;
        // Null input returns null rather than a label, so an unset command prints as null in
        // toString.
        if ( inBrzaccVLNewVlanRelayingCommand == null) 
        {
            return null;
        }
        switch ( inBrzaccVLNewVlanRelayingCommand.intValue() ) 
        {
            case BrzaccVLNewVlanRelayingCommandActive:
                result = "active(1)";
            break;
            case BrzaccVLNewVlanRelayingCommandNotInService:
                result = "notInService(2)";
            break;
            case BrzaccVLNewVlanRelayingCommandNotReady:
                result = "notReady(3)";
            break;
            case BrzaccVLNewVlanRelayingCommandCreateAndGo:
                result = "createAndGo(4)";
            break;
            case BrzaccVLNewVlanRelayingCommandCreateAndWait:
                result = "createAndWait(5)";
            break;
            case BrzaccVLNewVlanRelayingCommandDestroy:
                result = "destroy(6)";
            break;
            // Codes outside 1 to 6 keep their number visible, e.g. 9 gives "!!undefined(9)".
            default: result = "!!undefined("+inBrzaccVLNewVlanRelayingCommand+")";
        }
        return result;
    }
 


    @Override
    public String toString() 
    {
        // Output looks like ClassName[brzaccVLNewVlanIdRelaying=100,
        // brzaccVLNewVlanRelayingCommand=active(1), ]; every attribute is followed by ", ",
        // including the last one before the bracket.
        StringBuffer result =  new StringBuffer( getClass().getName() ).append('[');
        result.append( BRZACC_VL_NEW_VLAN_ID_RELAYING + "=")
              .append(brzaccVLNewVlanIdRelaying +", ");
        result.append( BRZACC_VL_NEW_VLAN_RELAYING_COMMAND + "=")
              .append(toStringBrzaccVLNewVlanRelayingCommand(brzaccVLNewVlanRelayingCommand) +", ");
        result.append( "]" );
        return result.toString();
    }
}
