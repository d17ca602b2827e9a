package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.VersionFilter;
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
import com.melletec.validation.WeakRange;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Table row under entry OID 1.3.6.1.4.1.12394.1.1.2.17.2.1. Rows are indexed by
 * BrzaccVLThresholdLEDnum, and each is linked to one NetworkResourceConfiguration through
 * nrConfigId.
 */
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.2.17.2.1", indexColumns = "BrzaccVLThresholdLEDnum")
public class VLThresholdTableEntry extends StaticTableRowMO {

	/**
	 * Fixed so that serialized instances stay compatible while the class changes.
	 */
	private static final long serialVersionUID = 7441297950834028287L;

	static {
		// Registered at class load for SNMP and the VL config file, so both protocols reach rows
		// through the same default handler.
		ManagedObjectAccessHandlerRegistry.registerHandler(
			VLThresholdTableEntry.class, SNMP.class,
			new ManagedObjectAccessHandlerFactory<VLThresholdTableEntry>() {
				public ManagedObjectAccessHandler<VLThresholdTableEntry> createHandler() {
					return new DefaultManagedObjectAccessHandler<VLThresholdTableEntry>(
						VLThresholdTableEntry.class);
				}
			});

		ManagedObjectAccessHandlerRegistry.registerHandler(
			VLThresholdTableEntry.class, VlConfigFileProtocol.class,
			new ManagedObjectAccessHandlerFactory<VLThresholdTableEntry>() {
				public ManagedObjectAccessHandler<VLThresholdTableEntry> createHandler() {
					return new DefaultManagedObjectAccessHandler<VLThresholdTableEntry>(
						VLThresholdTableEntry.class);
				}
			});
	}

	/**
	 * The row key is the LED number as text, so 3 gives "3". The number must be set first: a null
	 * index throws NullPointerException here. Two rows with the same number share a key.
	 */
	@Transient
	public String getRowKey() {
		return brzaccVLThresholdLEDnum.toString();
	}

	private long id;

	private NetworkResourceConfiguration nrConfiguration;

	/**
	 * The id of this {@link VLThresholdTableEntry} in the database.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}

	public void setNRConfiguration(
			NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}

	/**
	 * This is the field that backs the get* and set* methods of the
	 * brzaccVLThresholdLEDnum field. See
	 * {@link #setBrzaccVLThresholdLEDnum} and {@link #getBrzaccVLThresholdLEDnum}
	 * accessors for more information.
	 */
	private Integer brzaccVLThresholdLEDnum;

	/**
	 * This method sets the table entry object identifier
	 * brzaccVLThresholdLEDnum that can be used for VL devices.This
	 * attribute is based on the SNMP OID: 1.3.6.1.4.1.12394.1.1.2.17.2.1.1
	 * 
	 * @param brzaccVLThresholdLEDnum
	 *            This uses SMIv2 semantics.
	 */
	public void setBrzaccVLThresholdLEDnum(Integer brzaccVLThresholdLEDnum) {
		this.brzaccVLThresholdLEDnum = brzaccVLThresholdLEDnum;
	}

	/**
	 * This method gets the table entry object identifier
	 * brzaccVLThresholdLEDnum that can be used for VL devices.This
	 * attribute is based on the SNMP OID: 1.3.6.1.4.1.12394.1.1.2.17.2.1.1
	 * 
	 * @return This uses SMIv2 semantics.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.2.17.2.1.1", type = 2, readOnly = true)
	@IdentifierAttribute
	@Filter(filterClass = VersionFilter.class, values = {
			"softwareVersion", ">=6.0" })
	public Integer getBrzaccVLThresholdLEDnum() {
		return brzaccVLThresholdLEDnum;
	}

	/**
	 * This is the field that backs the get* and set* methods of the
	 * brzaccVLThresholdLEDtype field. See
	 * {@link #setBrzaccVLThresholdLEDtype} and {@link #getBrzaccVLThresholdLEDtype}
	 * accessors for more information.
	 */
	private Integer brzaccVLThresholdLEDtype;

	/**
	 * This method sets the threshold LED type for the table entry that
	 * can be used for VL devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.2.17.2.1.2
	 * 
	 * @param brzaccVLThresholdLEDtype
	 *            This uses SMIv2 semantics.
	 */
	public void setBrzaccVLThresholdLEDtype(Integer brzaccVLThresholdLEDtype) {
		this.brzaccVLThresholdLEDtype = brzaccVLThresholdLEDtype;
	}

	/**
	 * This method gets the threshold LED type for the table entry that
	 * can be used for VL devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.2.17.2.1.2
	 * 
	 * @return This uses SMIv2 semantics.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.2.17.2.1.2", type = 2, readOnly = false)
	@ConfigAttribute
	@Filter(filterClass = VersionFilter.class, values = {
			"softwareVersion", ">=6.0" })
	public Integer getBrzaccVLThresholdLEDtype() {
		return brzaccVLThresholdLEDtype;
	}

	/**
	 * This is the field that backs the get* and set* methods of the
	 * brzaccVLThresholdLEDmode field. See
	 * {@link #setBrzaccVLThresholdLEDmode} and {@link #getBrzaccVLThresholdLEDmode}
	 * accessors for more information.
	 */
	private Integer brzaccVLThresholdLEDmode;

	/**
	 * This method sets the threshold LED mode for the table entry that
	 * can be used for VL devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.2.17.2.1.3
	 * 
	 * @param brzaccVLThresholdLEDmode
	 *            This uses SMIv2 semantics.
	 */
	public void setBrzaccVLThresholdLEDmode(Integer brzaccVLThresholdLEDmode) {
		this.brzaccVLThresholdLEDmode = brzaccVLThresholdLEDmode;
	}

	/**
	 * This method gets the threshold LED mode for the table entry that
	 * can be used for VL devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.2.17.2.1.3
	 * 
	 * @return This uses SMIv2 semantics.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.2.17.2.1.3", type = 2, readOnly = false)
	@ConfigAttribute
	@Filter(filterClass = VersionFilter.class, values = {
			"softwareVersion", ">=6.0" })
	public Integer getBrzaccVLThresholdLEDmode() {
		return brzaccVLThresholdLEDmode;
	}

	/**
	 * This is the field that backs the get* and set* methods of the
	 * brzaccVLThresholdLEDtarget field. See
	 * {@link #setBrzaccVLThresholdLEDtarget} and
	 * {@link #getBrzaccVLThresholdLEDtarget} accessors for more information.
	 */
	private Integer brzaccVLThresholdLEDtarget;

	/**
	 * This method sets the threshold LED target for the table entry that can be
	 * used for VL devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.2.17.2.1.4
	 * 
	 * @param brzaccVLThresholdLEDtarget
	 *            This uses SMIv2 semantics.
	 */
	public void setBrzaccVLThresholdLEDtarget(
			Integer brzaccVLThresholdLEDtarget) {
		this.brzaccVLThresholdLEDtarget = brzaccVLThresholdLEDtarget;
	}

	/**
	 * This method gets the threshold LED target for the table entry that can be
	 * used for VL devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.2.17.2.1.4
	 * 
	 * @return This uses SMIv2 semantics.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.2.17.2.1.4", type = 2, readOnly = false)
	@ConfigAttribute
	@Filter(filterClass = VersionFilter.class, values = {
			"softwareVersion", ">=6.0" })
	@WeakRange(min = -108, max = 100)
	public Integer getBrzaccVLThresholdLEDtarget() {
		return brzaccVLThresholdLEDtarget;
	}

	@Override
	public String toString() {
		// Each property is printed with a trailing ", ", and null values print as "null".
		StringBuffer result = new StringBuffer(getClass().getName()).append(
				'[');

		// output the brzaccVLThresholdLEDnum property
		result.append("brzaccVLThresholdLEDnum=").append(
				this.brzaccVLThresholdLEDnum).append(", ");
		// output the brzaccVLThresholdLEDtype property
		result.append("brzaccVLThresholdLEDtype=").append(
				this.brzaccVLThresholdLEDtype).append(", ");
		// output the brzaccVLThresholdLEDmode property
		result.append("brzaccVLThresholdLEDmode=").append(
				this.brzaccVLThresholdLEDmode).append(", ");
		// output the brzaccVLThresholdLEDtarget property
		result.append("brzaccVLThresholdLEDtarget=").append(
				this.brzaccVLThresholdLEDtarget).append(", ");

		result.append("]");

		return result.toString();
	}

}
