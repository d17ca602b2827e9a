/*
 * Defines a JPA entity that is also a scalar managed object holding eleven nullable Integer
 * parameters, each exposed through a getter that carries an SNMP OID. A static initializer
 * registers two access-handler factories for the class, one for SNMP and one for the config-file
 * protocol, so the class must be initialized before the registry can serve either. Persistence
 * goes through the getter/setter pairs, and each record links to its NetworkResourceConfiguration.
 * toString renders every parameter, turning the MirOnlyOption code into a readable label.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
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
public class VlServiceParametersScalar extends ScalarMO {

	/**
	 * Primary key, assigned by the persistence provider through the generated-value mapping on
	 * getId rather than by callers.
	 */
	private long id;
	private NetworkResourceConfiguration nrConfiguration;

	/**
	 * All parameters are boxed Integers, so an unset value stays null rather than defaulting to
	 * zero, and toString prints it as null.
	 */
	private Integer brzaccVLMirDownlink;
	private Integer brzaccVLMirUplink;
	private Integer brzaccVLCirDownlink;
	private Integer brzaccVLCirUplink;
	private Integer brzaccVLMaxDelay; 
	private Integer brzaccVLMaxBurstDuration; 
	private Integer brzaccVLGracefulDegradationLimit; 
	private Integer brzaccVLMirOnlyOption; 
	private Integer brzaccVLLowPriorityTrafficMinimumPercent; 
	private Integer brzaccVLSUPMirDownlink; 
	private Integer brzaccVLMIRThresholdPercent; 

	static {

		// Runs once, when the class is initialized. After that the registry holds one factory per
		// protocol class, and each createHandler call returns a new handler bound to this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlServiceParametersScalar.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlServiceParametersScalar>() {
					public ManagedObjectAccessHandler<VlServiceParametersScalar> createHandler() {
						return new DefaultManagedObjectAccessHandler<VlServiceParametersScalar>(
								VlServiceParametersScalar.class);
					}
				});
		
		// The config-file protocol gets its own handler type, while SNMP above uses the default
		// handler.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlServiceParametersScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlServiceParametersScalar>() {
			public ManagedObjectAccessHandler<VlServiceParametersScalar> createHandler() {
				return new VlConfigFileMOAccessHandler<VlServiceParametersScalar>(VlServiceParametersScalar.class);
			}
		});
	}

	/**
	 * Always returns the same key, so every instance counts as the single row of a scalar.
	 * Transient keeps JPA from mapping it as a column.
	 */
	@Transient
	public String getRowKey() {
		return "0";
	}

	/**
	 * Putting Id on the getter makes JPA use property access for the whole entity. The
	 * getter/setter pairs below, not the fields, therefore define the persisted columns, and
	 * renaming a getter renames its column unless a Column name pins it.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Many of these records may point to one NetworkResourceConfiguration, stored as the
	 * nrConfigId foreign key column.
	 */
	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}

	public void setNRConfiguration(NetworkResourceConfiguration NRConfiguration) {
		this.nrConfiguration = NRConfiguration;
	}


	/**
	 * Each String constant spells the property name of the getter under it and serves as that
	 * value's label in toString, so keep the two in step when renaming a property.
	 */
	public static final String BRZACC_VL_MIR_DOWNLINK = "brzaccVLMirDownlink"; 
	/**
	 * The two MIR getters share the filter values 3 and 4 under basicType, while the CIR and
	 * MaxDelay getters below list only 3.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.2", type = 2)
	@Filter (filterClass=MultipleMatchFilter.class, values={"basicType","3","4"})
	@ConfigAttribute
	public Integer getBrzaccVLMirDownlink() {
		return brzaccVLMirDownlink;
	}

	public void setBrzaccVLMirDownlink(Integer brzaccVLMirDownlink) {
		this.brzaccVLMirDownlink = brzaccVLMirDownlink;
	}

	public static final String BRZACC_VL_MIR_UPLINK = "brzaccVLMirUplink"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.3", type = 2)
	@Filter (filterClass=MultipleMatchFilter.class, values={"basicType","3","4"})
	@ConfigAttribute
	public Integer getBrzaccVLMirUplink() {
		return brzaccVLMirUplink;
	}

	public void setBrzaccVLMirUplink(Integer brzaccVLMirUplink) {
		this.brzaccVLMirUplink = brzaccVLMirUplink;
	}

	public static final String BRZACC_VL_CIR_DOWNLINK = "brzaccVLCirDownlink";
	@SNMPParameter(OID= "1.3.6.1.4.1.12394.1.1.7.4", type=2)
	@Filter(filterClass=MultipleMatchFilter.class, values={"basicType","3"})
	@ConfigAttribute
	public Integer getBrzaccVLCirDownlink() {
		return this.brzaccVLCirDownlink;
	}

	public void setBrzaccVLCirDownlink(Integer brzaccVLCirDownlink) {
		this.brzaccVLCirDownlink = brzaccVLCirDownlink;
	}

	public static final String BRZACC_VL_CIR_UPLINK = "brzaccVLCirUplink"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.5", type = 2)
	@Filter (filterClass=MultipleMatchFilter.class, values={"basicType","3"})
	@ConfigAttribute
	public Integer getBrzaccVLCirUplink() {
		return brzaccVLCirUplink;
	}

	public void setBrzaccVLCirUplink(Integer brzaccVLCirUplink) {
		this.brzaccVLCirUplink = brzaccVLCirUplink;
	}

	public static final String BRZACC_VL_MAX_DELAY = "brzaccVLMaxDelay"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.6", type = 2)
	@Filter (filterClass=MultipleMatchFilter.class, values={"basicType","3"})
	@ConfigAttribute
	public Integer getBrzaccVLMaxDelay() {
		return brzaccVLMaxDelay;
	}

	public void setBrzaccVLMaxDelay(Integer brzaccVLMaxDelay) {
		this.brzaccVLMaxDelay = brzaccVLMaxDelay;
	}

	public static final String BRZACC_VL_MAX_BURST_DURATION = "brzaccVLMaxBurstDuration"; 
	/**
	 * Has no Filter annotation, unlike the CIR and delay getters before it.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.7", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLMaxBurstDuration() {
		return brzaccVLMaxBurstDuration;
	}

	public void setBrzaccVLMaxBurstDuration(Integer brzaccVLMaxBurstDuration) {
		this.brzaccVLMaxBurstDuration = brzaccVLMaxBurstDuration;
	}

	public static final String  BRZACC_VL_GRACEFUL_DEGRADATION_LIMIT = "brzaccVLGracefulDegradationLimit"; 
	/**
	 * Column stores this property as gracefulDegradationLim while the Java property name stays
	 * unchanged. This and the later filtered getters list only value 1 under basicType.
	 */
	@Column(name="gracefulDegradationLim")
	@Filter (filterClass=MultipleMatchFilter.class, values={"basicType","1"})
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.8", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLGracefulDegradationLimit() {
		return brzaccVLGracefulDegradationLimit;
	}

	public void setBrzaccVLGracefulDegradationLimit(
			Integer brzaccVLGracefulDegradationLimit) {
		this.brzaccVLGracefulDegradationLimit = brzaccVLGracefulDegradationLimit;
	}

	/**
	 * Codes for the MirOnlyOption attribute. toStringBrzaccVLMirOnlyOption switches on the same
	 * values written as literals, so changing a code here needs the matching case changed too.
	 */
	public static final int BrzaccVLMirOnlyOptionDisable = 1; 
	public static final int BrzaccVLMirOnlyOptionEnable = 2; 
	public static final int BrzaccVLMirOnlyOptionNa = 255; 
	public static final String BRZACC_VL_MIR_ONLY_OPTION = "brzaccVLMirOnlyOption"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.9", type = 2)
	@Filter (filterClass=MultipleMatchFilter.class, values={"basicType","1"})
	@ConfigAttribute
	public Integer getBrzaccVLMirOnlyOption() {
		return brzaccVLMirOnlyOption;
	}

	public void setBrzaccVLMirOnlyOption(Integer brzaccVLMirOnlyOption) {
		this.brzaccVLMirOnlyOption = brzaccVLMirOnlyOption;
	}

	/**
	 * Returns null for null input and a fixed label for 1, 2 or 255. Any other value gets a marked
	 * fallback, for example 7 becomes "!!undefined(7)".
	 */
	public static String toStringBrzaccVLMirOnlyOption(Integer brzaccVLMirOnlyOption) {
		String result = null; 
		// Checked first because switching on a null Integer unboxes it and throws
		// NullPointerException.
		if (brzaccVLMirOnlyOption == null) { return null; } 
		switch(brzaccVLMirOnlyOption) {
		case 1 : result = "disableMirOnly"; break;
		case 2 : result = "enableMirOnly"; break;
		case 255 : result = "na(255)"; break;
		default : result = "!!undefined(" + brzaccVLMirOnlyOption+ ")"; break;
		}
		return result;
	}

	public static final String BRZACC_VL_LOW_PRIORITY_TRAFFIC_MINIMUM_PERCENT = "brzaccVLLowPriorityTrafficMinimumPercent"; 
	/**
	 * Stored under the column name LowPriorTrafficMinProcent instead of the property name. Like
	 * MaxBurstDuration, it has no Filter.
	 */
	@Column(name="LowPriorTrafficMinProcent")
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.12", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLLowPriorityTrafficMinimumPercent() {
		return brzaccVLLowPriorityTrafficMinimumPercent;
	}

	public void setBrzaccVLLowPriorityTrafficMinimumPercent(
			Integer brzaccVLLowPriorityTrafficMinimumPercent) {
		this.brzaccVLLowPriorityTrafficMinimumPercent = brzaccVLLowPriorityTrafficMinimumPercent;
	}

	public static final String BRZACC_VLSUP_MIR_DOWNLINK = "brzaccVLSUPMirDownlink"; 
	/**
	 * The only getter in this class marked StateAttribute rather than ConfigAttribute.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.13", type = 2)
	@Filter (filterClass=MultipleMatchFilter.class, values={"basicType","1"})
	@StateAttribute
	public Integer getBrzaccVLSUPMirDownlink() {
		return brzaccVLSUPMirDownlink;
	}

	public void setBrzaccVLSUPMirDownlink(Integer brzaccVLSUPMirDownlink) {
		this.brzaccVLSUPMirDownlink = brzaccVLSUPMirDownlink;
	}

	public static final String BRZACC_VLMIR_THRESHOLD_PERCENT = "brzaccVLMIRThresholdPercent";
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.14", type = 2)
	@Filter (filterClass=MultipleMatchFilter.class, values={"basicType","1"})
	@ConfigAttribute
	public Integer getBrzaccVLMIRThresholdPercent() {
		return brzaccVLMIRThresholdPercent;
	}

	public void setBrzaccVLMIRThresholdPercent(Integer brzaccVLMIRThresholdPercent) {
		this.brzaccVLMIRThresholdPercent = brzaccVLMIRThresholdPercent;
	}


	@Override
	public String toString() {
		// Starts with the fully qualified runtime class name, so a subclass prints its own name.
		StringBuffer result = new StringBuffer(this.getClass().getName());
		result.append('[');

		result.append(BRZACC_VL_MIR_DOWNLINK).append('=').append(brzaccVLMirDownlink).append(", ");
		result.append(BRZACC_VL_MIR_UPLINK).append('=').append(brzaccVLMirUplink).append(", ");
		result.append(BRZACC_VL_CIR_DOWNLINK).append('=').append(brzaccVLCirDownlink).append(", ");
		result.append(BRZACC_VL_CIR_UPLINK).append('=').append(brzaccVLCirUplink).append(", ");
		result.append(BRZACC_VL_MAX_DELAY).append('=').append(brzaccVLMaxDelay).append(", ");
		result.append(BRZACC_VL_MAX_BURST_DURATION).append('=').append(brzaccVLMaxBurstDuration).append(", ");
		result.append(BRZACC_VL_GRACEFUL_DEGRADATION_LIMIT).append('=').append(brzaccVLGracefulDegradationLimit).append(", ");
		// The MirOnlyOption goes through its label helper, so a stored 2 prints as enableMirOnly
		// and a null prints as null.
		result.append(BRZACC_VL_MIR_ONLY_OPTION).append('=').append(VlServiceParametersScalar.toStringBrzaccVLMirOnlyOption(brzaccVLMirOnlyOption)).append(", ");
		result.append(BRZACC_VL_LOW_PRIORITY_TRAFFIC_MINIMUM_PERCENT).append('=').append(brzaccVLLowPriorityTrafficMinimumPercent).append(", ");
		result.append(BRZACC_VLSUP_MIR_DOWNLINK).append('=').append(brzaccVLSUPMirDownlink).append(", ");
		result.append(BRZACC_VLMIR_THRESHOLD_PERCENT).append('=').append(brzaccVLMIRThresholdPercent).append(", ");
		result.append(']');
		return result.toString();
	}
}
