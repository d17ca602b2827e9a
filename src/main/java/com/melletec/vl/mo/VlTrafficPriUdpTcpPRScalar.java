/*
 * Stores the UDP/TCP port-range prioritization mode as a JPA scalar entity, with a single integer
 * option bound to one SNMP OID. A static helper turns the option code into a label that toString
 * uses. The row key is the constant "0". A static initializer registers handler factories for SNMP
 * and for the config-file protocol when the class is loaded.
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
 * vluTrafficPriorScalar defines a MO object for vlu Traffic prioritization
 * UDP/TCP port range parameters
 */
@Entity
public class VlTrafficPriUdpTcpPRScalar extends ScalarMO {

    /**
     * Marked transient so JPA property access skips it; a scalar has no index, so every instance
     * returns "0".
     */
    @Transient
    public String getRowKey() {
        return "0";
    }

    private long id;
    
    /**
     * Generated database key, distinct from the "0" row key.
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
     * The owning configuration is stored as a foreign key in the nrConfigId column.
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
     * brzaccVLUdpTcpPortRangePrioritizationOption
     */
    public static final String BRZACC_VL_UDP_TCP_PORT_RANGE_PRIORITIZATION_OPTION = "brzaccVLUdpTcpPortRangePrioritizationOption";
    private Integer     brzaccVLUdpTcpPortRangePrioritizationOption;
    /**
     * Saved in column udpTcpPortRangeP_Opt rather than a name derived from the property. The
     * setter stores any Integer, including null and codes outside 1 to 4.
     */
    @Column(name="udpTcpPortRangeP_Opt")
    @ConfigAttribute
    @SNMPParameter(
            OID = "1.3.6.1.4.1.12394.1.1.7.10.3.1",
            type = 2
        )
    public Integer getBrzaccVLUdpTcpPortRangePrioritizationOption() {
        return brzaccVLUdpTcpPortRangePrioritizationOption;
    }
    public void setBrzaccVLUdpTcpPortRangePrioritizationOption(Integer brzaccVLUdpTcpPortRangePrioritizationOption) {
        this.brzaccVLUdpTcpPortRangePrioritizationOption = brzaccVLUdpTcpPortRangePrioritizationOption;
    }
    /**
     * Four codes, 1 to 4, which are the only values the helper below maps to named labels.
     */
    public static final int BrzaccVLUdpTcpPortRangePrioritizationOptionDisable = 1;
    public static final int BrzaccVLUdpTcpPortRangePrioritizationOptionUdpOnly = 2;
    public static final int BrzaccVLUdpTcpPortRangePrioritizationOptionTcpOnly = 3;
    public static final int BrzaccVLUdpTcpPortRangePrioritizationOptionUdpANDtcp = 4;
    /**
     * For example, 4 gives "UDPTCPPortRangePrioritizationUDPANDTCP" and 0 gives "!!undefined(0)".
     * Null returns null before the switch, which would otherwise throw when unboxing.
     */
    public static String toStringBrzaccVLUdpTcpPortRangePrioritizationOption(Integer value) {
        String result = null;
        if (value == null) {
            return null;
        }
        switch (value) {
            case BrzaccVLUdpTcpPortRangePrioritizationOptionDisable: 
                result = "UDPTCPPortRangePrioritizationDisable";
                break;
            case BrzaccVLUdpTcpPortRangePrioritizationOptionUdpOnly: 
                result = "UDPTCPPortRangePrioritizationUDPOnly";
                break;
            case BrzaccVLUdpTcpPortRangePrioritizationOptionTcpOnly: 
                result = "UDPTCPPortRangePrioritizationTCPOnly";
                break;
            case BrzaccVLUdpTcpPortRangePrioritizationOptionUdpANDtcp: 
                result = "UDPTCPPortRangePrioritizationUDPANDTCP";
                break;
            default:
                result = "!!undefined(" + value + ")";
        }
        return result;
    }



    
    @Override
    public String toString() {
        // Only the option is printed, through its label helper, so after the class name code 2
        // yields
        // "[brzaccVLUdpTcpPortRangePrioritizationOption=UDPTCPPortRangePrioritizationUDPOnly, ]"
        // and a null option yields "=null, ]".
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
        result.append("brzaccVLUdpTcpPortRangePrioritizationOption=").
                append(toStringBrzaccVLUdpTcpPortRangePrioritizationOption(brzaccVLUdpTcpPortRangePrioritizationOption)).append(", ");
        result.append("]");
        return result.toString();
    }


    static {
        
        {
            // Factory for SNMP access; each createHandler call builds a new
            // DefaultManagedObjectAccessHandler bound to this class.
            ManagedObjectAccessHandlerRegistry.registerHandler(
                    VlTrafficPriUdpTcpPRScalar.class, 
                    SNMP.class, 
                    new ManagedObjectAccessHandlerFactory<VlTrafficPriUdpTcpPRScalar>() {
                public ManagedObjectAccessHandler<VlTrafficPriUdpTcpPRScalar> createHandler() {
                    return new DefaultManagedObjectAccessHandler<VlTrafficPriUdpTcpPRScalar>(VlTrafficPriUdpTcpPRScalar.class);
                }
            });
        }      

        
        {
            // Factory for config-file access, which builds a VlConfigFileMOAccessHandler instead;
            // registration happens once, when the class is initialized.
            ManagedObjectAccessHandlerRegistry.registerHandler(
                    VlTrafficPriUdpTcpPRScalar.class, 
                    VlConfigFileProtocol.class, 
                    new ManagedObjectAccessHandlerFactory<VlTrafficPriUdpTcpPRScalar>() {
                public ManagedObjectAccessHandler<VlTrafficPriUdpTcpPRScalar> createHandler() {
                    return new VlConfigFileMOAccessHandler<VlTrafficPriUdpTcpPRScalar>(VlTrafficPriUdpTcpPRScalar.class);
                }
            });
            
        }

    }


}
