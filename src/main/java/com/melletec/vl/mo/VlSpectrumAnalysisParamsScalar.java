/*
 * Holds the spectrum analysis settings and status of one device configuration, both as a JPA
 * entity and as SNMP scalars sharing one OID prefix. The mappings sit on the getters: @Id on getId
 * selects property access, so persistence goes through the getter/setter pairs, while
 * @SNMPParameter gives each value its OID and type code. The static initializer registers two
 * handler factories, one for SNMP and one for the config file protocol. Three values are marked as
 * configuration and the status as state. Two static helpers turn the coded values into labels for
 * toString.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.StateAttribute;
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

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * The SNMP parameters defined below control Spectrum Analysis
 * operations.
 */
@Entity
public class VlSpectrumAnalysisParamsScalar
	extends ScalarMO
{
	/**
	 * Database key, assigned by the persistence provider under GenerationType.AUTO.
	 */
	private long id;
	/**
	 * The configuration this row belongs to, linked through the nrConfigId join column.
	 */
	private NetworkResourceConfiguration nrConfiguration;
	
	/**
	 * How often to analyze the channels in the configured band.
	 */
	private Integer brzaccVLSpectrumAnalysisChannelScanPeriod;
	/**
	 * How many times one Spectrum Analysis run analyzes the channels.
	 */
	private Integer brzaccVLSpectrumAnalysisScanCycles;
	
	
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_CHANNEL_SCAN_PERIOD = "brzaccVLSpectrumAnalysisChannelScanPeriod";
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_SCAN_CYCLES = "brzaccVLSpectrumAnalysisScanCycles";
	public static final String BRZACC_VL_AUTOMATIC_CHANNEL_SELECTION = "brzaccVLAutomaticChannelSelection";


	/**
	 * Codes for the channel selection value; toStringBrzaccVLAutomaticChannelSelection gives
	 * labels for the same three codes.
	 */
	public static final int BrzaccVLAutomaticChannelSelectionDisable = 1;
	public static final int BrzaccVLAutomaticChannelSelectionEnable = 2;
	public static final int BrzaccVLAutomaticChannelSelectionNa = 255;
	/**
	 * Whether automatic channel selection is disabled, enabled or not available.
	 */
	private Integer brzaccVLAutomaticChannelSelection;
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_STATUS = "brzaccVLSpectrumAnalysisStatus";
	
	/**
	 * Codes for the status value, matching the labels in toStringBrzaccVLSpectrumAnalysisStatus.
	 */
	public static final int BrzaccVLSpectrumAnalysisStatusInactive = 1;
	public static final int BrzaccVLSpectrumAnalysisStatusCurrentlyActive = 2;
	/**
	 * The current state of Spectrum Analysis.
	 */
	private Integer brzaccVLSpectrumAnalysisStatus;
	
	static {
		// Factories are registered rather than handler instances, and each createHandler call here
		// returns a new DefaultManagedObjectAccessHandler.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSpectrumAnalysisParamsScalar.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlSpectrumAnalysisParamsScalar>() {
					@Override
					public ManagedObjectAccessHandler<VlSpectrumAnalysisParamsScalar> createHandler() {
						return new DefaultManagedObjectAccessHandler<VlSpectrumAnalysisParamsScalar>(VlSpectrumAnalysisParamsScalar.class);
					}
				});
		
		// The same class registered again under VlConfigFileProtocol, with
		// VlConfigFileMOAccessHandler in place of the default handler.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSpectrumAnalysisParamsScalar.class, VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlSpectrumAnalysisParamsScalar>() {
					@Override
					public ManagedObjectAccessHandler<VlSpectrumAnalysisParamsScalar> createHandler() {
						return new VlConfigFileMOAccessHandler<VlSpectrumAnalysisParamsScalar>(VlSpectrumAnalysisParamsScalar.class);
					}
		});

	}
	
	
	@Transient
	public String getRowKey() {
		return "0";
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id; 
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	/**
	 * Many settings rows may reference one configuration; the foreign key is stored in nrConfigId.
	 */
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}
	
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
	
	
	
	/**
	 * Configuration value with declared bounds of 2 to 30, stored in column channelScanPeriod and
	 * exchanged at OID .18.1.
	 */
	@ConfigAttribute
	@WeakRange(min = 2, max = 30)
	@Column(name = "channelScanPeriod")
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.1", type = 2)
	public Integer getBrzaccVLSpectrumAnalysisChannelScanPeriod()
	{
		return brzaccVLSpectrumAnalysisChannelScanPeriod;
	}

	public void setBrzaccVLSpectrumAnalysisChannelScanPeriod(Integer brzaccVLSpectrumAnalysisChannelScanPeriod)
	{
		this.brzaccVLSpectrumAnalysisChannelScanPeriod = brzaccVLSpectrumAnalysisChannelScanPeriod;
	}
	
	/**
	 * Configuration value with declared bounds of 1 to 100, stored in column ScanCycles and
	 * exchanged at OID .18.2.
	 */
	@Column(name = "ScanCycles")
	@ConfigAttribute
	@WeakRange(min = 1, max = 100)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.2", type = 2)
	public Integer getBrzaccVLSpectrumAnalysisScanCycles()
	{
		return brzaccVLSpectrumAnalysisScanCycles;
	}

	public void setBrzaccVLSpectrumAnalysisScanCycles(Integer brzaccVLSpectrumAnalysisScanCycles)
	{
		this.brzaccVLSpectrumAnalysisScanCycles = brzaccVLSpectrumAnalysisScanCycles;
	}	
	
	/**
	 * Carries a MultipleMatchFilter on "basicType" with the values "1" and "2"; the stored codes
	 * are the constants 1, 2 and 255 above.
	 */
	@Column(name = "channelSelection")
	@ConfigAttribute
	@Filter(filterClass = MultipleMatchFilter.class, values={"basicType", "1", "2"})
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.3", type = 2)
	public Integer getBrzaccVLAutomaticChannelSelection()
	{
		return brzaccVLAutomaticChannelSelection;
	}

	public void setBrzaccVLAutomaticChannelSelection(Integer brzaccVLAutomaticChannelSelection)
	{
		this.brzaccVLAutomaticChannelSelection = brzaccVLAutomaticChannelSelection;
	}
	/**
	 * Turns a channel selection code into a label: null gives null, 2 gives "enable(2)", and an
	 * unknown code such as 7 gives "!!undefined(7)" instead of an exception.
	 */
	public static String toStringBrzaccVLAutomaticChannelSelection(Integer value)
	{
		String result = null;
		// Checked first because switching on a null Integer unboxes it and throws
		// NullPointerException.
		if (null == value)
		{
			return null;
		}
		switch (value)
		{
			case (1):
				result = "disable(1)";
				break;
			case (2):
				result = "enable(2)";
				break;
			case (255):
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
				break;
		}
		return result;
	}	
	
	
	@Column(name = "status")
	@StateAttribute
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.5", type = 2)
	public Integer getBrzaccVLSpectrumAnalysisStatus()
	{
		return brzaccVLSpectrumAnalysisStatus;
	}

	public void setBrzaccVLSpectrumAnalysisStatus(Integer brzaccVLSpectrumAnalysisStatus)
	{
		this.brzaccVLSpectrumAnalysisStatus = brzaccVLSpectrumAnalysisStatus;
	}
	/**
	 * Works like the channel selection helper: null stays null, 1 gives "inactive(1)", and any
	 * other code except 2, 255 included, gives "!!undefined(...)".
	 */
	public static String toStringBrzaccVLSpectrumAnalysisStatus(Integer value)
	{
		String result = null;
		if (null == value)
		{
			return null;
		}
		switch (value)
		{
			case (1):
				result = "inactive(1)";
				break;
			case (2):
				result = "currentlyActive(2)";
				break;
			default:
				result = "!!undefined(" + value + ")";
				break;
		}
		return result;
	}
	

	/**
	 * Prints the four SNMP values, passing the two coded ones through their label helpers, so a
	 * channel selection of 255 shows as "na(255)"; id and the configuration are not printed, and
	 * each pair, the last included, ends in ", " before "]".
	 */
	@Override
	public String toString()
	{
		StringBuffer result = new StringBuffer(getClass().getName());
		result.append('[');
		result.append(BRZACC_VL_SPECTRUM_ANALYSIS_CHANNEL_SCAN_PERIOD).append("=").append(
				brzaccVLSpectrumAnalysisChannelScanPeriod).append(", ");
		result.append(BRZACC_VL_SPECTRUM_ANALYSIS_SCAN_CYCLES).append("=").append(brzaccVLSpectrumAnalysisScanCycles)
				.append(", ");
		result.append(BRZACC_VL_AUTOMATIC_CHANNEL_SELECTION).append("=").append(toStringBrzaccVLAutomaticChannelSelection(brzaccVLAutomaticChannelSelection)).append(", ");
		result.append(BRZACC_VL_SPECTRUM_ANALYSIS_STATUS).append("=").append(
				toStringBrzaccVLSpectrumAnalysisStatus(brzaccVLSpectrumAnalysisStatus)).append(", ");
		result.append("]");
		return result.toString();
	}

}
