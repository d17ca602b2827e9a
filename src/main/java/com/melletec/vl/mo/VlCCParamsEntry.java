/*
 * Models one row of an SNMP table of clear-channel profile parameters, persisted as a JPA entity
 * that belongs to a NetworkResourceConfiguration. Each row is identified by two integer index
 * properties, which getRowKey joins into a dotted key. The remaining properties are configuration
 * attributes mapped to SNMP column OIDs by annotation. A static initializer registers stock
 * handler factories for SNMP and for VlConfigFileProtocol, and static helpers decode the
 * enumerated integer codes, which toString uses for readable output.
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
 * The index columns are listed in order, number index first and params index second, which is the
 * same order getRowKey joins them.
 */
@Entity
@SNMPTableEntry(
	    entryOID = "1.3.6.1.4.1.12394.1.1.6.25.3.1",
	    indexColumns = {"BrzaccVLCCNumberIdx", "BrzaccVLCCParamsIndex"}
)
public class VlCCParamsEntry extends StaticTableRowMO
{
	/* Class Members */
	private long id;
	// Owning configuration, persisted as a many-to-one link and set through setNRConfiguration.
	private NetworkResourceConfiguration nrConfiguration;
	// First row index; together with brzaccVLCCParamsIndex it forms the row key.
	private Integer brzaccVLCCNumberIdx;
	private Integer brzaccVLCCParamsIndex;
	// Stored as an opaque String, so the width/frequency packing described on its getter is never
	// interpreted in this class.
	private String brzaccVLCCParamsFrequencies;
	private Integer brzaccVLCCAllowedBandwidth;
	// Both regulation power fields hold raw counts of 0.5 dBm steps; nothing here converts them.
	private Integer brzaccVLCCRegulationMaxTxPowerAtAntennaPort;
	private Integer brzaccVLCCRegulationMaxEIRP;
	// Both modulation fields hold codes 1 to 8, decoded by their own toString helpers; this class
	// checks neither the range nor how the two compare.
	private Integer brzaccVLCCMinModulationLevel;
	private Integer brzaccVLCCMaxModulationLevel;
	// Burst-mode and DFS support both use 1 for supported and 2 for not supported.
	private Integer brzaccVLCCBurstModeSupport;
	private Integer brzaccVLCCMaximumBurstDuration;
	private Integer brzaccVLCCDfsSupport;
	// Hardware revision code: 1 to 5 stand for A to E and 255 for na, and the decoder also accepts
	// 6.
	private Integer brzaccVLCCMinimumHwRevision;
	
	
	// These strings equal the bean property names derived from the matching getters.
	public final static String BRZACC_VLCC_NUMBER_IDX = "brzaccVLCCNumberIdx";
	public final static String BRZACC_VLCC_PARAMS_INDEX = "brzaccVLCCParamsIndex";
	public final static String BRZACC_VLCC_PARAMS_FREQUENCIES = "brzaccVLCCParamsFrequencies";
	public final static String BRZACC_VLCC_ALLOWED_BANDWIDTH = "brzaccVLCCAllowedBandwidth";
	public final static String BRZACC_VLCC_REGULATION_MAX_TX_POWER_AT_ANTENNA_PORT = "brzaccVLCCRegulationMaxTxPowerAtAntennaPort";
	public final static String BRZACC_VLCC_REGULATION_MAX_EIRP = "brzaccVLCCRegulationMaxEIRP";
	
	// Minimum modulation codes; the values run 1 to 8 and the decoder prints each one as levelN.
	public final static int BrzaccVLCCMinModulationLevelLevel1 = 1;
	public final static int BrzaccVLCCMinModulationLevelLevel2 = 2;
	public final static int BrzaccVLCCMinModulationLevelLevel3 = 3;
	public final static int BrzaccVLCCMinModulationLevelLevel4 = 4;
	public final static int BrzaccVLCCMinModulationLevelLevel5 = 5;
	public final static int BrzaccVLCCMinModulationLevelLevel6 = 6;
	public final static int BrzaccVLCCMinModulationLevelLevel7 = 7;
	public final static int BrzaccVLCCMinModulationLevelLevel8 = 8;
	
	public final static String BRZACC_VLCC_MIN_MODULATION_LEVEL = "brzaccVLCCMinModulationLevel";
	
	// Maximum modulation codes, with the same values as the minimum set.
	public final static int BrzaccVLCCMaxModulationLevelLevel1 = 1;
	public final static int BrzaccVLCCMaxModulationLevelLevel2 = 2;
	public final static int BrzaccVLCCMaxModulationLevelLevel3 = 3;
	public final static int BrzaccVLCCMaxModulationLevelLevel4 = 4;
	public final static int BrzaccVLCCMaxModulationLevelLevel5 = 5;
	public final static int BrzaccVLCCMaxModulationLevelLevel6 = 6;
	public final static int BrzaccVLCCMaxModulationLevelLevel7 = 7;
	public final static int BrzaccVLCCMaxModulationLevelLevel8 = 8;
	
	public final static String BRZACC_VLCC_MAX_MODULATION_LEVEL = "brzaccVLCCMaxModulationLevel";
	
	// Values for brzaccVLCCBurstModeSupport.
	public final static int BrzaccVLCCBurstModeSupportSupported = 1;
	public final static int BrzaccVLCCBurstModeSupportNotSupported = 2;
	
	public final static String BRZACC_VLCC_BURST_MODE_SUPPORT = "brzaccVLCCBurstModeSupport";
	public final static String BRZACC_VLCC_MAXIMUM_BURST_DURATION = "brzaccVLCCMaximumBurstDuration";
	
	// Values for brzaccVLCCDfsSupport.
	public final static int BrzaccVLCCDfsSupportSupported = 1;
	public final static int BrzaccVLCCDfsSupportNotSupported = 2;
	
	public final static String BRZACC_VLCC_DFS_SUPPORT = "brzaccVLCCDfsSupport";
	
	// Revision codes; 255 is the na code, and no constant exists for 6 although the decoder
	// handles it.
	public final static int BrzaccVLCCMinimumHwRevisionHwRevisionA = 1;
	public final static int BrzaccVLCCMinimumHwRevisionHwRevisionB = 2;
	public final static int BrzaccVLCCMinimumHwRevisionHwRevisionC = 3;
	public final static int BrzaccVLCCMinimumHwRevisionHwRevisionD = 4;
	public final static int BrzaccVLCCMinimumHwRevisionHwRevisionE = 5;
	public final static int BrzaccVLCCMinimumHwRevisionNa = 255;
	
	public final static String BRZACC_VLCC_MINIMUM_HW_REVISION = "brzaccVLCCMinimumHwRevision";
	
	
	// Runs once at class initialization, registering one factory per protocol for this row type.
	static 
	{
		// SNMP access uses the default handler unchanged; unlike the burst-mode scalar, no value
		// is filtered before update.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlCCParamsEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlCCParamsEntry>()
		{

			public ManagedObjectAccessHandler<VlCCParamsEntry> createHandler()
			{
				return new DefaultManagedObjectAccessHandler<VlCCParamsEntry>(VlCCParamsEntry.class);
			}
			
		});
		
		// Config-file access uses the shared VL config-file handler.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlCCParamsEntry.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlCCParamsEntry>()
				{

					public ManagedObjectAccessHandler<VlCCParamsEntry> createHandler()
					{
						return new VlConfigFileMOAccessHandler<VlCCParamsEntry>(VlCCParamsEntry.class);
					}
					
				});
	}
	
	// Transient keeps this getter out of the mapped properties.
	@Transient
	public String getRowKey()
	{
		// Joins the two indexes with a dot, so 3 and 7 give "3.7". String concatenation renders an
		// unset index as null, so an unset number index with params index 7 gives "null.7".
		return "" + brzaccVLCCNumberIdx + "." + brzaccVLCCParamsIndex;
	}
	
	// Many parameter rows can reference one configuration through the foreign key column
	// nrConfigId.
	@ManyToOne
	@JoinColumn(name="nrConfigId")	
	public NetworkResourceConfiguration getNRConfiguration() {
		return this.nrConfiguration;
	}
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}

    // Mapping annotations on getters put the entity in property access. The generated id is
    // assigned by the provider on persist.
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
		return this.id;
	}
    public void setId(long id) {
		this.id = id;
	}
    
    // This property and brzaccVLCCParamsIndex are the only ones marked IdentifierAttribute instead
    // of ConfigAttribute.
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.1", type = 2)
	@IdentifierAttribute
	public Integer getBrzaccVLCCNumberIdx() {
		return brzaccVLCCNumberIdx;
	}
	public void setBrzaccVLCCNumberIdx(Integer brzaccVLCCNumberIdx) {
		this.brzaccVLCCNumberIdx = brzaccVLCCNumberIdx;
	}

	/**
	 * a index to an entry inside the CC Parameters group. 
     * The index is merged with the value of brzaccVLCCNumberIdx to indicate 
     * on which profile this entry applies for
     */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.2", type = 2)
	@IdentifierAttribute
	public Integer getBrzaccVLCCParamsIndex() {
		return brzaccVLCCParamsIndex;
	}
	public void setBrzaccVLCCParamsIndex(Integer brzaccVLCCParamsIndex) {
		this.brzaccVLCCParamsIndex = brzaccVLCCParamsIndex;
	}

	/**
	 * The combination of Channel Width and frequency. The channel width is coded inside the MS word
     * and the frequency coded in the LS word. All frequencies are in Mhz.
     */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.3", type = -128)
	@ConfigAttribute
	public String getBrzaccVLCCParamsFrequencies() {
		return brzaccVLCCParamsFrequencies;
	}
	public void setBrzaccVLCCParamsFrequencies(String brzaccVLCCParamsFrequencies) {
		this.brzaccVLCCParamsFrequencies = brzaccVLCCParamsFrequencies;
	}

	/**
	 *the allowed bandwidth inside the Channel width.
     * Eventually the operator can set less bandwidth to be used by the channel. 
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.4", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLCCAllowedBandwidth() {
		return brzaccVLCCAllowedBandwidth;
	}
	public void setBrzaccVLCCAllowedBandwidth(Integer brzaccVLCCAllowedBandwidth) {
		this.brzaccVLCCAllowedBandwidth = brzaccVLCCAllowedBandwidth;
	}

	/**
	 * The tx power that is allowed at the antenna port. 
     * It is expressed in steps of 0.5dbm. 122 means 61 dbm.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.5", type = 2)
	@Column (name="max_tx_power_at_antenna_port")
	@ConfigAttribute
	public Integer getBrzaccVLCCRegulationMaxTxPowerAtAntennaPort() {
		// The Column annotation gives this property the explicit column name
		// max_tx_power_at_antenna_port; every other property keeps the provider's default name.
		return brzaccVLCCRegulationMaxTxPowerAtAntennaPort;
	}
	public void setBrzaccVLCCRegulationMaxTxPowerAtAntennaPort(
			Integer brzaccVLCCRegulationMaxTxPowerAtAntennaPort) {
		this.brzaccVLCCRegulationMaxTxPowerAtAntennaPort = brzaccVLCCRegulationMaxTxPowerAtAntennaPort;
	}

	/**
	 * The EIRP tx power that is allowed to be transmitted as referenced by some regulation domain. 
     * It is in steps of 0.5dbm so 72 means 36dbm.
	 * NOTE: The range for this MO differs based on region.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.6", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLCCRegulationMaxEIRP() {
		return brzaccVLCCRegulationMaxEIRP;
	}
	public void setBrzaccVLCCRegulationMaxEIRP(Integer brzaccVLCCRegulationMaxEIRP) {
		this.brzaccVLCCRegulationMaxEIRP = brzaccVLCCRegulationMaxEIRP;
	}

	/**
	 * The level supported for the CC mode. 
     * <br/>It is coded as:
     * <br/>Level1 - 1
     * <br/>Level2 - 2
     * <br/>Level3 - 3
     * <br/>Level4 - 4
     * <br/>Level5 - 5
     * <br/>Level6 - 6
     * <br/>Level7 - 7
     * <br/>Level8 - 8
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.7", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLCCMinModulationLevel() {
		return brzaccVLCCMinModulationLevel;
	}
	public void setBrzaccVLCCMinModulationLevel(Integer brzaccVLCCMinModulationLevel) {
		this.brzaccVLCCMinModulationLevel = brzaccVLCCMinModulationLevel;
	}
	// Returns bare names without the code, so 4 gives "level4". Out-of-range values such as 0 or 9
	// give "!!undefined(0)" or "!!undefined(9)", and null gives null.
	public static String toStringBrzaccVLCCMinModulationLevel(Integer value)
    {
		String result = null;
		
		if (value == null) return null;
        	
        switch (value) {
	        case BrzaccVLCCMinModulationLevelLevel1:result = "level1"; break;
	        case BrzaccVLCCMinModulationLevelLevel2:result = "level2"; break;
	        case BrzaccVLCCMinModulationLevelLevel3:result = "level3"; break;
	        case BrzaccVLCCMinModulationLevelLevel4:result = "level4"; break;
	        case BrzaccVLCCMinModulationLevelLevel5:result = "level5"; break;
	        case BrzaccVLCCMinModulationLevelLevel6:result = "level6"; break;
	        case BrzaccVLCCMinModulationLevelLevel7:result = "level7"; break;
	        case BrzaccVLCCMinModulationLevelLevel8:result = "level8"; break;
	        default:
	            result = "!!undefined(" + value + ")";
	            break;
        }
        return result;
    }

	/**
	 * The level supported for the CC mode. 
	 * It is coded as:
	 * Level1 - 1
	 * Level2 - 2
	 * Level3 - 3
	 * Level4 - 4
	 * Level5 - 5
	 * Level6 - 6
	 * Level7 - 7
	 * Level8 - 8
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.8", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLCCMaxModulationLevel() {
		return brzaccVLCCMaxModulationLevel;
	}
	public void setBrzaccVLCCMaxModulationLevel(Integer brzaccVLCCMaxModulationLevel) {
		this.brzaccVLCCMaxModulationLevel = brzaccVLCCMaxModulationLevel;
	}
	// Same mapping as the minimum-level decoder, switched on the maximum-level constants, which
	// hold equal values.
	public static String toStringBrzaccVLCCMaxModulationLevel(Integer value)
    {
		String result = null;
		
		if (value == null) return null;
        	
        switch (value) {
	        case BrzaccVLCCMaxModulationLevelLevel1:result = "level1"; break;
	        case BrzaccVLCCMaxModulationLevelLevel2:result = "level2"; break;
	        case BrzaccVLCCMaxModulationLevelLevel3:result = "level3"; break;
	        case BrzaccVLCCMaxModulationLevelLevel4:result = "level4"; break;
	        case BrzaccVLCCMaxModulationLevelLevel5:result = "level5"; break;
	        case BrzaccVLCCMaxModulationLevelLevel6:result = "level6"; break;
	        case BrzaccVLCCMaxModulationLevelLevel7:result = "level7"; break;
	        case BrzaccVLCCMaxModulationLevelLevel8:result = "level8"; break;
	        default:
	            result = "!!undefined(" + value + ")";
	            break;
        }
        return result;
    }


	/**
	 * Indicates if the Clear Channel profile supports Burst Mode. 
     * <br>It is coded as:
     * <br>supported - 1 
     * <br>notSupported - 2
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.9", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLCCBurstModeSupport() {
		return brzaccVLCCBurstModeSupport;
	}
	public void setBrzaccVLCCBurstModeSupport(Integer brzaccVLCCBurstModeSupport) {
		this.brzaccVLCCBurstModeSupport = brzaccVLCCBurstModeSupport;
	}
	// 1 gives "supported", 2 gives "notSupported", null gives null, and anything else gives the
	// "!!undefined(n)" marker.
	public static String toStringBrzaccVLCCBurstModeSupport(Integer value)
    {
		String result = null;
		
		if (value == null) return null;
        	
        switch (value) {
	        case BrzaccVLCCBurstModeSupportSupported:result = "supported"; break;
	        case BrzaccVLCCBurstModeSupportNotSupported:result = "notSupported"; break;
	        default:
	            result = "!!undefined(" + value + ")";
	            break;
        }
        return result;
    }

	/**
	 * The maximum burst duration allowed by this profile.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.10", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLCCMaximumBurstDuration() {
		// Raw duration value with no unit or range applied in this class.
		return brzaccVLCCMaximumBurstDuration;
	}
	public void setBrzaccVLCCMaximumBurstDuration(Integer brzaccVLCCMaximumBurstDuration) {
		this.brzaccVLCCMaximumBurstDuration = brzaccVLCCMaximumBurstDuration;
	}

	/**
	 * Indicates if the Clear Channel profile supports Dynamic Frequency Selection (DFS).
     * <br>It is coded as:
     * <br>supported - 1 
     * <br>notSupported - 2
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.11", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLCCDfsSupport() {
		return brzaccVLCCDfsSupport;
	}
	public void setBrzaccVLCCDfsSupport(Integer brzaccVLCCDfsSupport) {
		this.brzaccVLCCDfsSupport = brzaccVLCCDfsSupport;
	}
	
	// Same 1/2 mapping and fallbacks as the burst-mode support decoder.
	public static String toStringBrzaccVLCCDfsSupport(Integer value)
    {
		String result = null;
		
		if (value == null) return null;
        	
        switch (value) {
	        case BrzaccVLCCDfsSupportSupported:result = "supported"; break;
	        case BrzaccVLCCDfsSupportNotSupported:result = "notSupported"; break;
	        default:
	            result = "!!undefined(" + value + ")";
	            break;
        }
        return result;
    }

	/**
	 * The minimum hardware revision required by this profile.
	 * <br/>It is coded as:
	 * <br/>A - 1
	 * <br/>B - 2
	 * <br/>C - 3
	 * <br/>D - 4
	 * <br/>E - 5
	 * <br/>na - 255
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.3.1.12", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLCCMinimumHwRevision() {
		return brzaccVLCCMinimumHwRevision;
	}
	public void setBrzaccVLCCMinimumHwRevision(Integer brzaccVLCCMinimumHwRevision) {
		this.brzaccVLCCMinimumHwRevision = brzaccVLCCMinimumHwRevision;
	}
	
	// Maps 1 to 5 onto the letters A to E and 255 onto "na(255)". Any other value, such as 7,
	// gives "!!undefined(7)".
	public static String toStringBrzaccVLCCMinimumHwRevision(Integer value)
    {
		String result = null;
		
		if (value == null) return null;
        	
        switch (value) {
	        case BrzaccVLCCMinimumHwRevisionHwRevisionA:result = "A"; break;
	        case BrzaccVLCCMinimumHwRevisionHwRevisionB:result = "B"; break;
	        case BrzaccVLCCMinimumHwRevisionHwRevisionC:result = "C"; break;
	        case BrzaccVLCCMinimumHwRevisionHwRevisionD:result = "D"; break;
	        case BrzaccVLCCMinimumHwRevisionHwRevisionE:result = "E"; break;
	        // This case is matched by a literal and gives "F", because no constant is declared for
	        // 6.
	        case 6:result = "F"; break;
	        case BrzaccVLCCMinimumHwRevisionNa:result = "na(255)"; break;
	        default:
	            result = "!!undefined(" + value + ")";
	            break;
        }
        return result;
    }


	// Lists every column in declaration order. Coded fields go through their decoders, so a
	// minimum level of 4 prints as level4, while the numeric and string fields print raw,
	// including null.
	@Override
    public String toString() 
    {
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		
		result.append("brzaccVLCCNumberIdx=").append(brzaccVLCCNumberIdx).append(", ");
    	result.append("brzaccVLCCParamsIndex=").append(brzaccVLCCParamsIndex).append(", ");
    	result.append("brzaccVLCCParamsFrequencies=").append(brzaccVLCCParamsFrequencies).append(", ");
    	result.append("brzaccVLCCAllowedBandwidth=").append(brzaccVLCCAllowedBandwidth).append(", ");
    	result.append("brzaccVLCCRegulationMaxTxPowerAtAntennaPort=").append(brzaccVLCCRegulationMaxTxPowerAtAntennaPort).append(", ");
    	result.append("brzaccVLCCRegulationMaxEIRP=").append(brzaccVLCCRegulationMaxEIRP).append(", ");
    	result.append("brzaccVLCCMinModulationLevel=").append(toStringBrzaccVLCCMinModulationLevel(brzaccVLCCMinModulationLevel)).append(", ");
    	result.append("brzaccVLCCMaxModulationLevel=").append(toStringBrzaccVLCCMaxModulationLevel(brzaccVLCCMaxModulationLevel)).append(", ");
    	result.append("brzaccVLCCBurstModeSupport=").append(toStringBrzaccVLCCBurstModeSupport(brzaccVLCCBurstModeSupport)).append(", ");
    	result.append("brzaccVLCCMaximumBurstDuration=").append(brzaccVLCCMaximumBurstDuration).append(", ");
    	result.append("brzaccVLCCDfsSupport=").append(toStringBrzaccVLCCDfsSupport(brzaccVLCCDfsSupport)).append(", ");
    	result.append("brzaccVLCCMinimumHwRevision=").append(toStringBrzaccVLCCMinimumHwRevision(brzaccVLCCMinimumHwRevision)).append(", ");
		result.append("]");
        return result.toString();
    }
}
