/*
 * Persistent single-row managed object with two integer settings of a VL unit's user filtering:
 * the user filter option and the DHCP unicast override filter. Each getter carries an
 * SNMPParameter OID, a Filter annotation using MultipleMatchFilter with a value list starting with
 * "basicType", and the ConfigAttribute marker. Two static helpers turn each code into a readable
 * label, and toString uses both. The static block registers a DefaultManagedObjectAccessHandler
 * for SNMP and a VlConfigFileMOAccessHandler for the VL config-file protocol.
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

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlUserFilterParamsScalar extends ScalarMO {

	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	
	/**
	 * Expected codes are the BrzaccVLUserFilterOption constants below; the setter stores any
	 * Integer, including null.
	 */
	private Integer brzaccVLUserFilterOption;
	private Integer brzaccVLDHCPUnicastOverrideFilter;

	
    /**
     * User filter option codes 1 to 4 plus 255. They must stay compile-time constants because they
     * are switch case labels and are concatenated into annotation values.
     */
    public static final int BrzaccVLUserFilterOptionDisable = 1;
    public static final int BrzaccVLUserFilterOptionIpOnly = 2;
    public static final int BrzaccVLUserFilterOptionUserDefinedAddrOnly = 3;
    public static final int BrzaccVLUserFilterOptionPPPoEOnly = 4;
    public static final int BrzaccVLUserFilterOptionNa = 255;
    public static final String BRZACC_VL_USER_FILTER_OPTION = "brzaccVLUserFilterOption";
    
    /**
     * DHCP unicast override filter codes: 1, 2 and 255.
     */
    public static final int BrzaccVLDHCPUnicastOverrideFilterDisable = 1;
    public static final int BrzaccVLDHCPUnicastOverrideFilterEnable = 2;
    public static final int BrzaccVLDHCPUnicastOverrideFilterNa = 255;
    public static final String BRZACC_VLDHCP_UNICAST_OVERRIDE_FILTER = "brzaccVLDHCPUnicastOverrideFilter";
    

    
    public VlUserFilterParamsScalar () {
    }
	

	
	/**
	 * Transient, derived key; the scalar has no index, so it is always "0".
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


	
    

	/**
	 * Owning configuration, stored as foreign key column nrConfigId.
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
	 * 
	 * User Filter option of the VL: disable, IP only, user defined
	 * addresses only or PPPoE only.
	 * 
	 */
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.8.1", type=2 )
	@Filter(filterClass=MultipleMatchFilter.class, 
				values={ "basicType",
							"" + BrzaccVLUserFilterOptionDisable, 
							"" + BrzaccVLUserFilterOptionUserDefinedAddrOnly,
							"" + BrzaccVLUserFilterOptionPPPoEOnly} )
	@ConfigAttribute
    public Integer getBrzaccVLUserFilterOption() {
    	// The Filter list on this getter holds "basicType" followed by the strings "1", "3" and
    	// "4"; codes 2 and 255 are not among them.
    	return brzaccVLUserFilterOption;
    }

    public void setBrzaccVLUserFilterOption(Integer brzaccVLUserFilterOption) {
    	this.brzaccVLUserFilterOption = brzaccVLUserFilterOption;
    }
	
    /**
     * Returns null for null input, otherwise a fixed label: 4 gives "pPPoEOnlyUser", 255 gives
     * "na(255)", and an unknown 9 gives "!!undefined(9)". Only those last two forms include the
     * number.
     */
    public static String toStringBrzaccVLUserFilterOption (Integer value) {
		String result = null;
		if ( value == null ) return null;
		
		// Unboxing the Integer here relies on the null return above.
		switch (value) {
			case BrzaccVLUserFilterOptionDisable: 
				result = "disableUser"; 
				break;
			case BrzaccVLUserFilterOptionIpOnly: 
				result = "ipOnlyUser"; 
				break;
			case BrzaccVLUserFilterOptionUserDefinedAddrOnly: 
				result = "userDefinedAddrOnlyUser"; 
				break;
			case BrzaccVLUserFilterOptionPPPoEOnly: 
				result = "pPPoEOnlyUser"; 
				break;
			case BrzaccVLUserFilterOptionNa: 
				result = "na(255)"; 
				break;
			
			default: 
				result= "!!undefined(" + value + ")";
				break;
		}
		return result;
    }
	
	
    
    /**
     * 
     * DHCP Unicast override filter: disable or enable.
     * 
     */
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.8.5", type=2 )
    @Filter(filterClass=MultipleMatchFilter.class, 
			values={ "basicType",
						"" + BrzaccVLDHCPUnicastOverrideFilterDisable, 
						"" + BrzaccVLUserFilterOptionUserDefinedAddrOnly,
						"" + BrzaccVLUserFilterOptionPPPoEOnly} )
	@Column(name="dhcp_unicastOverFilter")
	@ConfigAttribute
    public Integer getBrzaccVLDHCPUnicastOverrideFilter() {
		// This property is mapped to column dhcp_unicastOverFilter instead of a name derived from
		// the property.
		return brzaccVLDHCPUnicastOverrideFilter;
	}

	public void setBrzaccVLDHCPUnicastOverrideFilter(
			Integer brzaccVLDHCPUnicastOverrideFilter) {
		this.brzaccVLDHCPUnicastOverrideFilter = brzaccVLDHCPUnicastOverrideFilter;
	}
	
    /**
     * Same pattern as the user filter helper: null gives null, 1 gives "disableUnicast", 2 gives
     * "enableUnicast", 255 gives "na(255)", and any other value, such as 3, gives
     * "!!undefined(3)".
     */
    public static String toStringBrzaccVLDHCPUnicastOverrideFilter (Integer value) {
		String result = null;
		if ( value == null ) return null;
		
		switch (value) {
			case BrzaccVLDHCPUnicastOverrideFilterDisable: 
				result = "disableUnicast"; 
				break;
			case BrzaccVLDHCPUnicastOverrideFilterEnable: 
				result = "enableUnicast"; 
				break;
			case BrzaccVLDHCPUnicastOverrideFilterNa: 
				result = "na(255)"; 
				break;
			
			default: 
				result= "!!undefined(" + value + ")";
				break;
		}
		return result;
    }
    
    
    /**
     * Convert the object to a string.
     */
	public String toString() {
		// Both codes are shown as labels, so a stored 2 and 1 print as "ipOnlyUser" and
		// "disableUnicast"; null codes print as "null".
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		result.append("brzaccVLUserFilterOption=").
					append(toStringBrzaccVLUserFilterOption(brzaccVLUserFilterOption)).append(", ");
		result.append("brzaccVLDHCPUnicastOverrideFilter=").
					append(toStringBrzaccVLDHCPUnicastOverrideFilter(brzaccVLDHCPUnicastOverrideFilter)).append(", ");
		
		result.append("]");
		return result.toString();
	}

	static {
		// Each createHandler call returns a new default handler for this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlUserFilterParamsScalar.class, SNMP.class, 
				new  ManagedObjectAccessHandlerFactory<VlUserFilterParamsScalar> () {
					@Override
					public ManagedObjectAccessHandler<VlUserFilterParamsScalar> createHandler () {
						return new  DefaultManagedObjectAccessHandler<VlUserFilterParamsScalar> (VlUserFilterParamsScalar.class);
					}
				});

		// Config-file access uses the VL-specific handler, bound to this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlUserFilterParamsScalar.class, VlConfigFileProtocol.class, 
				new  ManagedObjectAccessHandlerFactory<VlUserFilterParamsScalar> () {
					@Override
					public ManagedObjectAccessHandler<VlUserFilterParamsScalar> createHandler () {
						return new VlConfigFileMOAccessHandler<> (VlUserFilterParamsScalar.class);
					}
				});

	}
	
}
