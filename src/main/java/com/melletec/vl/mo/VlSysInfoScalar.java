/*
 * Holds one device's system-information scalars as a JPA entity and ties each attribute to an SNMP
 * OID. Every attribute is a private field behind a getter/setter pair. The getter's annotations
 * carry the OID, a type code and a state-attribute mark, plus filter conditions for some
 * attributes. Static toString helpers turn enumerated integer codes into readable labels, and
 * toString() uses them to print the whole object. When the class is first initialized, a static
 * block registers two handler factories for it, one for SNMP and one for VlConfigFileProtocol.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.FiltersOn;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.meta.mo.StateAttribute;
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

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlSysInfoScalar extends ScalarMO {
    
    @Transient
    public String getRowKey() {
        return "0";
    }
    
    /**
     * AUTO leaves the key-generation strategy to the JPA provider. A new object holds 0 in the
     * primitive id until it is persisted, and with property access the provider writes the
     * generated key back through setId.
     */
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }
    
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Many scalar rows can point at one NetworkResourceConfiguration through the nrConfigId
     * foreign key. The JPA property name comes from this getter's name (NRConfiguration), not from
     * the field name.
     */
    @ManyToOne
    @JoinColumn(name="nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    // brzaccVLUnitHwVersion

    public static final String BRZACC_VL_UNIT_HW_VERSION = "brzaccVLUnitHwVersion";
    
    /**
     * The annotation pairs this getter with its OID and a type code. Every String attribute in
     * this class uses type -128 except the MAC address and the associated AU, which use 112, and
     * every Integer attribute uses 2. The name constant above supplies the label that toString
     * prints.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.1", type=-128)
    @StateAttribute
    public String getBrzaccVLUnitHwVersion() {
        return brzaccVLUnitHwVersion;
    }

    public void setBrzaccVLUnitHwVersion(String brzaccVLUnitHwVersion) {
        this.brzaccVLUnitHwVersion = brzaccVLUnitHwVersion;
    }

    // brzaccVLRunningSoftwareVersion
    
    public static final String BRZACC_VL_RUNNING_SOFTWARE_VERSION =
        "brzaccVLRunningSoftwareVersion";

    /**
     * Running software version, held as a plain String with no parsing, so version comparisons are
     * left to whoever reads it.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.2", type=-128)
    @StateAttribute
    public String getBrzaccVLRunningSoftwareVersion() {
        return brzaccVLRunningSoftwareVersion;
    }

    public void setBrzaccVLRunningSoftwareVersion(String brzaccVLRunningSoftwareVersion) {
        this.brzaccVLRunningSoftwareVersion = brzaccVLRunningSoftwareVersion;
    }

    // brzaccVLRunningFrom

    public static final int BrzaccVLRunningFromMainVersion = 1;
    
    public static final int BrzaccVLRunningFromShadowVersion = 2;
    
    public static final String BRZACC_VL_RUNNING_FROM = "brzaccVLRunningFrom";
    
    /**
     * Code for which image is running, with the two constants above as its known values. It is
     * boxed, so an unset value stays null rather than reading as 0.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.3", type=2)
    @StateAttribute
    public Integer getBrzaccVLRunningFrom() {
        return brzaccVLRunningFrom;
    }

    public void setBrzaccVLRunningFrom(Integer brzaccVLRunningFrom) {
        this.brzaccVLRunningFrom = brzaccVLRunningFrom;
    }
    
    /**
     * Turns the code into a label that keeps the number: 2 becomes "shadowVersion(2)". Null
     * returns null, which StringBuffer.append prints as the text "null". Any other number, e.g. 7,
     * yields "!!undefined(7)" instead of throwing.
     */
    public static String toStringBrzaccVLRunningFrom(Integer value) {
        String result = null;
        
        if(value == null) {
            return null;
        }
        
        // Switching on an Integer unboxes it, so the null check above must come first or a null
        // code would throw NullPointerException.
        switch(value) {
        
        case BrzaccVLRunningFromMainVersion:
            result = "mainVersion(1)";
            break;
            
        case BrzaccVLRunningFromShadowVersion:
            result = "shadowVersion(2)";
            break;
            
        default:
            result = "!!undefined(" + value + ")";
            break;
        }
        
        return result;
    }

    // brzaccVLMainVersionNumber
    
    public static final String BRZACC_VL_MAIN_VERSION_NUMBER =
        "brzaccVLMainVersionNumber";
    
    /**
     * Version number and file name of the main image, both plain Strings. The shadow pair below
     * repeats this layout at the next two OIDs.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.4", type=-128)
    @StateAttribute
    public String getBrzaccVLMainVersionNumber() {
        return brzaccVLMainVersionNumber;
    }

    public void setBrzaccVLMainVersionNumber(String brzaccVLMainVersionNumber) {
        this.brzaccVLMainVersionNumber = brzaccVLMainVersionNumber;
    }
    
    // brzaccVLMainVersionFileName
    
    public static final String BRZACC_VL_MAIN_VERSION_FILE_NAME =
        "brzaccVLMainVersionFileName";
    
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.5", type=-128)
    @StateAttribute
    public String getBrzaccVLMainVersionFileName() {
        return brzaccVLMainVersionFileName;
    }

    public void setBrzaccVLMainVersionFileName(String brzaccVLMainVersionFileName) {
        this.brzaccVLMainVersionFileName = brzaccVLMainVersionFileName;
    }

    // brzaccVLShadowVersionNumber
    
    public static final String BRZACC_VL_SHADOW_VERSION_NUMBER =
        "brzaccVLShadowVersionNumber";
    
    /**
     * Shadow image version number, the counterpart of the main version number above, under the
     * next OID in sequence.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.6", type=-128)
    @StateAttribute
    public String getBrzaccVLShadowVersionNumber() {
        return brzaccVLShadowVersionNumber;
    }

    public void setBrzaccVLShadowVersionNumber(String brzaccVLShadowVersionNumber) {
        this.brzaccVLShadowVersionNumber = brzaccVLShadowVersionNumber;
    }
    
    // brzaccVLShadowVersionFileName
    
    public static final String BRZACC_VL_SHADOW_VERSION_FILE_NAME =
        "brzaccVLShadowVersionFileName";
    
    /**
     * Shadow image file name, held as an unparsed String like the main file name.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.7", type=-128)
    @StateAttribute
    public String getBrzaccVLShadowVersionFileName() {
        return brzaccVLShadowVersionFileName;
    }

    public void setBrzaccVLShadowVersionFileName(String brzaccVLShadowVersionFileName) {
        this.brzaccVLShadowVersionFileName = brzaccVLShadowVersionFileName;
    }
    
    // brzaccVLUnitMacAddress
    
    public static final String BRZACC_VL_UNIT_MAC_ADDRESS =
        "brzaccVLUnitMacAddress";
    
    /**
     * The MAC address is kept as a String with no parsing or validation in this class, and the
     * setter accepts any value, null included.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.8", type=112)
    @StateAttribute
    public String getBrzaccVLUnitMacAddress() {
        return brzaccVLUnitMacAddress;
    }
    
    public void setBrzaccVLUnitMacAddress(String brzaccVLUnitMacAddress) {
        this.brzaccVLUnitMacAddress = brzaccVLUnitMacAddress;
    }
    
    // brzaccVLUnitType
    
    public static final int BrzaccVLUnitTypeAuBS = 1;
    
    public static final int BrzaccVLUnitTypeAuSA = 2;
    
    public static final int BrzaccVLUnitTypeSu_6_1D = 3;
    
    public static final int BrzaccVLUnitTypeSu_6_BD = 4;
    
    public static final int BrzaccVLUnitTypeSu_24_BD = 5;
    
    public static final int BrzaccVLUnitTypeBu_B14 = 6;
    
    public static final int BrzaccVLUnitTypeBu_B28 = 7;
    
    public static final int BrzaccVLUnitTypeRb_B14 = 8;
    
    public static final int BrzaccVLUnitTypeRb_B28 = 9;
    
    public static final int BrzaccVLUnitTypeSu_BD = 10;
    
    public static final int BrzaccVLUnitTypeSu_54_BD = 11;
    
    public static final int BrzaccVLUnitTypeSu_3_1D = 12;
    
    public static final int BrzaccVLUnitTypeSu_3_4D = 13;
    
    public static final int BrzaccVLUnitTypeAusBS = 14;
    
    public static final int BrzaccVLUnitTypeAusSA = 15;
    
    public static final int BrzaccVLUnitTypeAuBS4900 = 16;
    
    public static final int BrzaccVLUnitTypeAuSA4900 = 17;
    
    public static final int BrzaccVLUnitTypeSu4900 = 18;
    
    public static final int BrzaccVLUnitTypeBu_B100 = 19;
    
    public static final int BrzaccVLUnitTypeRb_B100 = 20;
    
    public static final int BrzaccVLUnitTypeSu_I = 21;
    
    public static final int BrzaccVLUnitTypeAu_E = 22;

    public static final String BRZACC_VL_UNIT_TYPE = "brzaccVLUnitType";
    
    /**
     * Unit type code. Codes 1 to 22 have named constants above, and toStringBrzaccVLUnitType also
     * labels 23 to 31. isSUUnitType and isRBUnitType classify a code by looking it up in fixed
     * lists.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.9", type=2)
    @StateAttribute
    public Integer getBrzaccVLUnitType() {
        return brzaccVLUnitType;
    }

    public void setBrzaccVLUnitType(Integer brzaccVLUnitType) {
        this.brzaccVLUnitType = brzaccVLUnitType;
    }
    
    /**
     * Maps a unit type code to a bare name with no "(n)" suffix: 5 gives
     * "brzaccVLUnitTypeSu_24_BD" and 27 gives "brzAccessVLSU_8_BD". Unlike the other helpers, an
     * unlisted code such as 0 or 40 yields the fixed "VlTypeUnknown" without the number. Null
     * still returns null.
     */
    public static String toStringBrzaccVLUnitType(Integer value) {
        String result = null;
        
        if(value == null) {
            return null;
        }
        
        switch(value) {
        
        case BrzaccVLUnitTypeAuBS:
            result = "brzaccVLUnitTypeAuBS";
            break;
            
        case BrzaccVLUnitTypeAuSA:
            result = "brzaccVLUnitTypeAuSA";
            break;
            
        case BrzaccVLUnitTypeSu_6_1D:
            result = "brzaccVLUnitTypeSu_6_1D";
            break;
            
        case BrzaccVLUnitTypeSu_6_BD:
            result = "brzaccVLUnitTypeSu_6_BD";
            break;
            
        case BrzaccVLUnitTypeSu_24_BD:
            result = "brzaccVLUnitTypeSu_24_BD";
            break;
            
        case BrzaccVLUnitTypeBu_B14:
            result = "brzaccVLUnitTypeBu_B14";
            break;
            
        case BrzaccVLUnitTypeBu_B28:
            result = "brzaccVLUnitTypeBu_B28";
            break;
            
        case BrzaccVLUnitTypeRb_B14:
            result = "brzaccVLUnitTypeRb_B14";
            break;
            
        case BrzaccVLUnitTypeRb_B28:
            result = "brzaccVLUnitTypeRb_B28";
            break;
            
        case BrzaccVLUnitTypeSu_BD:
            result = "brzaccVLUnitTypeSu_BD";
            break;
            
        case BrzaccVLUnitTypeSu_54_BD:
            result = "brzaccVLUnitTypeSu_54_BD";
            break;
            
        case BrzaccVLUnitTypeSu_3_1D:
            result = "brzaccVLUnitTypeSu_3_1D";
            break;
            
        case BrzaccVLUnitTypeSu_3_4D:
            result = "brzaccVLUnitTypeSu_3_4D";
            break;
        
        case BrzaccVLUnitTypeAusBS:
            result = "brzaccVLUnitTypeAusBS";
            break;
            
        case BrzaccVLUnitTypeAusSA:
            result = "brzaccVLUnitTypeAusSA";
            break;
            
        case BrzaccVLUnitTypeAuBS4900:
            result = "brzaccVLUnitTypeAuBS4900";
            break;
            
        case BrzaccVLUnitTypeAuSA4900:
            result = "brzaccVLUnitTypeAuSA4900";
            break;
            
        case BrzaccVLUnitTypeSu4900:
            result = "brzaccVLUnitTypeSu4900";
            break;
        
        case BrzaccVLUnitTypeBu_B100:
            result = "brzaccVLUnitTypeBu_B100";
            break;
            
        case BrzaccVLUnitTypeRb_B100:
            result = "brzaccVLUnitTypeRb_B100";
            break;
            
        case BrzaccVLUnitTypeSu_I:
            result = "brzaccVLUnitTypeSu_I";
            break;
            
        case BrzaccVLUnitTypeAu_E:
            result = "brzaccVLUnitTypeAu_E";
            break;
            
        // Codes 23 to 31 are matched as literals and have no constants, so they appear in neither
        // classification list. For example, isSUUnitType(27) returns false.
        case 23:
            result = "brzAccessVLSU_EZ";
            break;
            
        case 24:
            result = "brzAccessVLSU_V";
            break;
            
        case 25:
            result = "brzNetB_BU_B10";
            break;
            
        case 26:
            result = "brzNetB_RB_B10";
            break;
            
        case 27:
            result = "brzAccessVLSU_8_BD";
            break;
            
        case 28:
            result = "brzAccessVLSU_1_BD";
            break;
            
        case 29:
            result = "brzAccessVLSU-3-L";
            break;
            
        case 30:
            result = "brzAccessVLSU-6-L";
            break;
            
        case 31:
            result = "brzAccessVLSU-12-L";
            break;
            
        // Null never reaches this label. Every other unmatched code lands here, negative ones
        // included.
        default:
            result = "VlTypeUnknown";
            break;
        }
        
        return result;
    }
    
    // brzaccVLAssociatedAU
    
    public static final String BRZACC_VL_ASSOCIATED_AU =
        "brzaccVLAssociatedAU";
    
    /**
     * Unlike the unfiltered attributes around it, this one carries a MultipleMatchFilter over
     * "basicType" with the values 3 and 4. The filter class decides how those values are applied.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.10", type=112)
    @Filter(
            filterClass=MultipleMatchFilter.class,
            values={"basicType", "3", "4"}
    )
    @StateAttribute
    public String getBrzaccVLAssociatedAU() {
        return brzaccVLAssociatedAU;
    }

    public void setBrzaccVLAssociatedAU(String brzaccVLAssociatedAU) {
        this.brzaccVLAssociatedAU = brzaccVLAssociatedAU;
    }

    // brzaccVLNumOfAssociationsSinceLastReset
    
    public static final String BRZACC_VL_NUM_OF_ASSOCIATIONS_SINCE_LAST_RESET =
        "brzaccVLNumOfAssociationsSinceLastReset";
    
    @Column(name="num_assocs_since_Last_reset")
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.11", type=2)
    @StateAttribute
    public Integer getBrzaccVLNumOfAssociationsSinceLastReset() {
        return brzaccVLNumOfAssociationsSinceLastReset;
    }

    public void setBrzaccVLNumOfAssociationsSinceLastReset(Integer brzaccVLNumOfAssociationsSinceLastReset) {
        this.brzaccVLNumOfAssociationsSinceLastReset = brzaccVLNumOfAssociationsSinceLastReset;
    }

    // brzaccVLCurrentNumOfAssociations
    
    public static final String BRZACC_VL_CURRENT_NUM_OF_ASSOCIATIONS =
        "brzaccVLCurrNumOfAssocs";

    /**
     * The name constant above holds "brzaccVLCurrNumOfAssocs", which is this getter's property
     * name rather than the constant's own wording. The filter here lists basicType 1 only, and
     * toString does not print this attribute.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.13", type=2)
    @Filter(
            filterClass=MultipleMatchFilter.class,
            values={"basicType", "1"}
    )
    @StateAttribute
    public Integer getBrzaccVLCurrNumOfAssocs() {
        return brzaccVLCurrNumOfAssocs;
    }

    public void setBrzaccVLCurrNumOfAssocs(Integer brzaccVLCurrentNumOfAssociations) {
        this.brzaccVLCurrNumOfAssocs = brzaccVLCurrentNumOfAssociations;
    }

    // brzaccVLUnitBootVersion
    
    public static final String BRZACC_VL_UNIT_BOOT_VERSION =
        "brzaccVLUnitBootVersion";
    
    /**
     * Boot version, held as an unparsed String under type -128 like the other version strings.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.14", type=-128)
    @StateAttribute
    public String getBrzaccVLUnitBootVersion() {
        return brzaccVLUnitBootVersion;
    }

    public void setBrzaccVLUnitBootVersion(String brzaccVLUnitBootVersion) {
        this.brzaccVLUnitBootVersion = brzaccVLUnitBootVersion;
    }

    // brzaccVLRadioBand
    
    public static final int BrzaccVLRadioBandBand_5_8GHz = 1;
    
    public static final int BrzaccVLRadioBandBand_5_4GHz = 2;
    
    public static final int BrzaccVLRadioBandBand_4_9GHz = 3;
    
    public static final int BrzaccVLRadioBandBand_5_2GHz = 4;
    
    public static final int BrzaccVLRadioBandBand_2_4GHz = 5;
    
    public static final int BrzaccVLRadioBandBand_5_3GHz = 6;
    
    public static final int BrzaccVLRadioBandBand_4_9GHzJapan = 7;
    
    public static final String BRZACC_VL_RADIO_BAND = "brzaccVLRadioBand";

    /**
     * Radio band code. The constants cover 1 to 7, and toStringBrzaccVLRadioBand also labels 8.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.15", type=2)
    @StateAttribute
    public Integer getBrzaccVLRadioBand() {
        return brzaccVLRadioBand;
    }

    public void setBrzaccVLRadioBand(Integer brzaccVLRadioBand) {
        this.brzaccVLRadioBand = brzaccVLRadioBand;
    }
    
    /**
     * Labels band codes: 3 gives "band-4-9GHz", and 8, which has no constant, gives "band-900MHz".
     * Null returns null, and anything else, e.g. 9, gives "!!undefined(9)".
     */
    public static String toStringBrzaccVLRadioBand(Integer value) {
        String result = null;
        
        if(value == null) {
            return null;
        }
        
        switch(value) {
        
        case BrzaccVLRadioBandBand_5_8GHz:
            result = "band-5-8GHz";
            break;
            
        case BrzaccVLRadioBandBand_5_4GHz:
            result = "band-5-4GHz";
            break;
            
        case BrzaccVLRadioBandBand_4_9GHz:
            result = "band-4-9GHz";
            break;
            
        case BrzaccVLRadioBandBand_5_2GHz:
            result = "band-5-2GHz";
            break;
            
        case BrzaccVLRadioBandBand_2_4GHz:
            result = "band-2-4GHz";
            break;
            
        case BrzaccVLRadioBandBand_5_3GHz:
            result = "band-5-3GHz";
            break;
            
        case BrzaccVLRadioBandBand_4_9GHzJapan:
            result = "band-4-9GHzJapan";
            break;
        
        case 8:
            result = "band-900MHz";
            break;
            
        default:
            result = "!!undefined(" + value + ")";
            break;
        }
        
        return result;
    }

    // brzaccVLCurrentEthernetPortState
    
    public static final int BrzaccVLCurrentEthernetPortStateHalfDuplexAnd10Mbps = 1;

    public static final int BrzaccVLCurrentEthernetPortStateFullDuplexAnd10Mbps = 2;

    public static final int BrzaccVLCurrentEthernetPortStateHalfDuplexAnd100Mbps = 3;

    public static final int BrzaccVLCurrentEthernetPortStateFullDuplexAnd100Mbps = 4;

    public static final int BrzaccVLCurrentEthernetPortStateLinkDown = 5;

    public static final String BRZACC_VL_CURRENT_ETHERNET_PORT_STATE =
        "brzaccVLCurrentEthernetPortState";

    /**
     * Port state code from 1 to 5, stored under the shortened column name current_etn_port_state
     * rather than one derived from the getter.
     */
    @Column(name="current_etn_port_state")
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.16", type=2)
    @StateAttribute
    public Integer getBrzaccVLCurrentEthernetPortState() {
        return brzaccVLCurrentEthernetPortState;
    }

    public void setBrzaccVLCurrentEthernetPortState(Integer brzaccVLCurrentEthernetPortState) {
        this.brzaccVLCurrentEthernetPortState = brzaccVLCurrentEthernetPortState;
    }
    
    /**
     * Labels port states with the code appended: 4 gives "fullDuplexAnd100Mbps(4)". Null returns
     * null, and an unlisted code such as 6 gives "!!undefined(6)".
     */
    public static String toStringBrzaccVLCurrentEthernetPortState(Integer value) {
        String result = null;
        
        if(value == null) {
            return null;
        }
        
        switch(value) {
        
        case BrzaccVLCurrentEthernetPortStateHalfDuplexAnd10Mbps:
            result = "halfDuplexAnd10Mbps(1)";
            break;
            
        case BrzaccVLCurrentEthernetPortStateFullDuplexAnd10Mbps:
            result = "fullDuplexAnd10Mbps(2)";
            break;
            
        case BrzaccVLCurrentEthernetPortStateHalfDuplexAnd100Mbps:
            result = "halfDuplexAnd100Mbps(3)";
            break;
            
        case BrzaccVLCurrentEthernetPortStateFullDuplexAnd100Mbps:
            result = "fullDuplexAnd100Mbps(4)";
            break;
            
        case BrzaccVLCurrentEthernetPortStateLinkDown:
            result = "linkDown(5)";
            break;
            
        default:
            result = "!!undefined(" + value + ")";
            break;
        }
        
        return result;
    }
    
    /**
     * Double-brace initialization builds an anonymous ArrayList subclass, filled once when the
     * class loads. The list is mutable but private and read only by isSUUnitType. It holds the
     * nine codes 3, 4, 5, 10, 11, 12, 13, 18 and 21.
     */
    private static final List<Integer> SU_UNIT_TYPES = new ArrayList<Integer>() {{ 
        add(BrzaccVLUnitTypeSu_6_1D);
        add(BrzaccVLUnitTypeSu_6_BD);
        add(BrzaccVLUnitTypeSu_24_BD);
        add(BrzaccVLUnitTypeSu_BD);
        add(BrzaccVLUnitTypeSu_54_BD);
        add(BrzaccVLUnitTypeSu_3_1D);
        add(BrzaccVLUnitTypeSu_3_4D);
        add(BrzaccVLUnitTypeSu4900);
        add(BrzaccVLUnitTypeSu_I);
    }};
    
    /**
     * Holds the three codes 8, 9 and 20 and is read only by isRBUnitType. No code appears in both
     * lists.
     */
    private static final List<Integer> RB_UNIT_TYPES = new ArrayList<Integer>() {{
        add(BrzaccVLUnitTypeRb_B14);
        add(BrzaccVLUnitTypeRb_B28);
        add(BrzaccVLUnitTypeRb_B100);
    }};
    
    /**
     * contains compares with Integer.equals. A null argument therefore returns false, as does any
     * code outside the list, e.g. 1 or 27.
     */
    public static boolean isSUUnitType(Integer unitType) {
        return SU_UNIT_TYPES.contains(unitType);
    }
    
    /**
     * Same lookup against the RB list: 9 returns true, while 3, null or any unlisted code returns
     * false.
     */
    public static boolean isRBUnitType(Integer unitType) {
        return RB_UNIT_TYPES.contains(unitType);
    }

    // brzaccVLTimeSinceLastReset
    
    public static final String BRZACC_VL_TIME_SINCE_LAST_RESET =
        "brzaccVLTimeSinceLastReset";
    
    /**
     * Time since last reset is held as a String, so any comparison or arithmetic on it needs
     * parsing by the caller.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.17", type=-128)
    @StateAttribute
    public String getBrzaccVLTimeSinceLastReset() {
        return brzaccVLTimeSinceLastReset;
    }

    public void setBrzaccVLTimeSinceLastReset(String brzaccVLTimeSinceLastReset) {
        this.brzaccVLTimeSinceLastReset = brzaccVLTimeSinceLastReset;
    }
    
    // brzaccVLAteTestResults
    
    public static final int BrzaccVLAteTestResultsNone = 0;
    
    public static final int BrzaccVLAteTestResultsPass = 1;
    
    public static final int BrzaccVLAteTestResultsFail = 2;
    
    public static final String BRZACC_VL_ATE_TEST_RESULTS = "brzaccVLAteTestResults";
    
    /**
     * In this code 0 is a real value (none), so only null, which the boxed Integer allows, marks
     * an attribute with no value.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.20", type=2)
    @StateAttribute
    public Integer getBrzaccVLAteTestResults() {
        return brzaccVLAteTestResults;
    }

    public void setBrzaccVLAteTestResults(Integer brzaccVLAteTestResults) {
        this.brzaccVLAteTestResults = brzaccVLAteTestResults;
    }

    /**
     * For example, 1 gives "pass(1)", 0 gives "none(0)", 3 gives "!!undefined(3)" and null gives
     * null.
     */
    public static String toStringBrzaccVLAteTestResults(Integer value) {
        String result = null;
        
        if(value == null) {
            return null;
        }
        
        switch(value) {
        
        case BrzaccVLAteTestResultsNone:
            result = "none(0)";
            break;
            
        case BrzaccVLAteTestResultsPass:
            result = "pass(1)";
            break;
            
        case BrzaccVLAteTestResultsFail:
            result = "fail(2)";
            break;
         
        default:
            result = "!!undefined(" + value + ")";
            break;
        }
        
        return result;
    }
    
    // brzaccVLSerialNumber
    
    public static final String BRZACC_VL_SERIAL_NUMBER = "brzaccVLSerialNumber";
    
    /**
     * Serial number, kept as an unparsed String under type -128.
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.21", type=-128)
    @StateAttribute
    public String getBrzaccVLSerialNumber() {
        return brzaccVLSerialNumber;
    }
    
    public void setBrzaccVLSerialNumber(String brzaccVLSerialNumber) {
        this.brzaccVLSerialNumber = brzaccVLSerialNumber;
    }
    
    // brzaccVLAusSupportSU54
    
    public static final String BRZACC_VL_AUS_SUPPORT_SU_54 = "brzaccVLAUSSupportSU54";
    
    @FiltersOn(filters={
        @Filter(
            filterClass=VersionFilter.class,
            values={"softwareVersion", ">=5.0.12"}
        ),
        @Filter(
            filterClass=MultipleMatchFilter.class,
            values={"basicType", "1"}
        )
    })
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.22", type=2)
    @StateAttribute
    public Integer getBrzaccVLAUSSupportSU54() {
        return brzaccVLAUSSupportSU54;
    }
    
    public void setBrzaccVLAUSSupportSU54(Integer brzaccVLAUSSupportSU54) {
        this.brzaccVLAUSSupportSU54 = brzaccVLAUSSupportSU54;
    }
    
    // brzaccVLAUSSupportSU8
    
    public static final String BRZACC_VL_AUS_SUPPORT_SU_8 = "brzaccVLAUSSupportSU8";
    
    /**
     * Same filter pair as the SU54 attribute but with ">=5.1". Its OID ends in .24 while the next
     * attribute's ends in .23, so declaration order does not follow OID order. toString does not
     * print this attribute.
     */
    @FiltersOn(filters={
        @Filter(
            filterClass=VersionFilter.class,
            values={"softwareVersion", ">=5.1"}
        ),
        @Filter(
            filterClass=MultipleMatchFilter.class,
            values={"basicType", "1"}
        )
    })
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.24", type=2)
    @StateAttribute
    public Integer getBrzaccVLAUSSupportSU8() {
        return brzaccVLAUSSupportSU8;
    }
    
    public void setBrzaccVLAUSSupportSU8(Integer brzaccVLAUSSupportSU8) {
        this.brzaccVLAUSSupportSU8 = brzaccVLAUSSupportSU8;
    }
    
    // brzaccVLNumOfSUsRejectedSinceLastReset
    
    @Column(name="su_rjctd_since_last_reset")
    @FiltersOn(filters={
        @Filter(
            filterClass=VersionFilter.class,
            values={"softwareVersion", ">=5.2"}
        ),
        @Filter(
            filterClass=MultipleMatchFilter.class,
            values={"basicType", "1", "2"}
        )
    })
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.23", type=2)
    @StateAttribute
    public Integer getBrzaccVLNumOfSUsRejectedSinceLastReset() {
        // This attribute has no name constant, so toString spells its label out. Its filters
        // require softwareVersion ">=5.2" and basicType 1 or 2, and its column is named
        // su_rjctd_since_last_reset.
        return brzaccVLNumOfSUsRejectedSinceLastReset;
    }
    
    public void setBrzaccVLNumOfSUsRejectedSinceLastReset(Integer brzaccVLNumOfSUsRejectedSinceLastReset) {
        this.brzaccVLNumOfSUsRejectedSinceLastReset = brzaccVLNumOfSUsRejectedSinceLastReset;
    }
    
    /**
     * Builds a single-line dump: the class name, then label=value pairs joined by ", " inside
     * square brackets. Enumerated codes go through the helpers, so a unit type of 5 prints as
     * brzaccVLUnitType=brzaccVLUnitTypeSu_24_BD, and null fields print as "null". The associated
     * AU, the current association count and SU8 support are not printed.
     */
    @Override
    public String toString() {
        // getClass().getName() returns the runtime class, so a subclass instance prints its own
        // class name here.
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
        
        result.append(BRZACC_VL_UNIT_HW_VERSION).append('=').append(brzaccVLUnitHwVersion).append(", ");
        result.append(BRZACC_VL_RUNNING_SOFTWARE_VERSION).append('=').append(brzaccVLRunningSoftwareVersion).append(", ");
        result.append(BRZACC_VL_RUNNING_FROM).append('=').append(toStringBrzaccVLRunningFrom(brzaccVLRunningFrom)).append(", ");
        result.append(BRZACC_VL_MAIN_VERSION_NUMBER).append('=').append(brzaccVLMainVersionNumber).append(", ");
        result.append(BRZACC_VL_MAIN_VERSION_FILE_NAME).append('=').append(brzaccVLMainVersionFileName).append(", ");
        result.append(BRZACC_VL_SHADOW_VERSION_NUMBER).append('=').append(brzaccVLShadowVersionNumber).append(", ");
        result.append(BRZACC_VL_SHADOW_VERSION_FILE_NAME).append('=').append(brzaccVLShadowVersionFileName).append(", ");
        result.append(BRZACC_VL_UNIT_MAC_ADDRESS).append('=').append(brzaccVLUnitMacAddress).append(", ");
        result.append(BRZACC_VL_UNIT_TYPE).append('=').append(toStringBrzaccVLUnitType(brzaccVLUnitType)).append(", ");
        result.append(BRZACC_VL_NUM_OF_ASSOCIATIONS_SINCE_LAST_RESET).append('=').append(brzaccVLNumOfAssociationsSinceLastReset).append(", ");
        result.append(BRZACC_VL_UNIT_BOOT_VERSION).append('=').append(brzaccVLUnitBootVersion).append(", ");
        result.append(BRZACC_VL_RADIO_BAND).append('=').append(toStringBrzaccVLRadioBand(brzaccVLRadioBand)).append(", ");
        result.append(BRZACC_VL_CURRENT_ETHERNET_PORT_STATE).append('=').append(toStringBrzaccVLCurrentEthernetPortState(brzaccVLCurrentEthernetPortState)).append(", ");
        result.append(BRZACC_VL_TIME_SINCE_LAST_RESET).append('=').append(brzaccVLTimeSinceLastReset).append(", ");
        result.append(BRZACC_VL_ATE_TEST_RESULTS).append('=').append(toStringBrzaccVLAteTestResults(brzaccVLAteTestResults)).append(", ");
        result.append(BRZACC_VL_SERIAL_NUMBER).append('=').append(brzaccVLSerialNumber).append(", ");
        result.append(BRZACC_VL_AUS_SUPPORT_SU_54).append('=').append(brzaccVLAUSSupportSU54).append(", ");
        // The last pair has no trailing separator, so the value is followed directly by the
        // closing bracket.
        result.append("brzaccVLNumOfSUsRejectedSinceLastReset").append('=').append(brzaccVLNumOfSUsRejectedSinceLastReset);

        result.append("]");
        
        return result.toString();
    }

    /**
     * Fields are reached only through the getters and setters, since JPA uses property access.
     * Integer rather than int lets an attribute with no value stay null instead of defaulting to
     * 0.
     */
    private long id;
    /**
     * Referenced entity for the many-to-one link, assigned through setNRConfiguration and
     * persisted as nrConfigId.
     */
    private NetworkResourceConfiguration nrConfiguration;
    private String brzaccVLUnitHwVersion;
    private String brzaccVLRunningSoftwareVersion;
    private Integer brzaccVLRunningFrom;
    private String brzaccVLMainVersionNumber;
    private String brzaccVLMainVersionFileName;
    private String brzaccVLShadowVersionNumber;
    private String brzaccVLShadowVersionFileName;
    private String brzaccVLUnitMacAddress;
    private Integer brzaccVLUnitType;
    private String brzaccVLAssociatedAU;
    private Integer brzaccVLNumOfAssociationsSinceLastReset;
    private Integer brzaccVLCurrNumOfAssocs;
    private String brzaccVLUnitBootVersion;
    private Integer brzaccVLRadioBand;
    private Integer brzaccVLCurrentEthernetPortState;
    private String brzaccVLTimeSinceLastReset;
    private Integer brzaccVLAteTestResults;
    private String brzaccVLSerialNumber;
    private Integer brzaccVLAUSSupportSU54;
    private Integer brzaccVLNumOfSUsRejectedSinceLastReset;
    private Integer brzaccVLAUSSupportSU8;
    
    static {
        // Runs once, when the JVM initializes this class, so these registrations exist only after
        // something has loaded VlSysInfoScalar. Each registration keys a factory by this class and
        // a protocol class.
        ManagedObjectAccessHandlerRegistry.registerHandler(
            VlSysInfoScalar.class,
            SNMP.class,
            new ManagedObjectAccessHandlerFactory<VlSysInfoScalar>() {
                @Override
                public ManagedObjectAccessHandler<VlSysInfoScalar> createHandler() {
                    // Each call returns a new handler built from the class object, and the
                    // anonymous factory keeps no state of its own.
                    return new DefaultManagedObjectAccessHandler(VlSysInfoScalar.class);
                }
            }
        );
        
        // A second registration for the same class under VlConfigFileProtocol, giving the
        // config-file protocol its own factory.
        ManagedObjectAccessHandlerRegistry.registerHandler(
            VlSysInfoScalar.class,
            VlConfigFileProtocol.class,
            new ManagedObjectAccessHandlerFactory<VlSysInfoScalar>() {
                @Override
                public ManagedObjectAccessHandler<VlSysInfoScalar> createHandler() {
                    // Creates the config-file handler typed to VlSysInfoScalar instead of the
                    // default one, with a new instance on every call.
                    return new VlConfigFileMOAccessHandler<VlSysInfoScalar>(VlSysInfoScalar.class);
                }
            }
        );
    }
}
