/*
 * Persistable row of a table, identified by an integer index and holding an integer frequency plus
 * a string-valued new frequency; each is mapped to a column OID under the table entry OID. Rows
 * link to a NetworkResourceConfiguration through nrConfigId and are keyed by their table index.
 * The static initializer registers the default SNMP handler and the config-file handler for this
 * class, as the scalar objects in this package do.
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
 * The entry OID is the prefix of each column OID below, which end in .1 to .3, and indexColumns
 * names the index property that addresses a row.
 */
@Entity
@SNMPTableEntry(entryOID="1.3.6.1.4.1.12394.1.1.6.12.6.1", indexColumns="BrzaccVLCurrentFrequencySubsetTableIdx")
public class VlCurrentFrequencySubsetEntry extends StaticTableRowMO {
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	/**
	 * Table index of the row; getRowKey builds the row key from it.
	 */
	private Integer brzaccVLCurrentFrequencySubsetTableIdx;
	private Integer brzaccVLCurrentFrequencySubsetFrequency;
	private String brzaccVLCurrentFrequencySubsetFrequencyNew;
	public static final String BRZACC_VL_CURRENT_FREQUENCY_SUBSET_TABLE_IDX = "brzaccVLCurrentFrequencySubsetTableIdx";
	public static final String BRZACC_VL_CURRENT_FREQUENCY_SUBSET_FREQUENCY = "brzaccVLCurrentFrequencySubsetFrequency";
	public static final String BRZACC_VL_CURRENT_FREQUENCY_SUBSET_FREQUENCY_NEW = "brzaccVLCurrentFrequencySubsetFrequencyNew";
	
	/**
	 * The row key is the index as text, so index 3 gives "3"; a null index gives "null", because
	 * string concatenation renders null that way.
	 */
	@Transient
	public String getRowKey() {
		return ""+brzaccVLCurrentFrequencySubsetTableIdx;
	}
	
	/**
	 * Many rows may reference one NetworkResourceConfiguration, and the foreign key is kept in
	 * this entity's nrConfigId column.
	 */
	@ManyToOne
	@JoinColumn(name="nrConfigId")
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
	
	/**
	 * Marked as the identifier attribute, while the frequency and new frequency are config
	 * attributes.
	 */
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.6.1.1", type=2)
	@IdentifierAttribute
	@Column(name="crnt_freq_subset_idx")
	public Integer getBrzaccVLCurrentFrequencySubsetTableIdx() {
		return brzaccVLCurrentFrequencySubsetTableIdx;
	}
	public void setBrzaccVLCurrentFrequencySubsetTableIdx(Integer brzaccVLCurrentFrequencySubsetTableIdx) {
		this.brzaccVLCurrentFrequencySubsetTableIdx = brzaccVLCurrentFrequencySubsetTableIdx;
	}
	
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.6.1.2", type=2)
	@ConfigAttribute
	@Column(name="crnt_freq_subset_freq")
	public Integer getBrzaccVLCurrentFrequencySubsetFrequency() {
		return brzaccVLCurrentFrequencySubsetFrequency;
	}
	public void setBrzaccVLCurrentFrequencySubsetFrequency(Integer brzaccVLCurrentFrequencySubsetFrequency) {
		this.brzaccVLCurrentFrequencySubsetFrequency = brzaccVLCurrentFrequencySubsetFrequency;
	}
	
	/**
	 * Held as a String, unlike the integer frequency above, and it carries no range annotation.
	 */
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.12.6.1.3", type=-128)
	@ConfigAttribute
	@Column(name="crtn_freq_subset_freq_new")
	public String getBrzaccVLCurrentFrequencySubsetFrequencyNew() {
		return brzaccVLCurrentFrequencySubsetFrequencyNew;
	}
	public void setBrzaccVLCurrentFrequencySubsetFrequencyNew(String brzaccVLCurrentFrequencySubsetFrequencyNew) {
		this.brzaccVLCurrentFrequencySubsetFrequencyNew = brzaccVLCurrentFrequencySubsetFrequencyNew;
	}
	
	/**
	 * Prints the three table properties in column order, ending with a comma before ]; id and the
	 * configuration link are left out.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("brzaccVLCurrentFrequencySubsetTableIdx=").append(brzaccVLCurrentFrequencySubsetTableIdx).append(", ");
		result.append("brzaccVLCurrentFrequencySubsetFrequency=").append(brzaccVLCurrentFrequencySubsetFrequency).append(", ");
		result.append("brzaccVLCurrentFrequencySubsetFrequencyNew=").append(brzaccVLCurrentFrequencySubsetFrequencyNew).append(", ");
		result.append("]");
		return result.toString();
	}
	
	static {
		// Each createHandler call builds a new handler, and the two registrations differ only in
		// the protocol class they are keyed by.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlCurrentFrequencySubsetEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlCurrentFrequencySubsetEntry>() {
			
			public ManagedObjectAccessHandler<VlCurrentFrequencySubsetEntry> createHandler() {
				return new DefaultManagedObjectAccessHandler<VlCurrentFrequencySubsetEntry>(VlCurrentFrequencySubsetEntry.class);
			}
		});
		ManagedObjectAccessHandlerRegistry.registerHandler(VlCurrentFrequencySubsetEntry.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlCurrentFrequencySubsetEntry>() {
	
			public ManagedObjectAccessHandler<VlCurrentFrequencySubsetEntry> createHandler() {
				return new VlConfigFileMOAccessHandler<VlCurrentFrequencySubsetEntry>(VlCurrentFrequencySubsetEntry.class);
			}
			
		});
	}

	
}
