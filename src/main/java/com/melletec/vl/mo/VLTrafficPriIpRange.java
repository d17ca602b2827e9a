package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPScalarGroup;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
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
 * Scalar group under OID 1.3.6.1.4.1.12394.1.1.7.10.5, holding the option, address and mask as one
 * instance per NetworkResourceConfiguration.
 */
@SuppressWarnings("serial")
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.7.10.5")
public class VLTrafficPriIpRange extends ScalarMO {

	static {
		// Registration happens at class load, for SNMP and the VL config file. Both map to the
		// same default handler, which reads the annotations on the getters.
		ManagedObjectAccessHandlerRegistry.registerHandler(
			VLTrafficPriIpRange.class, SNMP.class,
			new ManagedObjectAccessHandlerFactory<VLTrafficPriIpRange>() {
				public ManagedObjectAccessHandler<VLTrafficPriIpRange> createHandler() {
					return new DefaultManagedObjectAccessHandler<VLTrafficPriIpRange>(
						VLTrafficPriIpRange.class);
				}
			});

		ManagedObjectAccessHandlerRegistry.registerHandler(
			VLTrafficPriIpRange.class, VlConfigFileProtocol.class,
			new ManagedObjectAccessHandlerFactory<VLTrafficPriIpRange>() {
				public ManagedObjectAccessHandler<VLTrafficPriIpRange> createHandler() {
					return new DefaultManagedObjectAccessHandler<VLTrafficPriIpRange>(
						VLTrafficPriIpRange.class);
				}
			});
	}

	/**
	 * There is one instance per configuration, so the key is always "0". It is transient and has
	 * no column.
	 */
	@Transient
	public String getRowKey() {
		return "0";
	}

	private long id;

	private NetworkResourceConfiguration nrConfiguration;

	/**
	 * The id of this {@link VLTrafficPriIpRange} in the database.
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
	 * brzaccVLTrafficPriIpRangeOption field. See
	 * {@link #setBrzaccVLTrafficPriIpRangeOption} and {@link #getBrzaccVLTrafficPriIpRangeOption}
	 * accessors for more information.
	 */
	private Integer brzaccVLTrafficPriIpRangeOption;

	/**
	 * This method sets the option that shows whether or not traffic priority
	 * will be processed for an ip range that can be used for VL devices.This
	 * attribute is based on the SNMP OID: 1.3.6.1.4.1.12394.1.1.7.10.5.1
	 * 
	 * @param brzaccVLTrafficPriIpRangeOption
	 *            This uses SMIv2 semantics.
	 */
	public void setBrzaccVLTrafficPriIpRangeOption(
			Integer brzaccVLTrafficPriIpRangeOption) {
		this.brzaccVLTrafficPriIpRangeOption = brzaccVLTrafficPriIpRangeOption;
	}

	/**
	 * This method gets the option that shows whether or not traffic priority
	 * will be processed for an ip range that can be used for VL devices.This
	 * attribute is based on the SNMP OID: 1.3.6.1.4.1.12394.1.1.7.10.5.1
	 * 
	 * @return This uses SMIv2 semantics.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.10.5.1", type = 2, readOnly = false)
	@ConfigAttribute
	@Filter(filterClass = VersionFilter.class, values = {
			"softwareVersion", ">=6.0" })
	@Column(name = "brzaccVLTrafPriIpRangeOption")
	public Integer getBrzaccVLTrafficPriIpRangeOption() {
		return brzaccVLTrafficPriIpRangeOption;
	}

	/**
	 * This is the field that backs the get* and set* methods of the
	 * brzaccVLTrafficPriIpRangeIpAddress field. See
	 * {@link #setBrzaccVLTrafficPriIpRangeIpAddress} and {@link #getBrzaccVLTrafficPriIpRangeIpAddress}
	 * accessors for more information.
	 */
	private String brzaccVLTrafficPriIpRangeIpAddress;

	/**
	 * This method sets the traffic priority processed IP address that can be
	 * used for VL devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.7.10.5.2
	 * 
	 * @param brzaccVLTrafficPriIpRangeIpAddress
	 *            This uses SMIv2 semantics.
	 */
	public void setBrzaccVLTrafficPriIpRangeIpAddress(
			String brzaccVLTrafficPriIpRangeIpAddress) {
		this.brzaccVLTrafficPriIpRangeIpAddress = brzaccVLTrafficPriIpRangeIpAddress;
	}

	/**
	 * This method gets the traffic priority processed IP address that can be
	 * used for VL devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.7.10.5.2
	 * 
	 * @return This uses SMIv2 semantics.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.10.5.2", type = 64, readOnly = false)
	@ConfigAttribute
	@Filter(filterClass = VersionFilter.class, values = {
			"softwareVersion", ">=6.0" })
	@Column(name = "brzaccVLTrafPriIpRangeIpAddr")
	public String getBrzaccVLTrafficPriIpRangeIpAddress() {
		return brzaccVLTrafficPriIpRangeIpAddress;
	}

	/**
	 * This is the field that backs the get* and set* methods of the
	 * brzaccVLTrafficPriIpRangeIpMask field. See
	 * {@link #setBrzaccVLTrafficPriIpRangeIpMask} and {@link #getBrzaccVLTrafficPriIpRangeIpMask}
	 * accessors for more information.
	 */
	private String brzaccVLTrafficPriIpRangeIpMask;

	/**
	 * This method sets the traffic priority processed IP mask that can be used
	 * for VL devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.7.10.5.3
	 * 
	 * @param brzaccVLTrafficPriIpRangeIpMask
	 *            This uses SMIv2 semantics.
	 */
	public void setBrzaccVLTrafficPriIpRangeIpMask(
			String brzaccVLTrafficPriIpRangeIpMask) {
		this.brzaccVLTrafficPriIpRangeIpMask = brzaccVLTrafficPriIpRangeIpMask;
	}

	/**
	 * This method gets the traffic priority processed IP mask that can be used
	 * for VL devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.7.10.5.3
	 * 
	 * @return This uses SMIv2 semantics.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.10.5.3", type = 64, readOnly = false)
	@ConfigAttribute
	@Filter(filterClass = VersionFilter.class, values = {
			"softwareVersion", ">=6.0" })
	@Column(name = "brzaccVLTrafPriIpRangeIpMask")
	public String getBrzaccVLTrafficPriIpRangeIpMask() {
		return brzaccVLTrafficPriIpRangeIpMask;
	}

	@Override
	public String toString() {
		// Fields print in declaration order, each followed by ", ", and null fields print as
		// "null".
		StringBuffer result = new StringBuffer(getClass().getName()).append(
				'[');

		// output the brzaccVLTrafficPriIpRangeOption property
		result.append("brzaccVLTrafficPriIpRangeOption=").append(
				this.brzaccVLTrafficPriIpRangeOption).append(", ");
		// output the brzaccVLTrafficPriIpRangeIpAddress property
		result.append("brzaccVLTrafficPriIpRangeIpAddress=").append(
				this.brzaccVLTrafficPriIpRangeIpAddress).append(", ");
		// output the brzaccVLTrafficPriIpRangeIpMask property
		result.append("brzaccVLTrafficPriIpRangeIpMask=").append(
				this.brzaccVLTrafficPriIpRangeIpMask).append(", ");

		result.append("]");

		return result.toString();
	}

}
