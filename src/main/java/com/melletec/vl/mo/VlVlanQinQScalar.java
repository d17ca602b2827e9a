/*
 * Holds two QinQ settings, an Ethertype and a provider VLAN ID, as one JPA entity tied to a
 * network resource configuration. A static block registers a factory for each protocol: it gives
 * the default handler for SNMP and the config-file handler for the config-file protocol. Each
 * setting is exposed through a getter that carries its SNMP OID, a config marker and validation
 * annotations. toString prints both raw values under their name constants.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.ExactMatchFilter;
import com.melletec.meta.filters.Filter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.validation.WeakMultiRanges;
import com.melletec.validation.WeakRange;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Represent VLAN QinQ parameters.
 */
@Entity
public class VlVlanQinQScalar extends ScalarMO {

	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	private Integer brzaccVLQinQEthertype;
	private Integer brzaccVLQinQProviderVlanID;

	static {
		// Runs at class initialization; until then no handler for this class is registered under
		// either protocol.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlVlanQinQScalar.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlVlanQinQScalar>() {
					public ManagedObjectAccessHandler<VlVlanQinQScalar> createHandler() {
						return new DefaultManagedObjectAccessHandler<VlVlanQinQScalar>(
								VlVlanQinQScalar.class);
					}
				});
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlVlanQinQScalar.class, VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlVlanQinQScalar>() {
					public ManagedObjectAccessHandler<VlVlanQinQScalar> createHandler() {
						return new VlConfigFileMOAccessHandler<VlVlanQinQScalar>(
								VlVlanQinQScalar.class);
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
	 * Links each row through column nrConfigId to its owning configuration; one configuration may
	 * own many rows.
	 */
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}

	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}

	public static final String BRZACC_VL_QIN_Q_ETHERTYPE = "brzaccVLQinQEthertype";

	/**
	 * The Ethertype is checked against the list of values given to WeakMultiRanges, and a failure
	 * is reported under the message key etherTypeValueNotInRange.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.1.7.1", type = 2)
	@ConfigAttribute
	@WeakMultiRanges(ranges = { 33024.0, 36864.0, 37120.0, 37120.0,
			37376.0 }, message = "etherTypeValueNotInRange")
	public Integer getBrzaccVLQinQEthertype() {
		return brzaccVLQinQEthertype;
	}

	public void setBrzaccVLQinQEthertype(Integer brzaccVLQinQEthertype) {
		this.brzaccVLQinQEthertype = brzaccVLQinQEthertype;
	}

	public static final String BRZACC_VL_QIN_Q_PROVIDER_VLAN_ID = "brzaccVLQinQProviderVlanID";

	/**
	 * Besides its OID, this attribute carries an exact-match filter on basicType with value "3"
	 * and range bounds 1 and 4094, so values such as 0 or 4095 fall outside the range.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.1.7.2", type = 2)
	@Filter(filterClass = ExactMatchFilter.class, values = { "basicType", "3" })
	@WeakRange(min = 1, max = 4094)
	@ConfigAttribute
	public Integer getBrzaccVLQinQProviderVlanID() {
		return brzaccVLQinQProviderVlanID;
	}

	public void setBrzaccVLQinQProviderVlanID(
			Integer brzaccVLQinQProviderVlanID) {
		this.brzaccVLQinQProviderVlanID = brzaccVLQinQProviderVlanID;
	}

	/**
	 * Values are appended raw, so an unset attribute prints as null, e.g.
	 * ...[brzaccVLQinQEthertype=null, brzaccVLQinQProviderVlanID=100, ].
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName());
		result.append('[');
		result.append(BRZACC_VL_QIN_Q_ETHERTYPE + "=").append(
				brzaccVLQinQEthertype).append(", ");
		result.append(BRZACC_VL_QIN_Q_PROVIDER_VLAN_ID + "=").append(
				brzaccVLQinQProviderVlanID).append(", ");
		result.append("]");
		return result.toString();
	}
}
