/*
 * Keeps one set of IP ToS prioritization settings as a JPA scalar entity: a mode option and two
 * thresholds, each mapped to its own SNMP OID. A scalar has no index, so every instance reports
 * the fixed row key "0". The option is an integer code, which a static helper turns into a label
 * for toString. A static initializer registers SNMP and config-file handler factories when the
 * class loads.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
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
 * vluTrafficPriorScalar defines a MO object for vlu Traffic prioritization IP TOS parameters
 */
@Entity
public class VlTrafficPriIPToSScalar extends ScalarMO {

    /**
     * Marked transient so JPA property access does not map it as a column. The constant "0" means
     * row keys never tell two instances apart, unlike table rows, which take the key from an
     * index.
     */
    @Transient
    public String getRowKey() {
        return "0";
    }

    private long id;
    
    /**
     * Generated surrogate key for the database row, unrelated to the "0" row key.
     */
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    private NetworkResourceConfiguration            nrConfiguration;    
    /**
     * Links the scalar to its owning configuration through the nrConfigId foreign-key column.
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
     * brzaccVLToSPrioritizationOption
     */
    private Integer     brzaccVLToSPrioritizationOption;
    /**
     * Stored under the column name ToSPriorOption instead of the default derived from the property
     * name. The label helper recognizes codes 1, 2 and 3 declared below, but the setter accepts
     * any Integer, including null.
     */
    @Column(name="ToSPriorOption")
    @ConfigAttribute
    @SNMPParameter(
            OID = "1.3.6.1.4.1.12394.1.1.7.10.2.1",
            type = 2
        )
    public Integer getBrzaccVLToSPrioritizationOption() {
        return brzaccVLToSPrioritizationOption;
    }
    public void setBrzaccVLToSPrioritizationOption(Integer brzaccVLToSPrioritizationOption) {
        this.brzaccVLToSPrioritizationOption = brzaccVLToSPrioritizationOption;
    }
    public static final int BrzaccVLToSPrioritizationOptionDisable = 1;
    public static final int BrzaccVLToSPrioritizationOptionIpPrecedence = 2;
    public static final int BrzaccVLToSPrioritizationOptionDSCP = 3;
    /**
     * Maps an option code to its label: 2 gives "TosPrioritizationIpPrecedence", an unlisted 5
     * gives "!!undefined(5)", and null gives null.
     */
    public static String toStringBrzaccVLToSPrioritizationOption(Integer value) {
        String result = null;
        // The null check must come first, because switching on a null Integer unboxes it and
        // throws NullPointerException.
        if (value == null) {
            return null;
        }
        switch (value) {
            case BrzaccVLToSPrioritizationOptionDisable: 
                result = "TosPrioritizationDisable";
                break;
            case BrzaccVLToSPrioritizationOptionIpPrecedence: 
                result = "TosPrioritizationIpPrecedence";
                break;
            case BrzaccVLToSPrioritizationOptionDSCP: 
                result = "TosPrioritizationDSCP";
                break;
            default:
                result = "!!undefined(" + value + ")";
        }
        return result;
    }

    public static final String BRZACC_VL_TO_S_PRIORITIZATION_OPTION = "brzaccVLToSPrioritizationOption";


    /**
     * brzaccVLIPPrecedenceThreshold
     */
    public static final String BRZACC_VLIP_PRECEDENCE_THRESHOLD = "brzaccVLIPPrecedenceThreshold";
    private Integer     brzaccVLIPPrecedenceThreshold;
    /**
     * Plain integer threshold with no range check here; it is marked as a config attribute like
     * the option.
     */
    @ConfigAttribute
    @SNMPParameter(
            OID = "1.3.6.1.4.1.12394.1.1.7.10.2.2",
            type = 2
        )
    public Integer getBrzaccVLIPPrecedenceThreshold() {
        return brzaccVLIPPrecedenceThreshold;
    }
    public void setBrzaccVLIPPrecedenceThreshold(Integer brzaccVLIPPrecedenceThreshold) {
        this.brzaccVLIPPrecedenceThreshold = brzaccVLIPPrecedenceThreshold;
    }

    
    /**
     * brzaccVLIPDSCPThreshold defines the DSCPthreshold
     */
    public static final String BRZACC_VLIPDSCP_THRESHOLD = "brzaccVLIPDSCPThreshold";
    private Integer     brzaccVLIPDSCPThreshold;
    /**
     * Follows the same pattern as the precedence threshold, bound to the next OID in the sequence,
     * ending in .3.
     */
    @ConfigAttribute
     @SNMPParameter(
        OID = "1.3.6.1.4.1.12394.1.1.7.10.2.3",
        type = 2
    )
    public Integer getBrzaccVLIPDSCPThreshold() {
        return brzaccVLIPDSCPThreshold;
    }
    public void setBrzaccVLIPDSCPThreshold(Integer brzaccVLIPDSCPThreshold) {
        this.brzaccVLIPDSCPThreshold = brzaccVLIPDSCPThreshold;
    }

    
    
    @Override
    public String toString() {
        // Prints the option through its label helper, so code 3 appears as "TosPrioritizationDSCP"
        // and a null option as "null", while the thresholds print their raw numbers. Each field is
        // followed by ", " before the closing bracket.
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
        result.append("brzaccVLToSPrioritizationOption=").
                append(toStringBrzaccVLToSPrioritizationOption(brzaccVLToSPrioritizationOption)).append(", ");
        result.append("brzaccVLIPPrecedenceThreshold=").append(brzaccVLIPPrecedenceThreshold).append(", ");
        result.append("brzaccVLIPDSCPThreshold=").append(brzaccVLIPDSCPThreshold).append(", ");
        result.append("]");
        return result.toString();
    }


    static {
        
        {
            // Registers, keyed by this class and the SNMP protocol class, a factory that returns a
            // new default handler on each call.
            ManagedObjectAccessHandlerRegistry.registerHandler(
                    VlTrafficPriIPToSScalar.class, 
                    SNMP.class, 
                    new ManagedObjectAccessHandlerFactory<VlTrafficPriIPToSScalar>() {
                public ManagedObjectAccessHandler<VlTrafficPriIPToSScalar> createHandler() {
                    return new DefaultManagedObjectAccessHandler<VlTrafficPriIPToSScalar>(VlTrafficPriIPToSScalar.class);
                }
            });
        }      

        
        {
            // Second registration, for the config-file protocol; both blocks run once, in order,
            // during class initialization.
            ManagedObjectAccessHandlerRegistry.registerHandler(
                    VlTrafficPriIPToSScalar.class, 
                    VlConfigFileProtocol.class, 
                    new ManagedObjectAccessHandlerFactory<VlTrafficPriIPToSScalar>() {
                public ManagedObjectAccessHandler<VlTrafficPriIPToSScalar> createHandler() {
                    return new VlConfigFileMOAccessHandler<VlTrafficPriIPToSScalar>(VlTrafficPriIPToSScalar.class);
                }
            });
        }

    }


}
