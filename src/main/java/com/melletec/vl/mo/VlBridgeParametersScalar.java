package com.melletec.vl.mo;

import com.melletec.meta.filters.ExactMatchFilter;
import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.validation.WeakRange;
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
 * Persistent scalar object for the bridge settings: aging time, broadcast and unicast relaying,
 * roaming option and Ethernet broadcast filtering. It is reachable over SNMP and the Vl config
 * file protocol.
 */
@Entity
public class VlBridgeParametersScalar extends ScalarMO {
    //Identifier
    private long id;

    //Network Resource Configuration
    private NetworkResourceConfiguration nrConfiguration;
    
   /**
     * Bridge Aging time specifies the duration in which bridging information is
     * maintained. Information that is not refreshed within this time period is deleted 
     * from the table.
     */
    private Integer brzaccVLBridgeAgingTime;  // Read-write
    
    public static final String BRZACC_VL_BRIDGE_AGING_TIME="brzaccVLBridgeAgingTime";
    
   /**
     * Indicates whether or not broadcast traffic is routed over the wireless link.
     * 
     * Enumeration: 'broadcastDisable': 1, 'broadcastMulticastEnable': 2, 'broadcastEnable': 3, 'multicastEnable': 4, 'na': 255.
     */
    private Integer brzaccVLBroadcastRelaying;  // Read-write
    public static final int BrzaccVLBroadcastRelayingDisable = 1;
    public static final int BrzaccVLBroadcastRelayingBroadcastMulticastEnable = 2;
    public static final int BrzaccVLBroadcastRelayingBroadcastEnable = 3;
    public static final int BrzaccVLBroadcastRelayingMulticastEnable = 4;
    public static final int BrzaccVLBroadcastRelayingNa = 255;

    public static final String BRZACC_VL_BROADCAST_RELAYING="brzaccVLBroadcastRelaying";
    
   /**
     * Indicates whether or not unicast traffic is routed over the wireless link.
     * 
     * Enumeration: 'unicastDisable': 1, 'unicastEnable': 2, 'na': 255.
     */
    private Integer brzaccVLUnicastRelaying;  // Read-write
    public static final int BrzaccVLUnicastRelayingDisable = 1;
    public static final int BrzaccVLUnicastRelayingEnable = 2;
    public static final int BrzaccVLUnicastRelayingNa = 255;

    public static final String BRZACC_VL_UNICAST_RELAYING="brzaccVLUnicastRelaying";
    
   /**
     * BrzaccVLRoamingOption.
     * 
     * Enumeration: 'roamingOptionDisable': 1, 'roamingOptionEnable': 2, 'na': 255.
     */
    private Integer brzaccVLRoamingOption;  // Read-write
    public static final int BrzaccVLRoamingOptionDisable = 1;
    public static final int BrzaccVLRoamingOptionEnable = 2;
    public static final int BrzaccVLRoamingOptionNa = 255;

    public static final String BRZACC_VL_ROAMING_OPTION="brzaccVLRoamingOption";
    
   /**
     * Indicates on which interfaces broadcast traffic is filtered.
     * Enumeration: 'broadcastFilteringDisable': 1, 'broadcastFilteringOnEthernetOnly': 2, 
     * 'broadcastFilteringOnWirelessOnly': 3, 'broadcastFilteringOnBothWirelessAndEthernet': 4, 'na': 255.
     */
    private Integer brzaccVLEthBroadcastFiltering;  // Read-write
    public static final int BrzaccVLEthBroadcastFilteringDisable = 1;
    public static final int BrzaccVLEthBroadcastFilteringOnEthernetOnly = 2;
    public static final int BrzaccVLEthBroadcastFilteringOnWirelessOnly = 3;
    public static final int BrzaccVLEthBroadcastFilteringOnBothWirelessAndEthernet = 4;
    public static final int BrzaccVLEthBroadcastFilteringNa = 255;

    public static final String BRZACC_VL_ETH_BROADCAST_FILTERING="brzaccVLEthBroadcastFiltering";
    
    static {

        // Runs once, at class initialization. Both handlers are the plain ones, with no per-value
        // rewriting.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlBridgeParametersScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlBridgeParametersScalar>() {
            public ManagedObjectAccessHandler<VlBridgeParametersScalar> createHandler() {
                return new DefaultManagedObjectAccessHandler<VlBridgeParametersScalar>(VlBridgeParametersScalar.class);
            }
        });

        ManagedObjectAccessHandlerRegistry.registerHandler(VlBridgeParametersScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlBridgeParametersScalar>(){
            public ManagedObjectAccessHandler<VlBridgeParametersScalar> createHandler() {
                return new VlConfigFileMOAccessHandler<VlBridgeParametersScalar>(VlBridgeParametersScalar.class);
            }
        });
      
    }

    @Transient
    public String getRowKey() {
        // Constant key, identical for every instance.
        return "0";
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        // Generated by the persistence provider. A new object that has not been saved holds 0, the
        // default for a primitive long.
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @ManyToOne
    @JoinColumn(name="nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        // Many scalar rows may point at the same configuration through the nrConfigId column.
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    /**
     * Bridge Aging time specifies the duration in which bridging information is<BR>    
     *  maintained. Information that is not refreshed within this time period is deleted from the table.<BR>    
     *  Range: 20..2000.  
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.5.2", type=2)
    @ConfigAttribute
    @WeakRange(min=20l,max=2000l)
    public Integer getBrzaccVLBridgeAgingTime() {
        // The bounds are long literals. "20l" is 20 with a lowercase long suffix, not 201, so the
        // limits match the documented 20..2000.
        return brzaccVLBridgeAgingTime;
    }

    public void setBrzaccVLBridgeAgingTime(Integer brzaccVLBridgeAgingTime) {
        this.brzaccVLBridgeAgingTime = brzaccVLBridgeAgingTime;
    }

    /**
     * Indicates whether or not broadcast traffic is routed over the wireless link.  
     */

    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.5.4", type=2)
    @Filter(filterClass=ExactMatchFilter.class, values={ "basicType", "1"})
    @ConfigAttribute
    public Integer getBrzaccVLBroadcastRelaying() {
        // Broadcast and unicast relaying share one filter setup: ExactMatchFilter with "basicType"
        // and "1". Roaming option and Ethernet broadcast filtering share another:
        // MultipleMatchFilter with "basicType", "3" and "4". Keep each pair's arguments in step
        // when changing one of them.
        return brzaccVLBroadcastRelaying;
    }

    public void setBrzaccVLBroadcastRelaying(Integer brzaccVLBroadcastRelaying) {
        this.brzaccVLBroadcastRelaying = brzaccVLBroadcastRelaying;
    }

    /**
     * Converts an enumeration value to its name.
     * Unknown values are returned as "!!undefined(value)"; null returns null.
     * @param value the enumeration value
     * @return the name of the value
     */
    public static String toStringBrzaccVLBroadcastRelaying(Integer value) {
        String result = null;
        if(value == null) {
            return null;
        }
        // Null returns before the switch, because unboxing a null Integer there throws
        // NullPointerException. For example, 3 gives "broadcastEnable", 255 gives "na(255)" and 0
        // gives "!!undefined(0)".
        switch(value) {
        case BrzaccVLBroadcastRelayingDisable:
            result = "broadcastDisable";
            break;
        case BrzaccVLBroadcastRelayingBroadcastMulticastEnable:
            result = "broadcastMulticastEnable";
            break;
        case BrzaccVLBroadcastRelayingBroadcastEnable:
            result = "broadcastEnable";
            break;
        case BrzaccVLBroadcastRelayingMulticastEnable:
            result = "multicastEnable";
            break;
        case BrzaccVLBroadcastRelayingNa:
            result = "na(255)";
            break;
        default:
            result = "!!undefined(" + value + ")";
            break;
        }
        return result;
    }

    /**
     * Indicates whether or not unicast traffic is routed over the wireless link.  
     */

    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.5.5", type=2)
    @Filter(filterClass=ExactMatchFilter.class, values={ "basicType", "1"})
    @ConfigAttribute
    public Integer getBrzaccVLUnicastRelaying() {
        return brzaccVLUnicastRelaying;
    }

    public void setBrzaccVLUnicastRelaying(Integer brzaccVLUnicastRelaying) {
        this.brzaccVLUnicastRelaying = brzaccVLUnicastRelaying;
    }

    /**
     * Converts an enumeration value to its name.
     * Unknown values are returned as "!!undefined(value)"; null returns null.
     * @param value the enumeration value
     * @return the name of the value
     */
    public static String toStringBrzaccVLUnicastRelaying(Integer value) {
        String result = null;
        if(value == null) {
            return null;
        }
        // For example, 2 gives "unicastEnable" and 3 gives "!!undefined(3)". Only 255 carries its
        // number in the name.
        switch(value) {
        case BrzaccVLUnicastRelayingDisable:
            result = "unicastDisable";
            break;
        case BrzaccVLUnicastRelayingEnable:
            result = "unicastEnable";
            break;
        case BrzaccVLUnicastRelayingNa:
            result = "na(255)";
            break;
        default:
            result = "!!undefined(" + value + ")";
            break;
        }
        return result;
    }

    /**
     * Roaming option, enabled or disabled.  
     */

    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.5.9", type=2)
    @Filter(filterClass=MultipleMatchFilter.class, values={ "basicType", "3", "4"})
    @ConfigAttribute
    public Integer getBrzaccVLRoamingOption() {
        // Filtered like Ethernet broadcast filtering below, not like the two relaying fields
        // above.
        return brzaccVLRoamingOption;
    }

    public void setBrzaccVLRoamingOption(Integer brzaccVLRoamingOption) {
        this.brzaccVLRoamingOption = brzaccVLRoamingOption;
    }

    /**
     * Converts an enumeration value to its name.
     * Unknown values are returned as "!!undefined(value)"; null returns null.
     * @param value the enumeration value
     * @return the name of the value
     */
    public static String toStringBrzaccVLRoamingOption(Integer value) {
        String result = null;
        if(value == null) {
            return null;
        }
        // For example, 1 gives "roamingOptionDisable" and 4 gives "!!undefined(4)". The roaming
        // option has no value 3 or 4, unlike the relaying and filtering fields.
        switch(value) {
        case BrzaccVLRoamingOptionDisable:
            result = "roamingOptionDisable";
            break;
        case BrzaccVLRoamingOptionEnable:
            result = "roamingOptionEnable";
            break;
        case BrzaccVLRoamingOptionNa:
            result = "na(255)";
            break;
        default:
            result = "!!undefined(" + value + ")";
            break;
        }
        return result;
    }

    /**
     * Indicates on which interfaces broadcast traffic is filtered.  
     */

    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.5.6", type=2)
    @Filter(filterClass=MultipleMatchFilter.class, values={ "basicType", "3", "4"})
    @ConfigAttribute
    public Integer getBrzaccVLEthBroadcastFiltering() {
        return brzaccVLEthBroadcastFiltering;
    }

    public void setBrzaccVLEthBroadcastFiltering(Integer brzaccVLEthBroadcastFiltering) {
        this.brzaccVLEthBroadcastFiltering = brzaccVLEthBroadcastFiltering;
    }

    /**
     * Converts an enumeration value to its name.
     * Unknown values are returned as "!!undefined(value)"; null returns null.
     * @param value the enumeration value
     * @return the name of the value
     */
    public static String toStringBrzaccVLEthBroadcastFiltering(Integer value) {
        String result = null;
        if(value == null) {
            return null;
        }
        // For example, 4 gives "broadcastFilteringOnBothWirelessAndEthernet" and 5 gives
        // "!!undefined(5)". Any new enumeration value needs a constant and a case here, or it
        // prints as undefined.
        switch(value) {
        case BrzaccVLEthBroadcastFilteringDisable:
            result = "broadcastFilteringDisable";
            break;
        case BrzaccVLEthBroadcastFilteringOnEthernetOnly:
            result = "broadcastFilteringOnEthernetOnly";
            break;
        case BrzaccVLEthBroadcastFilteringOnWirelessOnly:
            result = "broadcastFilteringOnWirelessOnly";
            break;
        case BrzaccVLEthBroadcastFilteringOnBothWirelessAndEthernet:
            result = "broadcastFilteringOnBothWirelessAndEthernet";
            break;
        case BrzaccVLEthBroadcastFilteringNa:
            result = "na(255)";
            break;
        default:
            result = "!!undefined(" + value + ")";
            break;
        }
        return result;
    }


    @Override
    public String toString() {
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');

        // The aging time is printed as the raw number, and the other four fields by name. Example:
        // "...VlBridgeParametersScalar[brzaccVLBridgeAgingTime=300,
        // brzaccVLBroadcastRelaying=broadcastEnable, ..., ]". Null fields print "null".
        result.append("brzaccVLBridgeAgingTime=").append(brzaccVLBridgeAgingTime).append(", ");
        result.append("brzaccVLBroadcastRelaying=").append(toStringBrzaccVLBroadcastRelaying(brzaccVLBroadcastRelaying)).append(", ");
        result.append("brzaccVLUnicastRelaying=").append(toStringBrzaccVLUnicastRelaying(brzaccVLUnicastRelaying)).append(", ");
        result.append("brzaccVLRoamingOption=").append(toStringBrzaccVLRoamingOption(brzaccVLRoamingOption)).append(", ");
        result.append("brzaccVLEthBroadcastFiltering=").append(toStringBrzaccVLEthBroadcastFiltering(brzaccVLEthBroadcastFiltering)).append(", ");
        result.append("]");

        return result.toString();
    }

}
