/*
 * Maps one row of an SNMP table to a JPA entity, so a row read from a device can be persisted and
 * tied to a NetworkResourceConfiguration. Two integer index properties identify the row and are
 * joined into its row key. The other properties hold a configurable active flag and state values
 * for frequency, bandwidth and DFS status. Every mapped getter pairs a database column with an OID
 * under the entry OID and with conditions on softwareVersion and basicType. Loading the class runs
 * a static block that registers a default SNMP access handler for it.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.FiltersOn;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.meta.mo.ConfigAttribute;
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
import com.melletec.vl.configfile.SkipVlMO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * table <tt>VlSubBandFrequencySubsetEntry</tt>
 */
@Entity
@SNMPTableEntry(
	entryOID = "1.3.6.1.4.1.12394.1.1.6.12.15.2.1"
	,indexColumns = { 
		"BrzaccVLAutoSubBandFrequencySubsetBandIdx"
		, "BrzaccVLAutoSubBandFrequencySubsetFrequencyIdx"
	}
)
@SkipVlMO

public class VlSubBandFrequencySubsetEntry extends StaticTableRowMO {

	// Backing field for the surrogate primary key; the JPA annotations sit on the getters, so the
	// provider reads and writes state through the accessors rather than the fields.
	private long id;
	// Not persisted; builds the key from the two index values in indexColumns order, separated by
	// a dot, e.g. band 3 and frequency 7 give "3.7". A null index appears as the text "null", as
	// in "null.7".
	@Transient
	public String getRowKey() {
		return ""+ brzaccVLAutoSubBandFrequencySubsetBandIdx + "."+ brzaccVLAutoSubBandFrequencySubsetFrequencyIdx;
	}
	
	// Owning configuration of this row, stored as a foreign key in the nrConfigId column.
	private NetworkResourceConfiguration nrConfiguration;

	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
	// The key value is assigned by the persistence provider under strategy AUTO, so a new row
	// needs no id set before it is saved.
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
	    return id;
	}
	
    public void setId(long id) {
        this.id = id;
    }
    
// First index column; its OID is the entry OID with suffix .1, and it is marked as an identifier
// attribute together with the frequency index.
private Integer brzaccVLAutoSubBandFrequencySubsetBandIdx;
	
	@Column(name="auto_subband_idx")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.15.2.1.1", type= 2)
	@IdentifierAttribute
	@FiltersOn(filters={
		@Filter(filterClass = VersionFilter.class, values={"softwareVersion",">=4.0"})
	  ,@Filter(filterClass = MultipleMatchFilter.class, values={"basicType","3","4"})
		})
	public Integer getBrzaccVLAutoSubBandFrequencySubsetBandIdx() {
		return brzaccVLAutoSubBandFrequencySubsetBandIdx;
	}
	public void setBrzaccVLAutoSubBandFrequencySubsetBandIdx(Integer brzaccVLAutoSubBandFrequencySubsetBandIdx) {
		this.brzaccVLAutoSubBandFrequencySubsetBandIdx = brzaccVLAutoSubBandFrequencySubsetBandIdx;
	}
// Second index column at suffix .2; together with the band index it forms both the SNMP row index
// and the value of getRowKey.
private Integer brzaccVLAutoSubBandFrequencySubsetFrequencyIdx;
	
	@Column(name="auto_subband_freq_idx")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.15.2.1.2", type= 2)
	@IdentifierAttribute
	@FiltersOn(filters={
		@Filter(filterClass = VersionFilter.class, values={"softwareVersion",">=4.0"})
	  ,@Filter(filterClass = MultipleMatchFilter.class, values={"basicType","3","4"})
		})
	public Integer getBrzaccVLAutoSubBandFrequencySubsetFrequencyIdx() {
		return brzaccVLAutoSubBandFrequencySubsetFrequencyIdx;
	}
	public void setBrzaccVLAutoSubBandFrequencySubsetFrequencyIdx(Integer brzaccVLAutoSubBandFrequencySubsetFrequencyIdx) {
		this.brzaccVLAutoSubBandFrequencySubsetFrequencyIdx = brzaccVLAutoSubBandFrequencySubsetFrequencyIdx;
	}
// Active flag, the only attribute in this entry marked as configuration; the two constants below
// are its known values.
private Integer brzaccVLAutoSubBandFrequencySubsetActive;

	public static final int BrzaccVLAutoSubBandFrequencySubsetActiveActive = 1;
	public static final int BrzaccVLAutoSubBandFrequencySubsetActiveNotActive = 2;
	
	@Column(name="auto_subband_subset_active")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.15.2.1.3", type= 2)
	@ConfigAttribute
	@FiltersOn(filters={
		@Filter(filterClass = VersionFilter.class, values={"softwareVersion",">=4.0"})
	  ,@Filter(filterClass = MultipleMatchFilter.class, values={"basicType","3","4"})
		})
	public Integer getBrzaccVLAutoSubBandFrequencySubsetActive() {
		return brzaccVLAutoSubBandFrequencySubsetActive;
	}
	public void setBrzaccVLAutoSubBandFrequencySubsetActive(Integer brzaccVLAutoSubBandFrequencySubsetActive) {
		this.brzaccVLAutoSubBandFrequencySubsetActive = brzaccVLAutoSubBandFrequencySubsetActive;
	}
	// Turns an active value into a display label: null stays null, 1 gives "active", 2 gives
	// "notActive", and any other number, e.g. 5, gives "!!undefined(5)" instead of failing.
	public static String toStringBrzaccVLAutoSubBandFrequencySubsetActive(Integer value) {
		String result = null;
		if (value == null) {
			return null;
		}
		switch (value) {
		case BrzaccVLAutoSubBandFrequencySubsetActiveActive: result = "active"; break;
		case BrzaccVLAutoSubBandFrequencySubsetActiveNotActive: result = "notActive"; break;
		default: result = "!!undefined("+ value +")";
		}
		return result;
	}
// Frequency is held as a String, unlike the integer columns, and is marked as state rather than
// configuration.
private String brzaccVLAutoSubBandFrequencySubsetFrequency;
	
	@Column(name="auto_subband_frequency")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.15.2.1.4", type= Byte.MIN_VALUE)
	@StateAttribute
	@FiltersOn(filters={
		@Filter(filterClass = VersionFilter.class, values={"softwareVersion",">=4.0"})
	  ,@Filter(filterClass = MultipleMatchFilter.class, values={"basicType","3","4"})
		})
	public String getBrzaccVLAutoSubBandFrequencySubsetFrequency() {
		return brzaccVLAutoSubBandFrequencySubsetFrequency;
	}
	public void setBrzaccVLAutoSubBandFrequencySubsetFrequency(String brzaccVLAutoSubBandFrequencySubsetFrequency) {
		this.brzaccVLAutoSubBandFrequencySubsetFrequency = brzaccVLAutoSubBandFrequencySubsetFrequency;
	}
// Bandwidth value, an integer state attribute at suffix .5.
private Integer brzaccVLAutoSubBandFrequencySubsetBandwidth;
	
	@Column(name="auto_subband_bandwidth")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.15.2.1.5", type= 2)
	@StateAttribute
	@FiltersOn(filters={
		@Filter(filterClass = VersionFilter.class, values={"softwareVersion",">=4.0"})
	  ,@Filter(filterClass = MultipleMatchFilter.class, values={"basicType","3","4"})
		})
	public Integer getBrzaccVLAutoSubBandFrequencySubsetBandwidth() {
		return brzaccVLAutoSubBandFrequencySubsetBandwidth;
	}
	public void setBrzaccVLAutoSubBandFrequencySubsetBandwidth(Integer brzaccVLAutoSubBandFrequencySubsetBandwidth) {
		this.brzaccVLAutoSubBandFrequencySubsetBandwidth = brzaccVLAutoSubBandFrequencySubsetBandwidth;
	}
    // DFS status is flagged readOnly in its SNMP mapping and carries a stricter version condition
    // (>=5.5.20) than the other columns (>=4.0).
    private Integer brzaccVLAutoSubBandFrequencySubsetDFSStatus;
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.15.2.1.6", type=2, readOnly=true)
	@StateAttribute
	@Column(name="auto_subband_DFSStatus")
	@FiltersOn(filters={
			@Filter(filterClass = VersionFilter.class, values={"softwareVersion",">=5.5.20"})
		  ,@Filter(filterClass = MultipleMatchFilter.class, values={"basicType","3","4"})
			})
	public Integer getBrzaccVLAutoSubBandFrequencySubsetDFSStatus() {
		return brzaccVLAutoSubBandFrequencySubsetDFSStatus;
	}
	public void setBrzaccVLAutoSubBandFrequencySubsetDFSStatus(Integer brzaccVLAutoSubBandFrequencySubsetDFSStatus) {
		this.brzaccVLAutoSubBandFrequencySubsetDFSStatus = brzaccVLAutoSubBandFrequencySubsetDFSStatus;
	}
	
	// Renders the fully qualified class name followed by each field as name=value; the active flag
	// goes through toStringBrzaccVLAutoSubBandFrequencySubsetActive, so a value of 2 prints as
	// "notActive" instead of the raw number.
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
result.append("brzaccVLAutoSubBandFrequencySubsetBandIdx=").append(brzaccVLAutoSubBandFrequencySubsetBandIdx).append(", ");
result.append("brzaccVLAutoSubBandFrequencySubsetFrequencyIdx=").append(brzaccVLAutoSubBandFrequencySubsetFrequencyIdx).append(", ");
result.append("brzaccVLAutoSubBandFrequencySubsetActive=").append(
			VlSubBandFrequencySubsetEntry.toStringBrzaccVLAutoSubBandFrequencySubsetActive(brzaccVLAutoSubBandFrequencySubsetActive)).append(", ");
result.append("brzaccVLAutoSubBandFrequencySubsetFrequency=").append(brzaccVLAutoSubBandFrequencySubsetFrequency).append(", ");
result.append("brzaccVLAutoSubBandFrequencySubsetBandwidth=").append(brzaccVLAutoSubBandFrequencySubsetBandwidth).append(", ");
result.append("]");
result.append("brzaccVLAutoSubBandFrequencySubsetDFSStatus=").append(brzaccVLAutoSubBandFrequencySubsetDFSStatus).append(", ");
		return result.toString();
	}
	
    // Property names as string constants, each equal to its getter name without the get prefix and
    // with a lowercase first letter, for code that refers to attributes by name.
    public static final String BRZACC_VL_AUTO_SUB_BAND_FREQUENCY_SUBSET_BAND_IDX =  "brzaccVLAutoSubBandFrequencySubsetBandIdx";
    public static final String BRZACC_VL_AUTO_SUB_BAND_FREQUENCY_SUBSET_FREQUENCY_IDX  = "brzaccVLAutoSubBandFrequencySubsetFrequencyIdx";
    public static final String BRZACC_VL_AUTO_SUB_BAND_FREQUENCY_SUBSET_ACTIVE  = "brzaccVLAutoSubBandFrequencySubsetActive";
    public static final String BRZACC_VL_AUTO_SUB_BAND_FREQUENCY_SUBSET_FREQUENCY  = "brzaccVLAutoSubBandFrequencySubsetFrequency";
    public static final String BRZACC_VL_AUTO_SUB_BAND_FREQUENCY_SUBSET_BANDWIDTH  = "brzaccVLAutoSubBandFrequencySubsetBandwidth";
	
    static {
		// Runs once when the class is initialised, binding this class and the SNMP protocol to a
		// factory; each createHandler call returns a new DefaultManagedObjectAccessHandler for
		// this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(
 				VlSubBandFrequencySubsetEntry.class, 
 				SNMP.class, 
 				new ManagedObjectAccessHandlerFactory<VlSubBandFrequencySubsetEntry>() {
     				public ManagedObjectAccessHandler<VlSubBandFrequencySubsetEntry> createHandler() {
         				return new DefaultManagedObjectAccessHandler<VlSubBandFrequencySubsetEntry>(VlSubBandFrequencySubsetEntry.class);
     				}
 				}
			);
    }
}
