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

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Scalar group under OID 1.3.6.1.4.1.12394.1.1.2.17. Each instance is linked to one
 * NetworkResourceConfiguration through the nrConfigId column.
 */
@SuppressWarnings("serial")
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.2.17")
public class VLLEDsettings extends ScalarMO {

	static {
		// Handlers are registered when the class loads, for both SNMP and the VL config file.
		// Until then, neither protocol has a handler for this type.
		ManagedObjectAccessHandlerRegistry.registerHandler(
			VLLEDsettings.class, SNMP.class,
			new ManagedObjectAccessHandlerFactory<VLLEDsettings>() {
				public ManagedObjectAccessHandler<VLLEDsettings> createHandler() {
					return new DefaultManagedObjectAccessHandler<VLLEDsettings>(
						VLLEDsettings.class);
				}
			});

		// Same default handler as for SNMP, so both protocols use the annotations below the same
		// way.
		ManagedObjectAccessHandlerRegistry.registerHandler(
			VLLEDsettings.class, VlConfigFileProtocol.class,
			new ManagedObjectAccessHandlerFactory<VLLEDsettings>() {
				public ManagedObjectAccessHandler<VLLEDsettings> createHandler() {
					return new DefaultManagedObjectAccessHandler<VLLEDsettings>(
						VLLEDsettings.class);
				}
			});
	}

	/**
	 * A scalar group has one instance per configuration, so the row key is the constant "0". It is
	 * transient and never stored.
	 */
	@Transient
	public String getRowKey() {
		return "0";
	}

	private long id;

	private NetworkResourceConfiguration nrConfiguration;

	/**
	 * The id of this {@link VLLEDsettings} in the database.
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
	 * brzaccVLLEDmode field. See {@link #setBrzaccVLLEDmode} and
	 * {@link #getBrzaccVLLEDmode} accessors for
	 * more information.
	 */
	private Integer brzaccVLLEDmode;

	/**
	 * the property name of the brzaccVLLEDmode
	 */
	public final static String LED_MODE = "brzaccVLLEDmode";

	/**
	 * This method sets the brzaccVLLEDmode that can be used for VL
	 * devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.2.17.1
	 * 
	 * @param brzaccVLLEDmode
	 *            This uses SMIv2 semantics.
	 */
	public void setBrzaccVLLEDmode(Integer brzaccVLLEDmode) {
		this.brzaccVLLEDmode = brzaccVLLEDmode;
	}

	/**
	 * This method gets the brzaccVLLEDmode that can be used for VL
	 * devices.This attribute is based on the SNMP OID:
	 * 1.3.6.1.4.1.12394.1.1.2.17.1
	 * 
	 * @return This uses SMIv2 semantics.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.2.17.1", type = 2, readOnly = false)
	@ConfigAttribute
	@Filter(filterClass = VersionFilter.class, values = {
			"softwareVersion", ">=6.0" })
	public Integer getBrzaccVLLEDmode() {
		return brzaccVLLEDmode;
	}

	@Override
	public String toString() {
		// A null mode prints as "null", and the separator before "]" is always written.
		StringBuffer result = new StringBuffer(getClass().getName()).append(
				'[');

		// output the brzaccVLLEDmode property
		result.append("brzaccVLLEDmode=").append(this.brzaccVLLEDmode)
				.append(", ");

		result.append("]");

		return result.toString();
	}

}
