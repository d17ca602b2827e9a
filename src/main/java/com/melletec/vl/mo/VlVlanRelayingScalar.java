/*
 * Maps one VLAN ID relaying setting onto a JPA entity that belongs to a network resource
 * configuration. A static initializer registers one handler factory per protocol: the default
 * handler for SNMP and the config-file handler for the config-file protocol. The Integer attribute
 * carries its SNMP OID and a config marker and holds one of the code constants. A static helper
 * turns the code into a label, and toString prints that label.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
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
 * Represent the management object that is responsible for VLAN Id relaying parameters.
 */
@Entity
public class VlVlanRelayingScalar extends ScalarMO {

	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	private Integer brzaccVLVlanRelayingSupport;

	static {
		// Registration happens once, when the class is initialized; each later factory call
		// creates a fresh handler for this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlVlanRelayingScalar.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlVlanRelayingScalar>() {
					public ManagedObjectAccessHandler<VlVlanRelayingScalar> createHandler() {
						return new DefaultManagedObjectAccessHandler<VlVlanRelayingScalar>(
								VlVlanRelayingScalar.class);
					}
				});
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlVlanRelayingScalar.class, VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlVlanRelayingScalar>() {
					public ManagedObjectAccessHandler<VlVlanRelayingScalar> createHandler() {
						return new VlConfigFileMOAccessHandler<VlVlanRelayingScalar>(
								VlVlanRelayingScalar.class);
					}
				});
	}

	@Transient
	public String getRowKey() {
		return "0";
	}

	/**
	 * Annotating the getter selects JPA property access, so fields are reached only through these
	 * accessors.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Column nrConfigId holds the foreign key; several rows may share one configuration.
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
	 * Allowed codes for the relaying attribute; each has a matching label in the helper below.
	 */
	public static final int BrzaccVLVlanRelayingSupportDisable = 1;
	public static final int BrzaccVLVlanRelayingSupportEnable = 2;
	public static final int BrzaccVLVlanRelayingSupportNa = 255;
	public static final String BRZACC_VL_VLAN_RELAYING_SUPPORT = "brzaccVLVlanRelayingSupport";

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.1.5.1", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLVlanRelayingSupport() {
		return brzaccVLVlanRelayingSupport;
	}

	public void setBrzaccVLVlanRelayingSupport(
			Integer brzaccVLVlanRelayingSupport) {
		this.brzaccVLVlanRelayingSupport = brzaccVLVlanRelayingSupport;
	}

	/**
	 * Returns null for null input, "disable(1)", "enable(2)" or "na(255)" for the known codes, and
	 * otherwise "!!undefined(n)", e.g. "!!undefined(3)" for 3.
	 */
	public static String toStringBrzaccVLVlanRelayingSupport(Integer val) {
		String result = null;
		if (val == null)
			return null;
		switch (val.intValue()) {
		case BrzaccVLVlanRelayingSupportDisable:
			result = "disable(1)";
			break;
		case BrzaccVLVlanRelayingSupportEnable:
			result = "enable(2)";
			break;
		case BrzaccVLVlanRelayingSupportNa:
			result = "na(255)";
			break;
		default:
			result = "!!undefined(" + val + ")";
		}
		return result;
	}

	/**
	 * Uses the label rather than the raw code, e.g. code 1 prints
	 * com.melletec.vl.mo.VlVlanRelayingScalar[brzaccVLVlanRelayingSupport=disable(1), ].
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName());
		result.append('[');
		result.append(BRZACC_VL_VLAN_RELAYING_SUPPORT + "=").append(
				toStringBrzaccVLVlanRelayingSupport(brzaccVLVlanRelayingSupport)).append(
				", ");
		result.append("]");
		return result.toString();
	}
}
