/*
 * Holds one device's network-management access settings as a JPA entity linked to a network
 * resource configuration. It is reached through SNMP or the config-file protocol. The static
 * initializer registers one handler factory per protocol, each bound to this class; the SNMP side
 * uses the default handler unchanged. Getters carry SNMP OIDs and config-attribute marks, and the
 * trap and client-IP getters are also limited by basicType filters. Static helpers label the three
 * coded Integer properties for toString, while the client IP address is kept as a plain String.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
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

@Entity
public class VlNwMngParametersScalar extends ScalarMO {
	
	private long id;	
	private NetworkResourceConfiguration nrConfiguration;
	/**
	 * The three Integer codes stay null until set; the helpers and toString pass that null
	 * through.
	 */
	private Integer brzaccVLAccessToNwMng;
	private Integer brzaccVLNwMngFilter;
	private Integer brzaccVLAccessToNwTrap;
	private String brzaccVLApClientIpAddress;


	static {
		
		// register for SNMP MOAccess	
		ManagedObjectAccessHandlerRegistry.registerHandler(VlNwMngParametersScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlNwMngParametersScalar>() {
			public ManagedObjectAccessHandler<VlNwMngParametersScalar> createHandler() {
				return new DefaultManagedObjectAccessHandler<VlNwMngParametersScalar>(VlNwMngParametersScalar.class);
			}
		});
	
		//register for ConfigFile MOAccess
		ManagedObjectAccessHandlerRegistry.registerHandler(VlNwMngParametersScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlNwMngParametersScalar>() {
			public ManagedObjectAccessHandler<VlNwMngParametersScalar> createHandler() {
				return new VlConfigFileMOAccessHandler<VlNwMngParametersScalar>(VlNwMngParametersScalar.class);
			}
		});
		
			
		}	
	//get and set methods	
	
	@Transient
	public String getRowKey() {
		// Every instance reports the same constant row key "0". @Transient keeps this out of the
		// table.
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
	 * The foreign key column nrConfigId links each row to its owning configuration; several rows
	 * may share one.
	 */
	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return this.nrConfiguration;
	}
	
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}

	
    /**
     * Values 1 to 3 and 255 are the only codes toStringBrzaccVLAccessToNwMng names. 255 is
     * labelled "na(255)".
     */
    public static final int BrzaccVLAccessToNwMngFromWirelessOnly = 1;  
    public static final int BrzaccVLAccessToNwMngFromEthernetOnly = 2;   
    public static final int BrzaccVLAccessToNwMngFromBothWirelessAndEthernet = 3;   
    public static final int BrzaccVLAccessToNwMngNa = 255;    
	public static final String BRZACC_VL_ACCESS_TO_NW_MNG = "brzaccVLAccessToNwMng";
	@SNMPParameter( OID = "1.3.6.1.4.1.12394.1.1.3.1", type = 2 )
	@ConfigAttribute
	public Integer getBrzaccVLAccessToNwMng() {
		return this.brzaccVLAccessToNwMng;
	}
	public void setBrzaccVLAccessToNwMng(Integer brzaccVLAccessToNwMng) {
		this.brzaccVLAccessToNwMng = brzaccVLAccessToNwMng;
	}
	
	/** Returns string representation of Integer brzaccVLAccessToNwMng value */
	public static String toStringBrzaccVLAccessToNwMng(Integer value) {
		// Null returns null, 3 returns "fromBothWirelessAndEthernet", 255 returns "na(255)", and
		// an unlisted code such as 4 returns "!!undefined(4)".
		String result = null;
		if (value == null) return null;
		switch(value) {
			case BrzaccVLAccessToNwMngFromWirelessOnly: {
				result = "fromWirelessOnly";
				break;
			}
			case BrzaccVLAccessToNwMngFromEthernetOnly: {
				result = "fromEthernetOnly";
				break;
			}
			case BrzaccVLAccessToNwMngFromBothWirelessAndEthernet: {
				result = "fromBothWirelessAndEthernet";
				break;
			}
			case BrzaccVLAccessToNwMngNa: {
				result = "na(255)";
				break;
			}
			default: result = "!!undefined("+value+")";
		}
		return result;
	}
	
    /**
     * Codes 1 to 4 plus 255. Note that 1 is the disabled state here.
     */
    public static final int BrzaccVLNwMngFilterDisable = 1;  
    public static final int BrzaccVLNwMngFilterActivateOnEthernetPort = 2;   
    public static final int BrzaccVLNwMngFilterActivateOnWirelessPort = 3;   
    public static final int BrzaccVLNwMngFilterActivateOnBothWirelessAndEthernet = 4;	
    public static final int BrzaccVLNwMngFilterNa = 255;  
	public static final String BRZACC_VL_NW_MNG_FILTER = "brzaccVLNwMngFilter";
	@SNMPParameter( OID = "1.3.6.1.4.1.12394.1.1.3.2", type = 2 )
	@ConfigAttribute
	public Integer getBrzaccVLNwMngFilter() {
		return this.brzaccVLNwMngFilter;
	}
	public void setBrzaccVLNwMngFilter(Integer brzaccVLNwMngFilter) {
		this.brzaccVLNwMngFilter = brzaccVLNwMngFilter;
	}
	
	/** Returns string representation of Integer brzaccVLNwMngFilter value */
	public static String toStringBrzaccVLNwMngFilter(Integer value) {
		// Null returns null and each listed code returns its label. For example, 2 gives
		// "activateOnEthernetPort" and 9 gives "!!undefined(9)".
		String result = null;
		if (value == null) return null;
		switch(value) {
			case BrzaccVLNwMngFilterDisable: {
				result = "NwMgmFilterdisable";
				break;
			}
			case BrzaccVLNwMngFilterActivateOnEthernetPort: {
				result = "activateOnEthernetPort";
				break;
			}
			case BrzaccVLNwMngFilterActivateOnWirelessPort: {
				result = "activateOnWirelessPort";
				break;
			}
			case BrzaccVLNwMngFilterActivateOnBothWirelessAndEthernet: {
				result = "activateOnBothWirelessAndEthernet";

				break;
			}
			case BrzaccVLNwMngFilterNa: {
				result = "na(255)";
				break;
			}
			default: result = "!!undefined("+value+")";
		}
		return result;
	}
	
    /**
     * Here 1 means disable and 2 means enable. This is the reverse of the weak-signal codes in
     * VlNoiseImunityParamsScalar, so the two cannot be compared by number.
     */
    public static final int BrzaccVLAccessToNwTrapDisable = 1;  
    public static final int BrzaccVLAccessToNwTrapEnable = 2;    
	public static final String BRZACC_VL_ACCESS_TO_NW_TRAP = "brzaccVLAccessToNwTrap";
	/**
	 * Only basicType 1 and 2 are listed here, while the client IP getter lists 3 and 4. The two
	 * filters name no common value.
	 */
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
	@SNMPParameter( OID = "1.3.6.1.4.1.12394.1.1.3.6", type = 2 )
	@ConfigAttribute
	public Integer getBrzaccVLAccessToNwTrap() {
		return this.brzaccVLAccessToNwTrap;
	}
	public void setBrzaccVLAccessToNwTrap(Integer brzaccVLAccessToNwTrap) {
		this.brzaccVLAccessToNwTrap = brzaccVLAccessToNwTrap;
	}
	
	/** Returns string representation of Integer brzaccVLAccessToNwTrap value */
	public static String toStringBrzaccVLAccessToNwTrap(Integer value) {
		// Null gives null, 1 gives "disableTrap", 2 gives "enableTrap", and anything else gives
		// "!!undefined(n)".
		String result = null;
		if (value == null) return null;
		switch(value) {
			case BrzaccVLAccessToNwTrapDisable: {
				result = "disableTrap";
				break;
			}
			case BrzaccVLAccessToNwTrapEnable: {
				result = "enableTrap";
				break;
			}
			default: result = "!!undefined("+value+")";
		}
		return result;
	}
	
	
	public static final String BRZACC_VL_AP_CLIENT_IP_ADDRESS = "brzaccVLApClientIpAddress";
	/**
	 * This is the only String property, and it declares SNMP type 64 where the Integer properties
	 * declare 2. The value has no helper and is printed as stored.
	 */
	@SNMPParameter( OID = "1.3.6.1.4.1.12394.1.1.3.13", type = 64 )
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "3", "4"})
	@ConfigAttribute
	public String getBrzaccVLApClientIpAddress() {
		return this.brzaccVLApClientIpAddress;
	}
	public void setBrzaccVLApClientIpAddress(String brzaccVLApClientIpAddress) {
		this.brzaccVLApClientIpAddress = brzaccVLApClientIpAddress;
	}
	
	
/** String converter */
	public String toString() {
		// Appends each property as name=value followed by ", " after the class name and '['. For
		// example, access 1, filter 255, trap null and address null give
		// "[brzaccVLAccessToNwMng=fromWirelessOnly, brzaccVLNwMngFilter=na(255),
		// brzaccVLAccessToNwTrap=null, brzaccVLApClientIpAddress=null, ]".
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');

		result.append("brzaccVLAccessToNwMng=").append(toStringBrzaccVLAccessToNwMng(this.brzaccVLAccessToNwMng)).append(", ");
		result.append("brzaccVLNwMngFilter=").append(toStringBrzaccVLNwMngFilter(this.brzaccVLNwMngFilter)).append(", ");
		result.append("brzaccVLAccessToNwTrap=").append(toStringBrzaccVLAccessToNwTrap(this.brzaccVLAccessToNwTrap)).append(", ");
		result.append("brzaccVLApClientIpAddress=").append(this.brzaccVLApClientIpAddress).append(", ");

		result.append("]");
		return result.toString();
	}
	
}
