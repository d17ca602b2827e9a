/*
 * Maps one row of an SNMP table to a JPA entity, naming the table's entry OID and index column in
 * @SNMPTableEntry. The static block registers an SNMP handler and a VlConfigFileProtocol handler
 * for this class, the same way the scalar class does. getRowKey builds the row's key from the
 * index attribute. The other attributes are a frequency value in Integer and String form and an
 * active flag with its label helper.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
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
import com.melletec.model.Equipment;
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

@Entity
@SNMPTableEntry(
		entryOID = "1.3.6.1.4.1.12394.1.1.6.12.4.1", 
		indexColumns = "BrzaccVLFrequencySubsetTableIdx")
public class VlFrequencySubsetEntry extends StaticTableRowMO {

	static {
		// The SNMP update override only calls super.update with the same arguments, so this
		// handler behaves like the default one.
		ManagedObjectAccessHandlerRegistry.registerHandler(
			VlFrequencySubsetEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlFrequencySubsetEntry>() {
				public ManagedObjectAccessHandler<VlFrequencySubsetEntry> createHandler() {
					return new DefaultManagedObjectAccessHandler<VlFrequencySubsetEntry>(VlFrequencySubsetEntry.class) {
						@Override
						public void update(Equipment eq, MOAccessSession access, String networkResource,
						 VlFrequencySubsetEntry managedObject) throws MediationException {
							super.update(eq, access, networkResource, managedObject);
						}						
					};
				}
			}
		);
		// The config-file handler is a plain VlConfigFileMOAccessHandler for this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(
			VlFrequencySubsetEntry.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlFrequencySubsetEntry>() {
				public ManagedObjectAccessHandler<VlFrequencySubsetEntry> createHandler() {
					return new VlConfigFileMOAccessHandler<VlFrequencySubsetEntry>(VlFrequencySubsetEntry.class);
				}
			}
		);
	}
	
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	
	/**
	 * The key is the index converted with String.valueOf, so index 4 gives "4", and a null index
	 * gives "null" because the Object overload is chosen.
	 */
	@Transient
	public String getRowKey() {
		return String.valueOf(brzaccVLFrequencySubsetTableIdx);
	}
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

	private Integer brzaccVLFrequencySubsetTableIdx;

	private Integer brzaccVLFrequencySubsetFrequency;

	private Integer brzaccVLFrequencySubsetActive;

	private String brzaccVLFrequencySubsetFrequencyNew;

	public static final String BRZACC_VL_FREQUENCY_SUBSET_TABLE_IDX = "brzaccVLFrequencySubsetTableIdx";

	public static final String BRZACC_VL_FREQUENCY_SUBSET_FREQUENCY = "brzaccVLFrequencySubsetFrequency";

	/**
	 * These constants are the two codes that toStringBrzaccVLFrequencySubsetActive names.
	 */
	public static final int BrzaccVLFrequencySubsetActiveActive = 1;
	public static final int BrzaccVLFrequencySubsetActiveNotActive = 2;
	
	public static final String BRZACC_VL_FREQUENCY_SUBSET_ACTIVE = "brzaccVLFrequencySubsetActive";
	public static final String BRZACC_VL_FREQUENCY_SUBSET_FREQUENCY_NEW = "brzaccVLFrequencySubsetFrequencyNew";
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.4.1.1", type = 2)
	@IdentifierAttribute
	@Column(name="freq_subset_idx")
	public Integer getBrzaccVLFrequencySubsetTableIdx() {
		return brzaccVLFrequencySubsetTableIdx;
	}
	public void setBrzaccVLFrequencySubsetTableIdx(Integer brzaccVLFrequencySubsetTableIdx) {
		this.brzaccVLFrequencySubsetTableIdx = brzaccVLFrequencySubsetTableIdx;
	}
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.4.1.2", type = 2)
	@StateAttribute
	@Column(name="freq_subset_freq")
	public Integer getBrzaccVLFrequencySubsetFrequency() {
		return brzaccVLFrequencySubsetFrequency;
	}
	public void setBrzaccVLFrequencySubsetFrequency(
			Integer brzaccVLFrequencySubsetFrequency) {
		this.brzaccVLFrequencySubsetFrequency = brzaccVLFrequencySubsetFrequency;
	}
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.4.1.3", type = 2)
	@ConfigAttribute
	@Column(name="freq_subset_active")
	public Integer getBrzaccVLFrequencySubsetActive() {
		return brzaccVLFrequencySubsetActive;
	}
	public void setBrzaccVLFrequencySubsetActive(
			Integer brzaccVLFrequencySubsetActive) {
		this.brzaccVLFrequencySubsetActive = brzaccVLFrequencySubsetActive;
	}
	/**
	 * Null returns null, 1 gives "active", 2 gives "notActive", and any other code gives
	 * "!!undefined(n)", for example 0 gives "!!undefined(0)".
	 */
	public static String toStringBrzaccVLFrequencySubsetActive(Integer value) {
		String result = null;
		if(value == null) {
			return null;
		}
		switch(value) {
			case 1: result = "active"; break;
			case 2: result = "notActive"; break;
			default: result = "!!undefined(" + value + ")"; break;
		}
		return result;
	}
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.4.1.4", type = -128)
	@StateAttribute
	@Column(name="freq_subset_freq_new")
	public String getBrzaccVLFrequencySubsetFrequencyNew() {
		return brzaccVLFrequencySubsetFrequencyNew;
	}
	public void setBrzaccVLFrequencySubsetFrequencyNew(
			String brzaccVLFrequencySubsetFrequencyNew) {
		this.brzaccVLFrequencySubsetFrequencyNew = brzaccVLFrequencySubsetFrequencyNew;
	}
	/**
	 * The active flag is printed through its label helper, and the other fields are printed raw,
	 * with null shown as "null".
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("brzaccVLFrequencySubsetTableIdx=").append(brzaccVLFrequencySubsetTableIdx).append(", ");
		result.append("brzaccVLFrequencySubsetFrequency=").append(brzaccVLFrequencySubsetFrequency).append(", ");
		result.append("brzaccVLFrequencySubsetActive=").append(toStringBrzaccVLFrequencySubsetActive(brzaccVLFrequencySubsetActive)).append(", ");
		result.append("brzaccVLFrequencySubsetFrequencyNew=").append(brzaccVLFrequencySubsetFrequencyNew).append(", ");
		result.append("]");
		return result.toString();
	}
}
