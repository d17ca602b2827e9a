/*
 * Persistent managed object holding four unit-wide settings of a VL unit: unit name, telnet logout
 * timer, Ethernet negotiation mode and system location. Each setting's getter carries an
 * SNMPParameter OID and the ConfigAttribute marker, and the instance is tied to one
 * NetworkResourceConfiguration through the nrConfigId column. The row key is the constant "0", and
 * toString renders the negotiation mode through the static label helper. When the class is
 * initialized, its static block registers two handler factories: a
 * DefaultManagedObjectAccessHandler for the SNMP protocol and a VlConfigFileMOAccessHandler for
 * the VL config-file protocol.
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
import com.melletec.validation.WeakRange;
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
public class VlUnitControlScalar extends ScalarMO {

	/**
	 * Primary key assigned by the persistence provider (AUTO strategy); it is not sent to the
	 * device.
	 */
	private long id;
	/**
	 * Owning configuration; the ManyToOne mapping on the getter stores it as the foreign key
	 * column nrConfigId.
	 */
	private NetworkResourceConfiguration nrConfiguration;
	
	private String brzaccVLUnitName;
	private Integer brzaccVLTelnetLogoutTimer;
	/**
	 * Expected to hold one of the codes 1 to 5 declared below; the setter accepts any Integer,
	 * including null, and stores it unchanged.
	 */
	private Integer brzaccVLEthernetNegotiationMode;
	private String brzaccVLSystemLocation;

    /**
     * Property-name constants, spelled exactly like the JavaBean properties derived from the
     * getters, so callers can name attributes as strings.
     */
    public static final String BRZACC_VL_UNIT_NAME = "brzaccVLUnitName";
    public static final String BRZACC_VL_TELNET_LOGOUT_TIMER = "brzaccVLTelnetLogoutTimer";

    
    /**
     * Negotiation mode codes 1 to 5. They are compile-time constants because
     * toStringvlEthernetNegMode uses them as switch case labels.
     */
    public static final int vlEthernetNegModeForce10MbpsAndHalfDuplex = 1;
    public static final int vlEthernetNegModeForce10MbpsAndFullDuplex = 2;
    public static final int vlEthernetNegModeForce100MbpsAndHalfDuplex = 3;
    public static final int vlEthernetNegModeForce100MbpsAndFullDuplex = 4;
    public static final int vlEthernetNegModeAutoNegotiationMode = 5;
    public static final String BRZACC_VL_ETHERNET_NEGOTIATION_MODE = "brzaccVLEthernetNegotiationMode";
    public static final String BRZACC_VL_SYSTEM_LOCATION = "brzaccVLSystemLocation";

	
    public VlUnitControlScalar () {
    }
	

	
	/**
	 * Transient keeps this derived value out of the table. A scalar has no index, so every
	 * instance reports the same key "0".
	 */
	@Transient
	public String getRowKey () {
		return "0";
	}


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

	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}


	
	
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.3", type=-128 )
	@ConfigAttribute
    public String getBrzaccVLUnitName() {
    	return brzaccVLUnitName;
    }

    public void setBrzaccVLUnitName(String brzaccVLUnitName) {
    	this.brzaccVLUnitName = brzaccVLUnitName;
    }
    

    /**
	 * 
	 * Inactivity timeout of a remote login (TELNET) session.
	 * 
	 */
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.5", type=2 )
	@ConfigAttribute
    @WeakRange( min=1, max=999 )
    public Integer getBrzaccVLTelnetLogoutTimer() {
    	return brzaccVLTelnetLogoutTimer;
    }

    public void setBrzaccVLTelnetLogoutTimer(Integer brzaccVLTelnetLogoutTimer) {
    	this.brzaccVLTelnetLogoutTimer = brzaccVLTelnetLogoutTimer;
    }
    
    
    
	/**
	 * Ethernet negotiation mode of the unit.
	 */
	@Column(name="etn_neg_mode")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.9", type=2 )
	@ConfigAttribute
	public Integer getBrzaccVLEthernetNegotiationMode() {
		return brzaccVLEthernetNegotiationMode;
	}

	/**
	 * No range check is made here; toString shows an out-of-range value as undefined rather than
	 * failing.
	 */
	public void setBrzaccVLEthernetNegotiationMode(Integer vlEthernetNegMode) {
		this.brzaccVLEthernetNegotiationMode = vlEthernetNegMode;
	}
	
	/**
	 * Returns null for null input, otherwise a label followed by the code in parentheses: 4 gives
	 * "force100MbpsAndFullDuplex(4)", and an unknown 7 gives "!!undefined(7)".
	 */
	public static String toStringvlEthernetNegMode (Integer value) {
		String result = null;
		if ( value == null ) return null;
		
		// Switching on an Integer unboxes it, so the null check above is what prevents a
		// NullPointerException here.
		switch (value) {
			case vlEthernetNegModeForce10MbpsAndHalfDuplex: 
				result = "force10MbpsAndHalfDuplex(" +
				vlEthernetNegModeForce10MbpsAndHalfDuplex + ")"; 
				break;
			case vlEthernetNegModeForce10MbpsAndFullDuplex: 
				result = "force10MbpsAndFullDuplex(" +
				vlEthernetNegModeForce10MbpsAndFullDuplex + ")"; 
				break;
			case vlEthernetNegModeForce100MbpsAndHalfDuplex: 
				result = "force100MbpsAndHalfDuplex(" +
				vlEthernetNegModeForce100MbpsAndHalfDuplex + ")"; 
				break;
			case vlEthernetNegModeForce100MbpsAndFullDuplex: 
				result = "force100MbpsAndFullDuplex(" +
				vlEthernetNegModeForce100MbpsAndFullDuplex + ")"; 
				break;
			case vlEthernetNegModeAutoNegotiationMode: 
				result = "autoNegotiationMode(" +
				vlEthernetNegModeAutoNegotiationMode + ")"; 
				break;
			
			default: 
				result= "!!undefined(" + value + ")";
				break;
		}
		return result;
	}
	

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.2.13", type=-128 )
	@ConfigAttribute
    public String getBrzaccVLSystemLocation() {
    	return brzaccVLSystemLocation;
    }

    public void setBrzaccVLSystemLocation(String brzaccVLSystemLocation) {
    	this.brzaccVLSystemLocation = brzaccVLSystemLocation;
    }
    
	
	
	

    /**
     * Convert the object to a string.
     */
	public String toString() {
		// Produces "fully.qualified.Name[brzaccVLUnitName=..., ..., ]"; null fields appear as the
		// text "null" because StringBuffer.append prints them that way.
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		result.append("brzaccVLUnitName=").append(brzaccVLUnitName).append(", ");
		result.append("brzaccVLTelnetLogoutTimer=").append(brzaccVLTelnetLogoutTimer).append(", ");
    	result.append("brzaccVLEthernetNegotiationMode=").
    			append(toStringvlEthernetNegMode(brzaccVLEthernetNegotiationMode)).append(", ");
		result.append("brzaccVLSystemLocation=").append(brzaccVLSystemLocation).append(", ");
		
		result.append("]");
		return result.toString();
	}

	static {
		// Each factory builds a new handler on every createHandler call. Registration happens only
		// once the class itself has been initialized.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlUnitControlScalar.class, SNMP.class, 
				new  ManagedObjectAccessHandlerFactory<VlUnitControlScalar> () {
					@Override
					public ManagedObjectAccessHandler<VlUnitControlScalar> createHandler () {
						return new DefaultManagedObjectAccessHandler<VlUnitControlScalar> (VlUnitControlScalar.class);
					}
				});

		// The config-file protocol gets its own handler type, bound to this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlUnitControlScalar.class, VlConfigFileProtocol.class, 
				new  ManagedObjectAccessHandlerFactory<VlUnitControlScalar> () {
					@Override
					public ManagedObjectAccessHandler<VlUnitControlScalar> createHandler () {
						return new VlConfigFileMOAccessHandler<> (VlUnitControlScalar.class);
					}
				});
	}
	
}
