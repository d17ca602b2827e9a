/*
 * Represents one row of a transmit-power table as a JPA entity, indexed by an integer column that
 * also supplies the row key. Besides the index, it holds an applicable modulation level code and
 * three text power values. These four are marked as state attributes, and each is bound to a
 * column OID under the entry OID. The current-power getter also carries a MultipleMatchFilter
 * annotation. The row belongs to one NetworkResourceConfiguration, and a static initializer
 * registers SNMP and config-file handler factories when the class loads.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.StaticTableRowMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * vluTransmitPowerTable
 */
@Entity
@SNMPTableEntry(
    entryOID = "1.3.6.1.4.1.12394.1.1.6.5.1",
    indexColumns = { "BrzaccVLTransmitPowerIdx" }
)
public class VlTransmitPowerEntry extends StaticTableRowMO {
    
    
    // Marked transient to keep JPA property access from mapping it. The index becomes text, so 3
    // gives "3" and a null index gives "null".
    @Transient
    public String getRowKey() {
        return (""+brzaccVLTransmitPowerIdx);
    }
    
    // Generated database key, separate from the SNMP index used as the row key.
    private long                    id;
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    private NetworkResourceConfiguration            nrConfiguration;    
    // Several rows may reference one configuration through the nrConfigId foreign key.
    @ManyToOne
    @JoinColumn(name="nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }
    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }
    
    public static final String BRZACC_VL_TRANSMIT_POWER_IDX = "brzaccVLTransmitPowerIdx";
    private Integer     brzaccVLTransmitPowerIdx;
    // Marked as the identifier attribute and listed as the table's index column, bound to the
    // first column OID, ending in .1.
    @IdentifierAttribute
    @SNMPParameter(
            OID = "1.3.6.1.4.1.12394.1.1.6.5.1.1",
            type = 2
        )
    public Integer getBrzaccVLTransmitPowerIdx() {
        return brzaccVLTransmitPowerIdx;
    }
    public void setBrzaccVLTransmitPowerIdx(Integer brzaccVLTransmitPowerIdx) {
        this.brzaccVLTransmitPowerIdx = brzaccVLTransmitPowerIdx;
    }

    
    /**
     * brzaccVLApplicableModulationLevel
     */
    public static final String      BRZACC_VL_APPLICABLE_MODULATION_LEVEL = "brzaccVLApplicableModulationLevel";
    private Integer                 brzaccVLApplicableModulationLevel;
    // Stored in column applicable_mod_level instead of the default name; the setter accepts any
    // Integer, including null.
    @Column(name="applicable_mod_level")
    @StateAttribute
    @SNMPParameter(
            OID = "1.3.6.1.4.1.12394.1.1.6.5.1.2",
            type = 2
        )
    public Integer getBrzaccVLApplicableModulationLevel() {
        return brzaccVLApplicableModulationLevel;
    }
    public void setBrzaccVLApplicableModulationLevel(Integer brzaccVLApplicableModulationLevel) {
        this.brzaccVLApplicableModulationLevel = brzaccVLApplicableModulationLevel;
    }
        // Codes 1 to 4: code 1 carries the combined level1to5 label, and 2, 3 and 4 map to level6,
        // level7 and level8.
        public static final int BrzaccVLApplicableModulationLevelLevel1to5 = 1;
        public static final int BrzaccVLApplicableModulationLevelLevel6 = 2;
        public static final int BrzaccVLApplicableModulationLevelLevel7 = 3;
        public static final int BrzaccVLApplicableModulationLevelLevel8 = 4;
        // Null returns null before the switch, since unboxing a null Integer would throw; 3 gives
        // "level7" and 9 gives "!!undefined(9)".
        public static String toStringBrzaccVLApplicableModulationLevel(Integer value) {
            String result = null;
            if (value == null) {
                return null;
            }
            switch (value) {
                case BrzaccVLApplicableModulationLevelLevel1to5: 
                    result = "level1to5";
                    break;
                case BrzaccVLApplicableModulationLevelLevel6: 
                    result = "level6";
                    break;
                case BrzaccVLApplicableModulationLevelLevel7: 
                    result = "level7";
                    break;
                case BrzaccVLApplicableModulationLevelLevel8: 
                    result = "level8";
                    break;
                default:
                    result = "!!undefined(" + value + ")";
            }
            return result;
        }

    
    public static final String  BRZACC_VL_MAXIMUM_TX_POWER_RANGE = "brzaccVLMaximumTxPowerRange";

    private String      brzaccVLMaximumTxPowerRange;
    // Held as a String, unlike the integer fields, and its SNMP parameter carries a different type
    // value from the integer columns.
    @StateAttribute
    @SNMPParameter(
            OID = "1.3.6.1.4.1.12394.1.1.6.5.1.3",
            type = -128
        )
    public String getBrzaccVLMaximumTxPowerRange() {
        return brzaccVLMaximumTxPowerRange;
    }
    public void setBrzaccVLMaximumTxPowerRange(String brzaccVLMaximumTxPowerRange) {
        this.brzaccVLMaximumTxPowerRange = brzaccVLMaximumTxPowerRange;
    }

    
    public static final String BRZACC_VL_TX_POWER = "brzaccVLTxPower";
    private String  brzaccVLTxPower;
    // Another text value with the same annotations as the maximum range; no parsing or range check
    // happens here.
    @StateAttribute
    @SNMPParameter(
            OID = "1.3.6.1.4.1.12394.1.1.6.5.1.4",
            type = -128
        )
    public String getBrzaccVLTxPower() {
        return brzaccVLTxPower;
    }
    public void setBrzaccVLTxPower(String brzaccVLTxPower) {
        this.brzaccVLTxPower = brzaccVLTxPower;
    }


    public static final String BRZACC_VL_CURRENT_TX_POWER = "brzaccVLCurrentTxPower";
    private String brzaccVLCurrentTxPower;
    // Uses the same text mapping as the two power fields above, plus a Filter naming
    // MultipleMatchFilter with the values "basicType", "3" and "4". Any matching on those values
    // happens outside this class.
    @StateAttribute
    @SNMPParameter(
            OID = "1.3.6.1.4.1.12394.1.1.6.5.1.5",
            type = -128
        )
    @Filter(
            filterClass = MultipleMatchFilter.class,
            values = {"basicType", "3", "4"}
        )
    public String getBrzaccVLCurrentTxPower() {
        return brzaccVLCurrentTxPower;
    }
    public void setBrzaccVLCurrentTxPower(String brzaccVLCurrentTxPower) {
        this.brzaccVLCurrentTxPower = brzaccVLCurrentTxPower;
    }

    
    
    @Override
    public String toString() {
        // Lists all five fields, printing the modulation level through its label helper, so a
        // level of 1 prints "level1to5" and unset fields print "null". Every field is followed by
        // ", " before "]".
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
        result.append("brzaccVLTransmitPowerIdx=").append(brzaccVLTransmitPowerIdx).append(", ");
        result.append("brzaccVLApplicableModulationLevel=").
                append(toStringBrzaccVLApplicableModulationLevel(brzaccVLApplicableModulationLevel)).append(", ");
        result.append("brzaccVLMaximumTxPowerRange=").append(brzaccVLMaximumTxPowerRange).append(", ");
        result.append("brzaccVLTxPower=").append(brzaccVLTxPower).append(", ");
        result.append("brzaccVLCurrentTxPower=").append(brzaccVLCurrentTxPower).append(", ");
        result.append("]");
        return result.toString();
    }


    static {
        
        {
            // Each createHandler call returns a new DefaultManagedObjectAccessHandler for SNMP
            // access to this entry.
            ManagedObjectAccessHandlerRegistry.registerHandler(
                    VlTransmitPowerEntry.class, 
                    SNMP.class, 
                    new ManagedObjectAccessHandlerFactory<VlTransmitPowerEntry>() {
                public ManagedObjectAccessHandler<VlTransmitPowerEntry> createHandler() {
                    return new DefaultManagedObjectAccessHandler<VlTransmitPowerEntry>(VlTransmitPowerEntry.class);
                }
            });
        }      

        {
            // The config-file protocol gets VlConfigFileMOAccessHandler instead; both
            // registrations run once during class initialization, in the order written.
            ManagedObjectAccessHandlerRegistry.registerHandler(
                    VlTransmitPowerEntry.class, 
                    VlConfigFileProtocol.class, 
                    new ManagedObjectAccessHandlerFactory<VlTransmitPowerEntry>() {
                public ManagedObjectAccessHandler<VlTransmitPowerEntry> createHandler() {
                    return new VlConfigFileMOAccessHandler<VlTransmitPowerEntry>(VlTransmitPowerEntry.class);
                }
            });
        }
        

    }

}
