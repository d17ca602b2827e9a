/*
 * Persists one row of broadcast and multicast limiting and override-filter settings for a piece of
 * equipment. It registers the default SNMP handler and the configuration-file handler, with no
 * custom read or write logic. Four of its six Integer values are codes, each with a static helper
 * that turns the code into a label. toString combines those labels with the raw limiter threshold
 * and trap interval.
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

@Entity
public class VlEthBrdcParamScalar extends ScalarMO {

	static {
		// Both registrations run once, in the static initializer. Unlike the ESSID scalar, the
		// SNMP handler here is the unmodified default.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlEthBrdcParamScalar.class,
				SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlEthBrdcParamScalar>() {
					public ManagedObjectAccessHandler<VlEthBrdcParamScalar> createHandler(){
						return new DefaultManagedObjectAccessHandler<VlEthBrdcParamScalar>(VlEthBrdcParamScalar.class);
					}
				});

		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlEthBrdcParamScalar.class,
				VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlEthBrdcParamScalar>() {
					public ManagedObjectAccessHandler<VlEthBrdcParamScalar> createHandler(){
						return new VlConfigFileMOAccessHandler<VlEthBrdcParamScalar>(VlEthBrdcParamScalar.class);
					}
				});
	}
	
	@Transient
	public String getRowKey() {
		// Always "0": every instance of this single-row scalar reports the same row key.
		return "0";
	}

	private long id;
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId(){ return this.id; }
    public void setId(long id){ this.id = id; }

    private NetworkResourceConfiguration nrConfiguration;
    @ManyToOne
    @JoinColumn(name="nrConfigId") 
    public NetworkResourceConfiguration getNRConfiguration(){ return this.nrConfiguration; }
    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration){ this.nrConfiguration = nrConfiguration; }

	/** Scalar brzaccVLLimiterOption defined here  */
	private Integer brzaccVLLimiterOption;
	
	// MO access values only
	public static final int BrzaccVLLimiterOptionDisable = 1;
	public static final int BrzaccVLLimiterOptionLimitOnlyBroadcasts = 2;
	public static final int BrzaccVLLimiterOptionLimitMulticastsExceptBroadcasts = 3;
	public static final int BrzaccVLLimiterOptionLimitAllMulticasts = 4;

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.7.4", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLLimiterOption() {
		return this.brzaccVLLimiterOption;
	}

	public void setBrzaccVLLimiterOption(Integer brzaccVLLimiterOption) {
		this.brzaccVLLimiterOption = brzaccVLLimiterOption;
	}

	public static final String BRZACC_VL_LIMITER_OPTION = "brzaccVLLimiterOption";
	
	/**
	 * Maps a code to a label: 1 to 4 give the four limiter modes and null gives null. There is no
	 * 255 case here, so 255 gives "!!undefined(255)".
	 */
	public static String toStringBrzaccVLLimiterOption(Integer brzaccVLLimiterOption) {
		String result = null;
		if (brzaccVLLimiterOption == null)
			return null;
		switch (brzaccVLLimiterOption) {
		case BrzaccVLLimiterOptionDisable:
			result = "limiterOptionDisable";
			break;

		case BrzaccVLLimiterOptionLimitOnlyBroadcasts:
			result = "limitOnlyBroadcasts";
			break;

		case BrzaccVLLimiterOptionLimitMulticastsExceptBroadcasts:
			result = "limitMulticastsExceptBroadcasts";
			break;

		case BrzaccVLLimiterOptionLimitAllMulticasts:
			result = "limitAllMulticasts";
			break;

		default:
			result = "!!undefined("+brzaccVLLimiterOption+")";
			break;
		}
		return result;
	}

	
	/** Scalar brzaccVLLimiterThreshold defined here  */
	private Integer brzaccVLLimiterThreshold;
	
	/**
	 * The declared bounds are 0 to 200*1024, which is 0 to 204800.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.7.5", type = 2)
	@ConfigAttribute
	@WeakRange(min = 0, max = 200*1024)
	public Integer getBrzaccVLLimiterThreshold() {
		return this.brzaccVLLimiterThreshold;
	}

	public void setBrzaccVLLimiterThreshold(Integer brzaccVLLimiterThreshold) {
		this.brzaccVLLimiterThreshold = brzaccVLLimiterThreshold;
	}

	public static final String BRZACC_VL_LIMITER_THRESHOLD = "brzaccVLLimiterThreshold";


	/** Scalar brzaccVLSendTrapInterval defined here  */
	private Integer brzaccVLSendTrapInterval;
	
	/**
	 * The declared bounds are 1 to 60, so unlike the threshold, zero lies outside them.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.7.6", type = 2)
	@ConfigAttribute
	@WeakRange(min = 1, max = 60)
	public Integer getBrzaccVLSendTrapInterval() {
		return this.brzaccVLSendTrapInterval;
	}

	public void setBrzaccVLSendTrapInterval(Integer brzaccVLSendTrapInterval) {
		this.brzaccVLSendTrapInterval = brzaccVLSendTrapInterval;
	}

	public static final String BRZACC_VL_LIMITER_SEND_TRAP_INTERVAL = "brzaccVLSendTrapInterval";
	
	
	/** Scalar brzaccVLDHCPOverrideFilter defined here  */
	private Integer brzaccVLDHCPOverrideFilter;
	
	// MO access values only
	public static final int BrzaccVLDHCPOverrideFilterDisable = 1;
	public static final int BrzaccVLDHCPOverrideFilterEnable = 2;
	public static final int BrzaccVLDHCPOverrideFilterNa = 255;

	/**
	 * The three override filters share the basicType filter values "3" and "4". The limiter
	 * option, threshold and trap interval carry no filter.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.7.1", type = 2)
	@Filter(filterClass = MultipleMatchFilter.class, values = {
	"basicType", "3", "4" })
	@ConfigAttribute
	public Integer getBrzaccVLDHCPOverrideFilter() {
		return this.brzaccVLDHCPOverrideFilter;
	}

	public void setBrzaccVLDHCPOverrideFilter(Integer brzaccVLDHCPOverrideFilter) {
		this.brzaccVLDHCPOverrideFilter = brzaccVLDHCPOverrideFilter;
	}

	/**
	 * The constant's name differs from its value, which is the property name
	 * brzaccVLDHCPOverrideFilter; toString prints this value as the label.
	 */
	public static final String BRZACC_VLDHCP_BROADCAST_FILTER = "brzaccVLDHCPOverrideFilter";
	
	/**
	 * Null gives null, 1 and 2 give the disable and enable labels, and 255 gives "na(255)". Any
	 * other code is echoed, so 0 gives "!!undefined(0)".
	 */
	public static String toStringBrzaccVLDHCPOverrideFilter(Integer brzaccVLDHCPOverrideFilter) {
		String result = null;
		if (brzaccVLDHCPOverrideFilter == null)
			return null;
		switch (brzaccVLDHCPOverrideFilter) {
		case BrzaccVLDHCPOverrideFilterDisable:
			result = "dhcpBroadcastOverrideDisable";
			break;

		case BrzaccVLDHCPOverrideFilterEnable:
			result = "dhcpBroadcastOverrideEnable";
			break;

		case BrzaccVLDHCPOverrideFilterNa:
			result = "na(255)";
			break;

		default:
			result = "!!undefined("+brzaccVLDHCPOverrideFilter+")";
			break;
		}
		return result;
	}

	
	/** Scalar brzaccVLPPPoEOverrideFilter defined here  */
	private Integer brzaccVLPPPoEOverrideFilter;
	
	// MO access values only
	public static final int BrzaccVLPPPoEOverrideFilterDisable = 1;
	public static final int BrzaccVLPPPoEOverrideFilterEnable = 2;
	public static final int BrzaccVLPPPoEOverrideFilterNa = 255;

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.7.2", type = 2)
	@Filter(filterClass = MultipleMatchFilter.class, values = {
	"basicType", "3", "4" })
	@ConfigAttribute	
	public Integer getBrzaccVLPPPoEOverrideFilter() {
		return this.brzaccVLPPPoEOverrideFilter;
	}

	public void setBrzaccVLPPPoEOverrideFilter(Integer brzaccVLPPPoEOverrideFilter) {
		this.brzaccVLPPPoEOverrideFilter = brzaccVLPPPoEOverrideFilter;
	}

	public static final String BRZACC_VLPP_PO_E_OVERRIDE_FILTER = "brzaccVLPPPoEOverrideFilter";
	
	/**
	 * Same scheme as the DHCP helper, with the PPPoE labels. For example, 3 gives
	 * "!!undefined(3)".
	 */
	public static String toStringBrzaccVLPPPoEOverrideFilter(Integer brzaccVLPPPoEOverrideFilter) {
		String result = null;
		if (brzaccVLPPPoEOverrideFilter == null)
			return null;
		switch (brzaccVLPPPoEOverrideFilter) {
		case BrzaccVLPPPoEOverrideFilterDisable:
			result = "ppoeBroadcastOverrideDisable";
			break;

		case BrzaccVLPPPoEOverrideFilterEnable:
			result = "ppoeBroadcastOverrideEnable";
			break;

		case BrzaccVLPPPoEOverrideFilterNa:
			result = "na(255)";
			break;

		default:
			result = "!!undefined("+brzaccVLPPPoEOverrideFilter+")";
			break;
		}
		return result;
	}

	
	/** Scalar brzaccVLARPOverrideFilter defined here  */
	private Integer brzaccVLARPOverrideFilter;
	
	// MO access values only
	public static final int BrzaccVLARPOverrideFilterDisable = 1;
	public static final int BrzaccVLARPOverrideFilterEnable = 2;
	public static final int BrzaccVLARPOverrideFilterNa = 255;

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.5.7.3", type = 2)
	@Filter(filterClass = MultipleMatchFilter.class, values = {
	"basicType", "3", "4" })
	@ConfigAttribute
	public Integer getBrzaccVLARPOverrideFilter() {
		return this.brzaccVLARPOverrideFilter;
	}
	
	public void setBrzaccVLARPOverrideFilter(Integer brzaccVLARPOverrideFilter) {
		this.brzaccVLARPOverrideFilter = brzaccVLARPOverrideFilter;
	}

	public static final String BRZACC_VLARP_OVERRIDE_FILTER = "brzaccVLARPOverrideFilter";
	
	/**
	 * Same scheme for ARP: 2 gives "arpBroadcastOverrideEnable" and 255 gives "na(255)".
	 */
	public static String toStringBrzaccVLARPOverrideFilter(Integer brzaccVLARPOverrideFilter) {
		String result = null;
		if (brzaccVLARPOverrideFilter == null)
			return null;
		switch (brzaccVLARPOverrideFilter) {
		case BrzaccVLARPOverrideFilterDisable:
			result = "arpBroadcastOverrideDisable";
			break;

		case BrzaccVLARPOverrideFilterEnable:
			result = "arpBroadcastOverrideEnable";
			break;

		case BrzaccVLARPOverrideFilterNa:
			result = "na(255)";
			break;

		default:
			result = "!!undefined("+brzaccVLARPOverrideFilter+")";
			break;
		}
		return result;
	}
	

	public String toString() {
		// Prints all six values in declaration order: the four coded ones through their helpers,
		// and the threshold and interval as raw numbers. Each value is followed by ", ", as in
		// [brzaccVLLimiterOption=limitOnlyBroadcasts, brzaccVLLimiterThreshold=1024, ..., ].
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append(BRZACC_VL_LIMITER_OPTION+"="+toStringBrzaccVLLimiterOption(brzaccVLLimiterOption)).append(", ");
		result.append(BRZACC_VL_LIMITER_THRESHOLD+"="+brzaccVLLimiterThreshold).append(", ");
		result.append(BRZACC_VL_LIMITER_SEND_TRAP_INTERVAL+"="+brzaccVLSendTrapInterval).append(", ");
		result.append(BRZACC_VLDHCP_BROADCAST_FILTER+"="+toStringBrzaccVLDHCPOverrideFilter(brzaccVLDHCPOverrideFilter)).append(", ");
		result.append(BRZACC_VLPP_PO_E_OVERRIDE_FILTER+"="+toStringBrzaccVLPPPoEOverrideFilter(brzaccVLPPPoEOverrideFilter)).append(", ");
		result.append(BRZACC_VLARP_OVERRIDE_FILTER+"="+toStringBrzaccVLARPOverrideFilter(brzaccVLARPOverrideFilter)).append(", ");
		result.append("]");
		return result.toString();
	}


}
