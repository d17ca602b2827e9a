/*
 * Holds the unit's IP settings as one persisted scalar managed object. It keeps the configured
 * address, mask, gateway, DHCP mode and DHCP access as configuration values, and three run-time
 * address values as state values. The static block registers, once per class load, one handler
 * factory per protocol: SNMP gets a DefaultManagedObjectAccessHandler and the config-file protocol
 * gets a VlConfigFileMOAccessHandler. Each property is a private field with a getter and setter,
 * and the getter carries its SNMP OID and type. Persistence annotations also sit on the getters,
 * so JPA maps this entity through its properties. toString renders the enumerated integers through
 * the static toString helpers.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.StateAttribute;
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

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlIpParamsScalar extends ScalarMO {

	static {
		// Both registrations are keyed by this class and differ only in the protocol class, so the
		// registry can return a different handler for SNMP than for the config file.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlIpParamsScalar.class,
				SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlIpParamsScalar>() {
					@Override
					public ManagedObjectAccessHandler<VlIpParamsScalar> createHandler() {
						return new DefaultManagedObjectAccessHandler(VlIpParamsScalar.class);
					}
				} ); 
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlIpParamsScalar.class,
				VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlIpParamsScalar>() {
					@Override
					public ManagedObjectAccessHandler<VlIpParamsScalar> createHandler() {
						return new VlConfigFileMOAccessHandler<VlIpParamsScalar>(VlIpParamsScalar.class);
					}
				} ); 
	}
	
	@Transient
	public String getRowKey() {
		// Every instance reports the same key "0", and @Transient keeps this derived value out of
		// the table.
		return "0";
	}
	
	private long id;	

	/**
	 * The persistence provider assigns the id on insert; AUTO leaves the choice of generation
	 * strategy to the provider.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	private NetworkResourceConfiguration nrConfiguration;

	/**
	 * Many of these objects may point at one NetworkResourceConfiguration, stored through the
	 * nrConfigId foreign-key column.
	 */
	@ManyToOne @JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
	
	
	private String brzaccVLUnitIpAddress;  
	/**
	 * The constant holds the property's name as a string, so callers can refer to the attribute by
	 * name instead of by accessor.
	 */
	public static final String BRZACC_VL_UNIT_IP_ADDRESS = "brzaccVLUnitIpAddress";
	
	@ConfigAttribute
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.4.1", type=64) 
	public String getBrzaccVLUnitIpAddress() {
		return brzaccVLUnitIpAddress;
	}
	
	public void setBrzaccVLUnitIpAddress(String brzaccVLUnitIpAddress) {
		this.brzaccVLUnitIpAddress = brzaccVLUnitIpAddress;
	}
	
	
	
	private String brzaccVLSubNetMask;
	public static final String BRZACC_VL_SUB_NET_MASK = "brzaccVLSubNetMask";
	
	@ConfigAttribute
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.4.2", type=64) 
	public String getBrzaccVLSubNetMask() {
		return brzaccVLSubNetMask;
	}
	
	public void setBrzaccVLSubNetMask(String brzaccVLSubNetMask) {
		this.brzaccVLSubNetMask = brzaccVLSubNetMask;
	}
	
	
	
	private String brzaccVLDefaultGWAddress;
	public static final String BRZACC_VL_DEFAULT_GW_ADDRESS = "brzaccVLDefaultGWAddress";
	
	@ConfigAttribute
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.4.3", type=64) 
	public String getBrzaccVLDefaultGWAddress() {
		return brzaccVLDefaultGWAddress;
	}
	
	public void setBrzaccVLDefaultGWAddress(String brzaccVLDefaultGWAddress) {
		this.brzaccVLDefaultGWAddress = brzaccVLDefaultGWAddress;
	}
	
	
	
	/**
	 * An Integer rather than an int, so null can stand for "not set"; toStringBrzaccVLUseDhcp
	 * passes null straight back.
	 */
	private Integer brzaccVLUseDhcp;
	public static final String BRZACC_VL_USE_DHCP = "brzaccVLUseDhcp";
	
	/**
	 * These three codes are the same values that the cases in toStringBrzaccVLUseDhcp turn into
	 * names.
	 */
	public static final int BrzaccVLUseDhcpDisable = 1;
	public static final int BrzaccVLUseDhcpDhcpOnly = 2;
	public static final int BrzaccVLUseDhcpAutomatic = 3;
	
	@ConfigAttribute
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.4.4", type=2) 
	public Integer getBrzaccVLUseDhcp() {
		return this.brzaccVLUseDhcp;
	}
	
	public void setBrzaccVLUseDhcp(Integer brzaccVLUseDhcp) {
		this.brzaccVLUseDhcp = brzaccVLUseDhcp;
	}
	
	/**
	 * Maps a DHCP-mode code to a display name, for example 2 gives "useDHCPDhcpOnly", 7 gives
	 * "!!undefined(7)" and null gives null.
	 */
	public static String toStringBrzaccVLUseDhcp(Integer value) {
		String result = null;
		if (value == null) { return null; }
		switch (value) {
			case 1: result = "useDHCPDisable"; break;
			case 2: result = "useDHCPDhcpOnly"; break;
			case 3: result = "useDHCPAutomatic"; break;
			default: result = "!!undefined(" + value + ")"; break;
		}
		return result;
	}
	
	
	
	private Integer brzaccVLAccessToDHCP;
	public static final String BRZACC_VL_ACCESS_TO_DHCP = "brzaccVLAccessToDHCP";
	
	/**
	 * Codes 1 to 3 match the cases in toStringBrzaccVLAccessToDHCP.
	 */
	public static final int BrzaccVLAccessToDHCPFromWirelessOnly = 1;
	public static final int BrzaccVLAccessToDHCPFromEthernetOnly = 2;
	public static final int BrzaccVLAccessToDHCPFromBothWirelessAndEthernet = 3;
	
	@ConfigAttribute
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.4.5", type=2) 
	public Integer getBrzaccVLAccessToDHCP() {
		return this.brzaccVLAccessToDHCP;
	}
	
	public void setBrzaccVLAccessToDHCP(Integer brzaccVLAccessToDHCP) {
		this.brzaccVLAccessToDHCP = brzaccVLAccessToDHCP;
	}
	
	/**
	 * Works like the DHCP-mode helper; for example 3 gives
	 * "accessToDHCPFromBothWirelessAndEthernet" and 0 gives "!!undefined(0)".
	 */
	public static String toStringBrzaccVLAccessToDHCP(Integer value) {
		String result = null;
		if (value == null) { return null; }
		switch (value) {
			case 1: result = "accessToDHCPFromWirelessOnly"; break;
			case 2: result = "accessToDHCPFromEthernetOnly"; break;
			case 3: result = "accessToDHCPFromBothWirelessAndEthernet"; break;
			default: result = "!!undefined(" + value + ")"; break;
		}
		return result;
	}
	
	
	
	private String brzaccVLRunTimeIPaddr;
	public static final String BRZACC_VL_RUN_TIME_I_PADDR = "brzaccVLRunTimeIPaddr";
	
	@StateAttribute
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.4.6", type=64) 
	public String getBrzaccVLRunTimeIPaddr() {
		return brzaccVLRunTimeIPaddr;
	}
	
	public void setBrzaccVLRunTimeIPaddr(String brzaccVLRunTimeIPaddr) {
		this.brzaccVLRunTimeIPaddr = brzaccVLRunTimeIPaddr;
	}
	
	
	
	private String brzaccVLRunTimeSubNetMask;
	public static final String BRZACC_VL_RUN_TIME_SUB_NET_MASK = "brzaccVLRunTimeSubNetMask";
	
	@StateAttribute
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.4.7", type=64) 
	public String getBrzaccVLRunTimeSubNetMask() {
		return brzaccVLRunTimeSubNetMask;
	}
	
	public void setBrzaccVLRunTimeSubNetMask(String brzaccVLRunTimeSubNetMask) {
		this.brzaccVLRunTimeSubNetMask = brzaccVLRunTimeSubNetMask;
	}
	
	
	
	private String brzaccVLRunTimeDefaultIPGateway;
	public static final String BRZACC_VL_RUN_TIME_DEFAULT_IP_GATEWAY = "brzaccVLRunTimeDefaultIPGateway";
	
	@StateAttribute @Column(name="run_time_gateway")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.4.8", type=64) 
	public String getBrzaccVLRunTimeDefaultIPGateway() {
		return brzaccVLRunTimeDefaultIPGateway;
	}
	
	public void setBrzaccVLRunTimeDefaultIPGateway(String brzaccVLRunTimeDefaultIPGateway) {
		this.brzaccVLRunTimeDefaultIPGateway = brzaccVLRunTimeDefaultIPGateway;
	}
	
	
	
	public String toString() {
		// getClass().getName() gives the runtime class's full name, so a subclass prints its own
		// name.
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("brzaccVLUnitIpAddress=").append(brzaccVLUnitIpAddress).append(", ");
		result.append("brzaccVLSubNetMask=").append(brzaccVLSubNetMask).append(", ");
		result.append("brzaccVLDefaultGWAddress=").append(brzaccVLDefaultGWAddress).append(", ");
		// The two enumerated fields go through their helpers so the text shows names rather than
		// codes; a null code appends as "null".
		result.append("brzaccVLUseDhcp=").append(toStringBrzaccVLUseDhcp(brzaccVLUseDhcp)).append(", ");
		result.append("brzaccVLAccessToDHCP=").append(toStringBrzaccVLAccessToDHCP(brzaccVLAccessToDHCP)).append(", ");
		result.append("brzaccVLRunTimeIPaddr=").append(brzaccVLRunTimeIPaddr).append(", ");
		result.append("brzaccVLRunTimeSubNetMask=").append(brzaccVLRunTimeSubNetMask).append(", ");
		result.append("brzaccVLRunTimeDefaultIPGateway=").append(brzaccVLRunTimeDefaultIPGateway).append(", ");
		result.append("]");
		return result.toString();
	}
	
}
