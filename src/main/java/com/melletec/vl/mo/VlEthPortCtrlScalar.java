/*
 * Holds one persisted value, an integer Ethernet port control setting, for a single-row scalar
 * tied to a network resource configuration, and registers how it is read and written. The getter
 * carries SNMP and config-attribute annotations. The static string helper turns the integer codes
 * into names for toString. The static initializer registers one handler factory for the SNMP
 * protocol and one for the config file protocol, and it runs once, when the JVM initializes the
 * class.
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
 * 
 * Java value object for MIB brzaccVLEthernetPortControlScalar.
 * 
 * Singleton scalar controlling Ethernet ports.
 * 
 */
@Entity
public class VlEthPortCtrlScalar extends ScalarMO {
	/**
	 * Stays at zero until the JPA provider assigns a value on persist, as set by the
	 * generated-value mapping on getId.
	 */
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	private Integer brzaccVLEthernetPortControl;
	/**
	 * Codes 1, 2 and 255 are the only values toStringBrzaccVLEthernetPortControl names; any other
	 * integer prints as undefined.
	 */
	public final static int BrzaccVLEthernetPortControlDisable = 1;
	public final static int BrzaccVLEthernetPortControlEnable = 2;
	public final static int BrzaccVLEthernetPortControlNa = 255;
	public final static String BRZACC_VL_ETHERNET_PORT_CONTROL = "brzaccVLEthernetPortControl";

	public VlEthPortCtrlScalar() {
	}

	@Transient
	public String getRowKey() {
		return "0";
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Many scalars may point to one configuration, and the link is stored in the nrConfigId
	 * foreign-key column.
	 */
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return this.nrConfiguration;
	}

	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}

	/**
	 * [brzaccVLEthernetPortControl] Operator controlled switch to select
	 * alarm/resilience ethernet ports.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.11.1", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLEthernetPortControl() {
		return this.brzaccVLEthernetPortControl;
	}

	public void setBrzaccVLEthernetPortControl(
			Integer brzaccVLEthernetPortControl) {
		this.brzaccVLEthernetPortControl = brzaccVLEthernetPortControl;
	}

	/**
	 * Gives a human readable string representation of
	 * brzaccVLEthernetPortControl values.
	 */
	public static String toStringBrzaccVLEthernetPortControl(Integer value) {
		String result = null;

		// The null check must come before the switch, because switching on a null Integer unboxes
		// it and throws NullPointerException. Null in gives null out, which toString then appends
		// as "null".
		if (value == null) {
			return null;
		}

		switch (value) {
		case BrzaccVLEthernetPortControlDisable:
			result = "ethernetPortControlDisable";
			break;
		case BrzaccVLEthernetPortControlEnable:
			result = "ethernetPortControlEnable";
			break;
		case BrzaccVLEthernetPortControlNa:
			result = "na(255)";
			break;
		default:
			// For example, 7 gives "!!undefined(7)".
			result = "!!undefined(" + value + ")";
		}
		return result;
	}

	public String toString() {
		// Example output:
		// "com.melletec.vl.mo.VlEthPortCtrlScalar[brzaccVLEthernetPortControl=ethernetPortControlEnable,
		// ]", with the trailing ", " kept.
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		result.append("brzaccVLEthernetPortControl=")
				.append(toStringBrzaccVLEthernetPortControl(this.brzaccVLEthernetPortControl))
				.append(", ");
		result.append("]");
		return result.toString();
	}

	/**
	 * Managed object access handlers for vlEthPortCtrlScalar using the SNMP
	 * and config file protocols.
	 */
	static {
		// Each createHandler call builds a fresh handler, and the SNMP side uses the default
		// handler with nothing overridden.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlEthPortCtrlScalar.class,
				SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlEthPortCtrlScalar>() {
					@Override
					public ManagedObjectAccessHandler<VlEthPortCtrlScalar> createHandler() {
						return new DefaultManagedObjectAccessHandler(
								VlEthPortCtrlScalar.class);
					}
				});
		ManagedObjectAccessHandlerRegistry
				.registerHandler(
						VlEthPortCtrlScalar.class,
						VlConfigFileProtocol.class,
						new ManagedObjectAccessHandlerFactory<VlEthPortCtrlScalar>() {
							public ManagedObjectAccessHandler<VlEthPortCtrlScalar> createHandler() {
								return new VlConfigFileMOAccessHandler<VlEthPortCtrlScalar>(
										VlEthPortCtrlScalar.class);
							}
						});
	}
}
