/*
 * Defines a persisted row of a static table keyed by an integer index, with one string attribute
 * and nine further integer attributes, owned by a network resource configuration. Five of the
 * integer attributes are coded values: static int constants name their codes, and matching static
 * toString helpers turn a code into a label. toString uses those helpers for the coded attributes
 * and prints the other values raw. When the class is initialized, its static block registers
 * handler factories for this type under the SNMP protocol and under the config-file protocol.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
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
 * The table entry annotation supplies the entry OID and lists the index column that identifies
 * each row.
 */
@Entity
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.1.18.2.1", indexColumns = {"BrzaccVLCountryDependentParameterTableIdx"})
public class VlCountryDependentParamEntry extends StaticTableRowMO {
    private long id;
    private NetworkResourceConfiguration nrConfiguration;

    // Row index; it is also the source of getRowKey, so two rows with equal indexes produce equal
    // row keys.
    private Integer brzaccVLCountryDependentParameterTableIdx;
    // The only String attribute; every other attribute is an Integer.
    private String brzaccVLCountryDependentParameterFrequencies;
    private Integer brzaccVLAllowedBandwidth;
    private Integer brzaccVLRegulationMaxTxPowerAtAntennaPort;
    private Integer brzaccVLRegulationMaxEIRP;
    private Integer brzaccVLMinModulationLevel;
    private Integer brzaccVLMaxModulationLevel;
    private Integer brzaccVLBurstModeSupport;
    private Integer brzaccVLMaximumBurstDuration;
    private Integer brzaccVLDfsSupport;
    private Integer brzaccVLMinimumHwRevision;

    // Each *_NAME-style constant holds the exact property name of its getter, so string-based
    // lookups line up with the annotated properties.
    public static final String BRZACC_VL_COUNTRY_DEPENDENT_PARAMETER_TABLE_IDX = "brzaccVLCountryDependentParameterTableIdx";
    public static final String BRZACC_VL_COUNTRY_DEPENDENT_PARAMETER_FREQUENCIES = "brzaccVLCountryDependentParameterFrequencies";
    public static final String BRZACC_VL_ALLOWED_BANDWIDTH = "brzaccVLAllowedBandwidth";
    public static final String BRZACC_VL_REGULATION_MAX_TX_POWER_AT_ANTENNA_PORT = "brzaccVLRegulationMaxTxPowerAtAntennaPort";
    public static final String BRZACC_VL_REGULATION_MAX_EIRP = "brzaccVLRegulationMaxEIRP";
    // Codes 1 to 8 for the minimum modulation level; they are compile-time constants because the
    // switch in toStringBrzaccVLMinModulationLevel uses them as case labels.
    public static final int BrzaccVLMinModulationLevelLevel1 = 1;
    public static final int BrzaccVLMinModulationLevelLevel2 = 2;
    public static final int BrzaccVLMinModulationLevelLevel3 = 3;
    public static final int BrzaccVLMinModulationLevelLevel4 = 4;
    public static final int BrzaccVLMinModulationLevelLevel5 = 5;
    public static final int BrzaccVLMinModulationLevelLevel6 = 6;
    public static final int BrzaccVLMinModulationLevelLevel7 = 7;
    public static final int BrzaccVLMinModulationLevelLevel8 = 8;
    public static final String BRZACC_VL_MIN_MODULATION_LEVEL = "brzaccVLMinModulationLevel";
    // Same codes 1 to 8 as the minimum set, used as case labels by
    // toStringBrzaccVLMaxModulationLevel.
    public static final int BrzaccVLMaxModulationLevelLevel1 = 1;
    public static final int BrzaccVLMaxModulationLevelLevel2 = 2;
    public static final int BrzaccVLMaxModulationLevelLevel3 = 3;
    public static final int BrzaccVLMaxModulationLevelLevel4 = 4;
    public static final int BrzaccVLMaxModulationLevelLevel5 = 5;
    public static final int BrzaccVLMaxModulationLevelLevel6 = 6;
    public static final int BrzaccVLMaxModulationLevelLevel7 = 7;
    public static final int BrzaccVLMaxModulationLevelLevel8 = 8;
    public static final String BRZACC_VL_MAX_MODULATION_LEVEL = "brzaccVLMaxModulationLevel";
    // 1 means supported and 2 means not supported; the DFS constants below use the same pair of
    // values.
    public static final int BrzaccVLBurstModeSupportSupported = 1;
    public static final int BrzaccVLBurstModeSupportNotSupported = 2;
    public static final String BRZACC_VL_BURST_MODE_SUPPORT = "brzaccVLBurstModeSupport";
    public static final String BRZACC_VL_MAXIMUM_BURST_DURATION = "brzaccVLMaximumBurstDuration";
    public static final int BrzaccVLDfsSupportSupported = 1;
    public static final int BrzaccVLDfsSupportNotSupported = 2;
    public static final String BRZACC_VL_DFS_SUPPORT = "brzaccVLDfsSupport";
    // Revisions A to E are coded 1 to 5, and 255 stands for the na case; 6 to 254 have no constant
    // and print as undefined.
    public static final int BrzaccVLMinimumHwRevisionHwRevisionA = 1;
    public static final int BrzaccVLMinimumHwRevisionHwRevisionB = 2;
    public static final int BrzaccVLMinimumHwRevisionHwRevisionC = 3;
    public static final int BrzaccVLMinimumHwRevisionHwRevisionD = 4;
    public static final int BrzaccVLMinimumHwRevisionHwRevisionE = 5;
    public static final int BrzaccVLMinimumHwRevisionNa = 255;
    public static final String BRZACC_VL_MINIMUM_HW_REVISION = "brzaccVLMinimumHwRevision";

    // Concatenation turns the boxed index into text, so index 3 gives "3", and a null index gives
    // the four-character string "null" rather than a null key.
    @Transient
    public String getRowKey() {
        return "" + brzaccVLCountryDependentParameterTableIdx;
    }

    // Many rows can belong to one configuration; the foreign key is stored in column nrConfigId.
    @ManyToOne
    @JoinColumn(name = "nrConfigId")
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

    // Unlike the other attributes, this one is marked as the identifier rather than as a config
    // attribute, and it is mapped to column country_tbl_idx.
    @Column(name = "country_tbl_idx")
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.18.2.1.1", type = 2)
    @IdentifierAttribute()
    public Integer getBrzaccVLCountryDependentParameterTableIdx() {
        return brzaccVLCountryDependentParameterTableIdx;
    }

    public void setBrzaccVLCountryDependentParameterTableIdx(Integer brzaccVLCountryDependentParameterTableIdx) {
        this.brzaccVLCountryDependentParameterTableIdx = brzaccVLCountryDependentParameterTableIdx;
    }

    // Stored in column country_dependent_frequencies.
    @Column(name = "country_dependent_frequencies")
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.18.2.1.2", type = -128)
    @ConfigAttribute()
    public String getBrzaccVLCountryDependentParameterFrequencies() {
        return brzaccVLCountryDependentParameterFrequencies;
    }

    public void setBrzaccVLCountryDependentParameterFrequencies(String brzaccVLCountryDependentParameterFrequencies) {
        this.brzaccVLCountryDependentParameterFrequencies = brzaccVLCountryDependentParameterFrequencies;
    }

    // There is no @Column here, so the persistence provider applies its default column name for
    // this property.
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.18.2.1.3", type = 2)
    @ConfigAttribute()
    public Integer getBrzaccVLAllowedBandwidth() {
        return brzaccVLAllowedBandwidth;
    }

    public void setBrzaccVLAllowedBandwidth(Integer brzaccVLAllowedBandwidth) {
        this.brzaccVLAllowedBandwidth = brzaccVLAllowedBandwidth;
    }

    // Stored in column max_tx_power; the EIRP value below keeps the default column name.
    @Column(name = "max_tx_power")
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.18.2.1.4", type = 2)
    @ConfigAttribute()
    public Integer getBrzaccVLRegulationMaxTxPowerAtAntennaPort() {
        return brzaccVLRegulationMaxTxPowerAtAntennaPort;
    }

    public void setBrzaccVLRegulationMaxTxPowerAtAntennaPort(Integer brzaccVLRegulationMaxTxPowerAtAntennaPort) {
        this.brzaccVLRegulationMaxTxPowerAtAntennaPort = brzaccVLRegulationMaxTxPowerAtAntennaPort;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.18.2.1.5", type = 2)
    @ConfigAttribute()
    public Integer getBrzaccVLRegulationMaxEIRP() {
        return brzaccVLRegulationMaxEIRP;
    }

    public void setBrzaccVLRegulationMaxEIRP(Integer brzaccVLRegulationMaxEIRP) {
        this.brzaccVLRegulationMaxEIRP = brzaccVLRegulationMaxEIRP;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.18.2.1.6", type = 2)
    @ConfigAttribute()
    public Integer getBrzaccVLMinModulationLevel() {
        return brzaccVLMinModulationLevel;
    }

    public void setBrzaccVLMinModulationLevel(Integer brzaccVLMinModulationLevel) {
        this.brzaccVLMinModulationLevel = brzaccVLMinModulationLevel;
    }

    // Returns null for a null code before the switch, because switching on a null Integer would
    // throw a NullPointerException while unboxing. Otherwise each code 1 to 8 maps to "level" plus
    // the digit, so 3 gives "level3", and any other code falls to the default branch, so 9 gives
    // "!!undefined(9)". The null that result starts with is overwritten on every path that reaches
    // the switch.
    public static String toStringBrzaccVLMinModulationLevel(Integer value) {
        String result = null;
        if (value == null) return null;
        switch (value) {
            case BrzaccVLMinModulationLevelLevel1:
                result = "level1";
                break;
            case BrzaccVLMinModulationLevelLevel2:
                result = "level2";
                break;
            case BrzaccVLMinModulationLevelLevel3:
                result = "level3";
                break;
            case BrzaccVLMinModulationLevelLevel4:
                result = "level4";
                break;
            case BrzaccVLMinModulationLevelLevel5:
                result = "level5";
                break;
            case BrzaccVLMinModulationLevelLevel6:
                result = "level6";
                break;
            case BrzaccVLMinModulationLevelLevel7:
                result = "level7";
                break;
            case BrzaccVLMinModulationLevelLevel8:
                result = "level8";
                break;
            default:
                result = "!!undefined(" + value + ")";
                break;
        }
        return result;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.18.2.1.7", type = 2)
    @ConfigAttribute()
    public Integer getBrzaccVLMaxModulationLevel() {
        return brzaccVLMaxModulationLevel;
    }

    public void setBrzaccVLMaxModulationLevel(Integer brzaccVLMaxModulationLevel) {
        this.brzaccVLMaxModulationLevel = brzaccVLMaxModulationLevel;
    }

    // Built the same way as the minimum-level helper, with the same result for each value: 8 gives
    // "level8" and 0 gives "!!undefined(0)", with the same early null return.
    public static String toStringBrzaccVLMaxModulationLevel(Integer value) {
        String result = null;
        if (value == null) return null;
        switch (value) {
            case BrzaccVLMaxModulationLevelLevel1:
                result = "level1";
                break;
            case BrzaccVLMaxModulationLevelLevel2:
                result = "level2";
                break;
            case BrzaccVLMaxModulationLevelLevel3:
                result = "level3";
                break;
            case BrzaccVLMaxModulationLevelLevel4:
                result = "level4";
                break;
            case BrzaccVLMaxModulationLevelLevel5:
                result = "level5";
                break;
            case BrzaccVLMaxModulationLevelLevel6:
                result = "level6";
                break;
            case BrzaccVLMaxModulationLevelLevel7:
                result = "level7";
                break;
            case BrzaccVLMaxModulationLevelLevel8:
                result = "level8";
                break;
            default:
                result = "!!undefined(" + value + ")";
                break;
        }
        return result;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.18.2.1.8", type = 2)
    @ConfigAttribute()
    public Integer getBrzaccVLBurstModeSupport() {
        return brzaccVLBurstModeSupport;
    }

    public void setBrzaccVLBurstModeSupport(Integer brzaccVLBurstModeSupport) {
        this.brzaccVLBurstModeSupport = brzaccVLBurstModeSupport;
    }

    // A null code returns null before unboxing; 1 gives "supported", 2 gives "notSupported", and
    // anything else, such as 0, gives "!!undefined(0)".
    public static String toStringBrzaccVLBurstModeSupport(Integer value) {
        String result = null;
        if (value == null) return null;
        switch (value) {
            case BrzaccVLBurstModeSupportSupported:
                result = "supported";
                break;
            case BrzaccVLBurstModeSupportNotSupported:
                result = "notSupported";
                break;
            default:
                result = "!!undefined(" + value + ")";
                break;
        }
        return result;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.18.2.1.9", type = 2)
    @ConfigAttribute()
    public Integer getBrzaccVLMaximumBurstDuration() {
        return brzaccVLMaximumBurstDuration;
    }

    public void setBrzaccVLMaximumBurstDuration(Integer brzaccVLMaximumBurstDuration) {
        this.brzaccVLMaximumBurstDuration = brzaccVLMaximumBurstDuration;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.18.2.1.10", type = 2)
    @ConfigAttribute()
    public Integer getBrzaccVLDfsSupport() {
        return brzaccVLDfsSupport;
    }

    public void setBrzaccVLDfsSupport(Integer brzaccVLDfsSupport) {
        this.brzaccVLDfsSupport = brzaccVLDfsSupport;
    }

    // Same mapping and null handling as the burst-mode helper, keyed on the DFS constants, which
    // share the values 1 and 2.
    public static String toStringBrzaccVLDfsSupport(Integer value) {
        String result = null;
        if (value == null) return null;
        switch (value) {
            case BrzaccVLDfsSupportSupported:
                result = "supported";
                break;
            case BrzaccVLDfsSupportNotSupported:
                result = "notSupported";
                break;
            default:
                result = "!!undefined(" + value + ")";
                break;
        }
        return result;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.18.2.1.11", type = 2)
    @ConfigAttribute()
    public Integer getBrzaccVLMinimumHwRevision() {
        return brzaccVLMinimumHwRevision;
    }

    public void setBrzaccVLMinimumHwRevision(Integer brzaccVLMinimumHwRevision) {
        this.brzaccVLMinimumHwRevision = brzaccVLMinimumHwRevision;
    }

    // 1 to 5 give the single letters A to E, 255 gives "na(255)", and any other value, such as 6,
    // gives "!!undefined(6)"; a null code returns null before the switch.
    public static String toStringBrzaccVLMinimumHwRevision(Integer value) {
        String result = null;
        if (value == null) return null;
        switch (value) {
            case BrzaccVLMinimumHwRevisionHwRevisionA:
                result = "A";
                break;
            case BrzaccVLMinimumHwRevisionHwRevisionB:
                result = "B";
                break;
            case BrzaccVLMinimumHwRevisionHwRevisionC:
                result = "C";
                break;
            case BrzaccVLMinimumHwRevisionHwRevisionD:
                result = "D";
                break;
            case BrzaccVLMinimumHwRevisionHwRevisionE:
                result = "E";
                break;
            case BrzaccVLMinimumHwRevisionNa:
                result = "na(255)";
                break;
            default:
                result = "!!undefined(" + value + ")";
                break;
        }
        return result;
    }

    // Builds the class name, then one "name=value, " pair for each of the eleven attributes in
    // declaration order, then "]", leaving a trailing ", " before the bracket. For example, index
    // 2 with minimum modulation 4 gives "...[brzaccVLCountryDependentParameterTableIdx=2, ...,
    // brzaccVLMinModulationLevel=level4, ..., ]".
    @Override
    public String toString() {
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
        result.append("brzaccVLCountryDependentParameterTableIdx=").append(brzaccVLCountryDependentParameterTableIdx).append(", ");
        result.append("brzaccVLCountryDependentParameterFrequencies=").append(brzaccVLCountryDependentParameterFrequencies).append(", ");
        result.append("brzaccVLAllowedBandwidth=").append(brzaccVLAllowedBandwidth).append(", ");
        result.append("brzaccVLRegulationMaxTxPowerAtAntennaPort=").append(brzaccVLRegulationMaxTxPowerAtAntennaPort).append(", ");
        result.append("brzaccVLRegulationMaxEIRP=").append(brzaccVLRegulationMaxEIRP).append(", ");
        // Coded attributes go through their label helpers. A null code comes back as a null
        // String, which StringBuffer.append prints as "null", the same way the raw Integer
        // attributes print when unset.
        result.append("brzaccVLMinModulationLevel=").append(toStringBrzaccVLMinModulationLevel(brzaccVLMinModulationLevel)).append(", ");
        result.append("brzaccVLMaxModulationLevel=").append(toStringBrzaccVLMaxModulationLevel(brzaccVLMaxModulationLevel)).append(", ");
        result.append("brzaccVLBurstModeSupport=").append(toStringBrzaccVLBurstModeSupport(brzaccVLBurstModeSupport)).append(", ");
        result.append("brzaccVLMaximumBurstDuration=").append(brzaccVLMaximumBurstDuration).append(", ");
        result.append("brzaccVLDfsSupport=").append(toStringBrzaccVLDfsSupport(brzaccVLDfsSupport)).append(", ");
        result.append("brzaccVLMinimumHwRevision=").append(toStringBrzaccVLMinimumHwRevision(brzaccVLMinimumHwRevision)).append(", ");
        result.append("]");
        return result.toString();
    }

    /**
     * Register access handlers
     */
    static {
        // Runs once, at class initialization; each createHandler call on either factory builds a
        // new handler bound to this class.
        ManagedObjectAccessHandlerRegistry.registerHandler(
                VlCountryDependentParamEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlCountryDependentParamEntry>() {
            public ManagedObjectAccessHandler<VlCountryDependentParamEntry> createHandler() {
                return new DefaultManagedObjectAccessHandler(
                        VlCountryDependentParamEntry.class);
            }
        });

        // Registers the config-file handler for this type, so the same row type can also be
        // reached through VlConfigFileProtocol as well as SNMP.
        ManagedObjectAccessHandlerRegistry.registerHandler(
                VlCountryDependentParamEntry.class,
                VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlCountryDependentParamEntry>() {
            public ManagedObjectAccessHandler<VlCountryDependentParamEntry> createHandler() {
                return new VlConfigFileMOAccessHandler<VlCountryDependentParamEntry>(
                        VlCountryDependentParamEntry.class);
            }
        });
    }
}
