/*
 * Holds one row of an SNMP table of spectrum analysis results, with each column read or written
 * through an annotated getter and its matching setter. The @SNMPTableEntry on the class gives the
 * entry OID that every column OID below extends, and names the index column. The static
 * initializer registers a default access handler for this class under the SNMP protocol class.
 * Five of the eleven columns carry a VersionFilter requiring "softwareVersion" of ">=5.1".
 * getRowKey and toString only read the stored fields.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DataObjectTableRow;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

/**
 * Each column OID below is this entry OID with one more arc appended, .1 through .11.
 */
@SNMPTableEntry(
		entryOID = "1.3.6.1.4.1.12394.1.1.6.18.7.1",
		indexColumns = { "BrzaccVLSpectrumAnalysisInformationTableIdx" }
)
public class VlSpectrumAnalysisInformationEntry
	implements DataObjectTableRow
{
	// Row index; the row key is built from this value, so it must be set before getRowKey is
	// called.
	private Integer brzaccVLSpectrumAnalysisInformationTableIdx;
	// The only column held as text, and the only getter that uses a type code other than 2.
	private String brzaccVLSpectrumAnalysisInformationChannel;
	// These and the two fields above map to columns .1 to .6 in declaration order, which toString
	// follows as well.
	private Integer brzaccVLSpectrumAnalysisInformationSignalCount;
	private Integer brzaccVLSpectrumAnalysisInformationSignalSNR;
	private Integer brzaccVLSpectrumAnalysisInformationSignalWidth;
	private Integer brzaccVLSpectrumAnalysisInformationOFDMFrames;

	/** Available from software version 5.1:
	 * 						brzaccVLSpectrumAnalysisInformationOFDMAvgSnr 1.3.6.1.4.1.12394.1.1.6.18.7.1.7
	                            brzaccVLSpectrumAnalysisInformationAvgNoiseFloor 1.3.6.1.4.1.12394.1.1.6.18.7.1.8
	                            brzaccVLSpectrumAnalysisInformationMaxNoiseFloor 1.3.6.1.4.1.12394.1.1.6.18.7.1.9
	                            brzaccVLSpectrumAnalysisInformationSignalMaxSNR 1.3.6.1.4.1.12394.1.1.6.18.7.1.10
	                            brzaccVLSpectrumAnalysisInformationOFDMMaxSNR 1.3.6.1.4.1.12394.1.1.6.18.7.1.11 */
	
	private Integer brzaccVLSpectrumAnalysisInformationAvgNoiseFloor, brzaccVLSpectrumAnalysisInformationMaxNoiseFloor;
	// Declared out of OID order: the average SNR is column .7, ahead of the noise floor columns .8
	// and .9 declared above; the getter's OID, not field order, decides which column a value
	// belongs to.
	private Integer brzaccVLSpectrumAnalysisInformationOFDMAvgSnr;
	// Maximum SNR columns .10 for the signal and .11 for OFDM, version-filtered like the rest of
	// this group.
	private Integer brzaccVLSpectrumAnalysisInformationSignalMaxSNR, brzaccVLSpectrumAnalysisInformationOFDMMaxSNR;
	
	
	// Property names used as labels in toString; each matches its field name exactly, lowercase
	// first letter included.
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_TABLE_IDX = "brzaccVLSpectrumAnalysisInformationTableIdx";
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_CHANNEL = "brzaccVLSpectrumAnalysisInformationChannel";
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_SIGNAL_COUNT = "brzaccVLSpectrumAnalysisInformationSignalCount";
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_SIGNAL_SNR = "brzaccVLSpectrumAnalysisInformationSignalSNR";
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_SIGNAL_WIDTH = "brzaccVLSpectrumAnalysisInformationSignalWidth";
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_OFDM_FRAMES = "brzaccVLSpectrumAnalysisInformationOFDMFrames";
	
	// Names for the five version-filtered columns, spelled exactly as their fields.
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_AVG_NOISE_FLOOR = "brzaccVLSpectrumAnalysisInformationAvgNoiseFloor";
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_MAX_NOISE_FLOOR = "brzaccVLSpectrumAnalysisInformationMaxNoiseFloor";
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_OFDM_AVG_SNR = "brzaccVLSpectrumAnalysisInformationOFDMAvgSnr";
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_SIGNAL_MAX_SNR = "brzaccVLSpectrumAnalysisInformationSignalMaxSNR";
	public static final String BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_OFDM_MAX_SNR = "brzaccVLSpectrumAnalysisInformationOFDMMaxSNR";


	

	static {
		// Runs once when the class is initialized, registering a
		// DefaultNetworkDomainObjectAccessHandler built from this class object and keyed by this
		// class together with SNMP.class.
		NetworkDomainObjectAccessHandlerRegistry.registerHandler(VlSpectrumAnalysisInformationEntry.class, SNMP.class,
				new DefaultNetworkDomainObjectAccessHandler<VlSpectrumAnalysisInformationEntry>(VlSpectrumAnalysisInformationEntry.class));
	}

	
	

	// Returns the index as text, so an index of 4 gives "4"; if no index has been set, calling
	// toString on the null field throws NullPointerException.
	public String getRowKey()
	{
		return brzaccVLSpectrumAnalysisInformationTableIdx.toString();
	}

	// Column .1, the table index, read with type code 2 like the other integer columns.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.7.1.1", type = 2)
	public Integer getBrzaccVLSpectrumAnalysisInformationTableIdx()
	{
		return brzaccVLSpectrumAnalysisInformationTableIdx;
	}

	public void setBrzaccVLSpectrumAnalysisInformationTableIdx(Integer brzaccVLSpectrumAnalysisInformationTableIdx)
	{
		this.brzaccVLSpectrumAnalysisInformationTableIdx = brzaccVLSpectrumAnalysisInformationTableIdx;
	}

	// Column .2, the only column with type code -128, matching its String return type.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.7.1.2", type = -128)
	public String getBrzaccVLSpectrumAnalysisInformationChannel()
	{
		return brzaccVLSpectrumAnalysisInformationChannel;
	}

	public void setBrzaccVLSpectrumAnalysisInformationChannel(String brzaccVLSpectrumAnalysisInformationChannel)
	{
		this.brzaccVLSpectrumAnalysisInformationChannel = brzaccVLSpectrumAnalysisInformationChannel;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.7.1.3", type = 2)
	public Integer getBrzaccVLSpectrumAnalysisInformationSignalCount()
	{
		return brzaccVLSpectrumAnalysisInformationSignalCount;
	}

	public void setBrzaccVLSpectrumAnalysisInformationSignalCount(Integer brzaccVLSpectrumAnalysisInformationSignalCount)
	{
		this.brzaccVLSpectrumAnalysisInformationSignalCount = brzaccVLSpectrumAnalysisInformationSignalCount;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.7.1.4", type = 2)
	public Integer getBrzaccVLSpectrumAnalysisInformationSignalSNR()
	{
		return brzaccVLSpectrumAnalysisInformationSignalSNR;
	}

	public void setBrzaccVLSpectrumAnalysisInformationSignalSNR(Integer brzaccVLSpectrumAnalysisInformationSignalSNR)
	{
		this.brzaccVLSpectrumAnalysisInformationSignalSNR = brzaccVLSpectrumAnalysisInformationSignalSNR;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.7.1.5", type = 2)
	public Integer getBrzaccVLSpectrumAnalysisInformationSignalWidth()
	{
		return brzaccVLSpectrumAnalysisInformationSignalWidth;
	}

	public void setBrzaccVLSpectrumAnalysisInformationSignalWidth(Integer brzaccVLSpectrumAnalysisInformationSignalWidth)
	{
		this.brzaccVLSpectrumAnalysisInformationSignalWidth = brzaccVLSpectrumAnalysisInformationSignalWidth;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.7.1.6", type = 2)
	public Integer getBrzaccVLSpectrumAnalysisInformationOFDMFrames()
	{
		return brzaccVLSpectrumAnalysisInformationOFDMFrames;
	}

	public void setBrzaccVLSpectrumAnalysisInformationOFDMFrames(Integer brzaccVLSpectrumAnalysisInformationOFDMFrames)
	{
		this.brzaccVLSpectrumAnalysisInformationOFDMFrames = brzaccVLSpectrumAnalysisInformationOFDMFrames;
	}

	// Prints the full class name and then columns .1 to .6 as name=value pairs, each pair
	// including the last ending in ", ", so an entry with only index 3 set gives
	// com.melletec.vl.mo.VlSpectrumAnalysisInformationEntry[brzaccVLSpectrumAnalysisInformationTableIdx=3,
	// brzaccVLSpectrumAnalysisInformationChannel=null, ..., ]; the five version-filtered columns
	// are not printed.
	@Override
	public String toString()
	{
		StringBuffer result = new StringBuffer(getClass().getName());
		result.append('[');
		result.append(BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_TABLE_IDX).append("=")
				.append(brzaccVLSpectrumAnalysisInformationTableIdx).append(", ");
		result.append(BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_CHANNEL).append("=")
				.append(brzaccVLSpectrumAnalysisInformationChannel).append(", ");
		result.append(BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_SIGNAL_COUNT).append("=")
				.append(brzaccVLSpectrumAnalysisInformationSignalCount).append(", ");
		result.append(BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_SIGNAL_SNR).append("=")
				.append(brzaccVLSpectrumAnalysisInformationSignalSNR).append(", ");
		result.append(BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_SIGNAL_WIDTH).append("=")
				.append(brzaccVLSpectrumAnalysisInformationSignalWidth).append(", ");
		result.append(BRZACC_VL_SPECTRUM_ANALYSIS_INFORMATION_OFDM_FRAMES).append("=")
				.append(brzaccVLSpectrumAnalysisInformationOFDMFrames).append(", ");
		result.append("]");
		return result.toString();
	}


	
	// Column .8; this getter and the four below carry the same VersionFilter on "softwareVersion"
	// with ">=5.1".
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.7.1.8", type = 2)
	@Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.1"})
	public Integer getBrzaccVLSpectrumAnalysisInformationAvgNoiseFloor()
	{
		return brzaccVLSpectrumAnalysisInformationAvgNoiseFloor;
	}
	public void setBrzaccVLSpectrumAnalysisInformationAvgNoiseFloor(Integer brzaccVLSpectrumAnalysisInformationAvgNoiseFloor)
	{
		this.brzaccVLSpectrumAnalysisInformationAvgNoiseFloor = brzaccVLSpectrumAnalysisInformationAvgNoiseFloor;
	}	
	
	
	// Column .9, paired with the average noise floor column .8 above.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.7.1.9", type = 2)
	@Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.1"})
	public Integer getBrzaccVLSpectrumAnalysisInformationMaxNoiseFloor()
	{
		return brzaccVLSpectrumAnalysisInformationMaxNoiseFloor;
	}
	public void setBrzaccVLSpectrumAnalysisInformationMaxNoiseFloor(Integer brzaccVLSpectrumAnalysisInformationMaxNoiseFloor)
	{
		this.brzaccVLSpectrumAnalysisInformationMaxNoiseFloor = brzaccVLSpectrumAnalysisInformationMaxNoiseFloor;
	}		

	// Column .7, placed after .8 and .9 in the file; only its OID ties it to its position in the
	// row.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.7.1.7", type = 2)
	@Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.1"})
	public Integer getBrzaccVLSpectrumAnalysisInformationOFDMAvgSnr()
	{
		return brzaccVLSpectrumAnalysisInformationOFDMAvgSnr;
	}
	public void setBrzaccVLSpectrumAnalysisInformationOFDMAvgSnr(Integer brzaccVLSpectrumAnalysisInformationOFDMAvgSnr)
	{
		this.brzaccVLSpectrumAnalysisInformationOFDMAvgSnr = brzaccVLSpectrumAnalysisInformationOFDMAvgSnr;
	}		

	
	// Column .10, the maximum signal SNR.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.7.1.10", type = 2)
	@Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.1"})
	public Integer getBrzaccVLSpectrumAnalysisInformationSignalMaxSNR()
	{
		return brzaccVLSpectrumAnalysisInformationSignalMaxSNR;
	}
	public void setBrzaccVLSpectrumAnalysisInformationSignalMaxSNR(Integer brzaccVLSpectrumAnalysisInformationSignalMaxSNR)
	{
		this.brzaccVLSpectrumAnalysisInformationSignalMaxSNR = brzaccVLSpectrumAnalysisInformationSignalMaxSNR;
	}	
	
	
	
	// Column .11, the highest column in the entry; as with every setter here, the setter below
	// carries no annotation, so the getter alone holds the OID and filter.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.18.7.1.11", type = 2)
	@Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.1"})
	public Integer getBrzaccVLSpectrumAnalysisInformationOFDMMaxSNR()
	{
		return brzaccVLSpectrumAnalysisInformationOFDMMaxSNR;
	}
	public void setBrzaccVLSpectrumAnalysisInformationOFDMMaxSNR(Integer brzaccVLSpectrumAnalysisInformationOFDMMaxSNR)
	{
		this.brzaccVLSpectrumAnalysisInformationOFDMMaxSNR = brzaccVLSpectrumAnalysisInformationOFDMMaxSNR;
	}	
	
}
