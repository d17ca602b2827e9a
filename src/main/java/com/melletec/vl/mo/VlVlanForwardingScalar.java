/*
 * Maps one VLAN forwarding setting onto a JPA entity that can be read or written in two ways. A
 * static block registers a handler factory for each protocol: the default handler for SNMP and the
 * config-file handler for the config-file protocol. The single Integer attribute carries its SNMP
 * OID and a config marker, holds one of the code constants below, and is turned into a label by a
 * static helper that toString reuses. Each instance belongs to one network resource configuration
 * through a many-to-one link.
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
 * Represent the management object that is responsible for VLAN forwarding parameters.
 */
@Entity
public class VlVlanForwardingScalar extends ScalarMO {

	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	private Integer brzaccVLVlanForwardingSupport;

	static {
		// Runs once when the class is initialized, so neither factory is in the registry until
		// this class has been loaded; each factory call builds a new handler typed to this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlVlanForwardingScalar.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlVlanForwardingScalar>() {
					public ManagedObjectAccessHandler<VlVlanForwardingScalar> createHandler() {
						return new DefaultManagedObjectAccessHandler<VlVlanForwardingScalar>(
								VlVlanForwardingScalar.class);
					}
				});
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlVlanForwardingScalar.class, VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlVlanForwardingScalar>() {
					public ManagedObjectAccessHandler<VlVlanForwardingScalar> createHandler() {
						return new VlConfigFileMOAccessHandler<VlVlanForwardingScalar>(
								VlVlanForwardingScalar.class);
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
	 * Foreign key column nrConfigId; many of these rows may point to the same configuration.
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
	 * Codes the forwarding attribute may hold; the label helper maps each one to a fixed text.
	 */
	public static final int BrzaccVLVlanForwardingSupportDisable = 1;
	public static final int BrzaccVLVlanForwardingSupportEnable = 2;
	public static final int BrzaccVLVlanForwardingSupportNa = 255;
	public static final String BRZACC_VL_VLAN_FORWARDING_SUPPORT = "brzaccVLVlanForwardingSupport";

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.1.4.1", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLVlanForwardingSupport() {
		return brzaccVLVlanForwardingSupport;
	}

	public void setBrzaccVLVlanForwardingSupport(
			Integer brzaccVLVlanForwardingSupport) {
		this.brzaccVLVlanForwardingSupport = brzaccVLVlanForwardingSupport;
	}

	/**
	 * A null code gives null; codes 1, 2 and 255 give their fixed labels; any other code, for
	 * example 7, gives "!!undefined(7)".
	 */
	public static String toStringBrzaccVLVlanForwardingSupport(Integer val) {
		String result = null;
		if (val == null)
			return null;
		switch (val.intValue()) {
		case BrzaccVLVlanForwardingSupportDisable:
			result = "forwardingSupportDisable";
			break;
		case BrzaccVLVlanForwardingSupportEnable:
			result = "forwardingSupportEnable";
			break;
		case BrzaccVLVlanForwardingSupportNa:
			result = "na(255)";
			break;
		default:
			result = "!!undefined(" + val + ")";
		}
		return result;
	}

	/**
	 * Prints the class name followed by the labelled attribute, e.g. for code 2:
	 * com.melletec.vl.mo.VlVlanForwardingScalar[brzaccVLVlanForwardingSupport=forwardingSupportEnable,
	 * ].
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName());
		result.append('[');
		result.append(BRZACC_VL_VLAN_FORWARDING_SUPPORT + "=").append(
				toStringBrzaccVLVlanForwardingSupport(brzaccVLVlanForwardingSupport)).append(
				", ");
		result.append("]");
		return result.toString();
	}
}
