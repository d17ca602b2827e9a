/*
 * Holds one device's noise-immunity settings as a JPA entity that is also read and written through
 * two protocol handlers. The static initializer registers one handler factory for SNMP and one for
 * the config-file protocol, both keyed by this class. Each Integer property declares its SNMP OID,
 * a hardwareRevision filter and a config-attribute mark on its getter. Static helpers turn the
 * coded values into labels, and toString uses those labels.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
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
import com.melletec.model.Equipment;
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
public class VlNoiseImunityParamsScalar extends ScalarMO {
	private static final long serialVersionUID = -78453325887L;	
	
	/**
	 * Primary key, filled in by the persistence provider through the AUTO strategy on getId.
	 */
	private long id;	
	/**
	 * Owning configuration. It is reached through the nrConfigId foreign key, so many of these
	 * rows can point to one configuration.
	 */
	private NetworkResourceConfiguration nrConfiguration;
	/**
	 * The settings are Integer rather than int, so an unread or unset value stays null; the
	 * helpers and toString then report null instead of a code.
	 */
	private Integer brzaccVLNoiseImunityLevel;
	private Integer brzaccVLSpuriuousImunityLevel;
	private Integer brzaccVLOFDMWeakSignal;
	private Integer brzaccVLPulseDetectionSensitivity;
	private Integer brzaccVLNoiseImunityAlgorithm;



		static {
		// Runs once, when the class is initialized, so these factories can be looked up by class
		// and protocol only after that. Each createHandler call builds a new handler.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlNoiseImunityParamsScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlNoiseImunityParamsScalar>() {
			public ManagedObjectAccessHandler<VlNoiseImunityParamsScalar> createHandler() {
				return new DefaultManagedObjectAccessHandler<VlNoiseImunityParamsScalar>(VlNoiseImunityParamsScalar.class) {
					// This override passes every argument unchanged to the default update.
					public void update(Equipment eq, MOAccessSession access, String networkResource, VlNoiseImunityParamsScalar managedObject) throws MediationException {
						super.update(eq, access, networkResource, managedObject);
					}
				};
			}
		});		
		
		// Config-file access uses the config-file handler bound to this class, with no
		// customization.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlNoiseImunityParamsScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlNoiseImunityParamsScalar>() {
			public ManagedObjectAccessHandler<VlNoiseImunityParamsScalar> createHandler() {
				return new VlConfigFileMOAccessHandler<VlNoiseImunityParamsScalar>(VlNoiseImunityParamsScalar.class);
			}
		});
		
	}
		
		
	@Transient
	public String getRowKey() {
		return "0";
	}

	/** Getters and setters for id and network resource configuration */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return this.id;
	}
	
	public void setId(long id) {
		this.id = id;
	}	
	
	/**
	 * Many of these rows may share one configuration through the nrConfigId join column.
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
     * Codes 1 and 2 are the only values toStringBrzaccVlNoiseImunityAlgorithm names. The String
     * constant equals the property name.
     */
    public static final int BrzaccVLNoiseImunityAlgorithmManual                   = 1;
    public static final int BrzaccVLNoiseImunityAlgorithmAutomatic                = 2;
    public static final String BRZACC_VL_NOISE_IMUNITY_ALGORITHM         = "brzaccVLNoiseImunityAlgorithm";
	@Column(name="noise_state_control")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.26.1", type=2)
	@Filter(filterClass = MultipleMatchFilter.class, values = {"hardwareRevision", "C", "D", "E", "F", "G"})
	@ConfigAttribute
	public Integer getBrzaccVLNoiseImunityAlgorithm() {
		return this.brzaccVLNoiseImunityAlgorithm;
	}
	public void setBrzaccVLNoiseImunityAlgorithm(Integer brzaccVLNoiseImunityAlgorithm) {
		this.brzaccVLNoiseImunityAlgorithm = brzaccVLNoiseImunityAlgorithm;
	}
	
	/** Returns string representation of Integer brzaccVLNoiseImunityAlgorithm value */
	static public String toStringBrzaccVlNoiseImunityAlgorithm(Integer value) {
		// Null input returns null. Codes 1 and 2 return their labels. Any other code, for example
		// 7, falls to default and gives "!!undefined(7)", so unknown device values stay visible.
		String result = null;
		if (value == null) return null;
		switch(value) {
			case BrzaccVLNoiseImunityAlgorithmManual: {
				result = "noiseImmunityStateControlManual";
				break;
			}
			case BrzaccVLNoiseImunityAlgorithmAutomatic: {
				result = "noiseImmunityStateControlAutomatic";
				break;
			}
			default: result = "!!undefined("+value+")";
		}
		return result;
	}
	
    /**
     * The level has no code constants and no label helper, so toString prints the raw number.
     */
    public static final String BRZACC_VL_NOISE_IMUNITY_LEVEL             = "brzaccVLNoiseImunityLevel";
	@SNMPParameter( OID = "1.3.6.1.4.1.12394.1.1.6.26.2", type = 2 )
	@Filter(filterClass = MultipleMatchFilter.class, values = {"hardwareRevision", "C", "D", "E", "F", "G"})
	@ConfigAttribute
	public Integer getBrzaccVLNoiseImunityLevel() {
		return this.brzaccVLNoiseImunityLevel;
	}
	public void setBrzaccVLNoiseImunityLevel(Integer brzaccVLNoiseImunityLevel) {
		this.brzaccVLNoiseImunityLevel = brzaccVLNoiseImunityLevel;
	}
	
    public static final String BRZACC_VL_SPURIUOUS_IMUNITY_LEVEL         = "brzaccVLSpuriuousImunityLevel";
	@SNMPParameter( OID = "1.3.6.1.4.1.12394.1.1.6.26.3", type = 2 )
	@Filter(filterClass = MultipleMatchFilter.class, values = {"hardwareRevision", "C", "D", "E", "F", "G"})
	@ConfigAttribute
	public Integer getBrzaccVLSpuriuousImunityLevel() {
		return this.brzaccVLSpuriuousImunityLevel;
	}
	public void setBrzaccVLSpuriuousImunityLevel(Integer brzaccVLSpuriuousImunityLevel) {
		this.brzaccVLSpuriuousImunityLevel = brzaccVLSpuriuousImunityLevel;
	}
	
    /**
     * Here 1 means enable and 2 means disable; toStringBrzaccVlOFDMWeakSignal maps only these two.
     */
    public static final int BrzaccVlOFDMWeakSignalEnable                          = 1;
    public static final int BrzaccVlOFDMWeakSignalDisable                         = 2;
    public static final String BRZACC_VL_OFDM_WEAK_SIGNAL                = "brzaccVLOFDMWeakSignal";
	@SNMPParameter( OID = "1.3.6.1.4.1.12394.1.1.6.26.4", type = 2 )
	@Filter(filterClass = MultipleMatchFilter.class, values = {"hardwareRevision", "C", "D", "E", "F", "G"})
	@ConfigAttribute
	public Integer getBrzaccVLOFDMWeakSignal() {
		return this.brzaccVLOFDMWeakSignal;
	}
	public void setBrzaccVLOFDMWeakSignal(Integer brzaccVLOFDMWeakSignal) {
		this.brzaccVLOFDMWeakSignal = brzaccVLOFDMWeakSignal;
	}
	
	/** Returns string representation of Integer brzaccVLOFDMWeakSignal value */
	static public String toStringBrzaccVlOFDMWeakSignal(Integer value) {
		// Same pattern as the algorithm helper: null gives null, 1 gives "enable", 2 gives
		// "disable", and 3 gives "!!undefined(3)".
		String result = null;
		if (value == null) return null;
		switch(value) {
			case BrzaccVlOFDMWeakSignalEnable: {
				result = "enable";
				break;
			}
			case BrzaccVlOFDMWeakSignalDisable: {
				result = "disable";
				break;
			}
			default: result = "!!undefined("+value+")";
		}
		return result;
	}
	
    public static final int BrzaccVlPulseDetectionSensitivityLow                  = 1;
    public static final int BrzaccVlPulseDetectionSensitivityHigh                 = 2;
    public static final String BRZACC_VL_PULSE_DETECTION_SENSITIVITY     = "brzaccVLPulseDetectionSensitivity";
	/**
	 * This is the only property in this class whose filter also admits revision B.
	 */
	@Column(name="pulse_detection_sensitivity")
	@SNMPParameter( OID= "1.3.6.1.4.1.12394.1.1.6.26.5", type = 2 )
	@Filter(filterClass = MultipleMatchFilter.class, values = {"hardwareRevision", "B", "C", "D", "E", "F", "G"})
	@ConfigAttribute
	public Integer getBrzaccVLPulseDetectionSensitivity() {
		return this.brzaccVLPulseDetectionSensitivity;
	}
	public void setBrzaccVLPulseDetectionSensitivity(Integer brzaccVLPulseDetectionSensitivity) {
		this.brzaccVLPulseDetectionSensitivity = brzaccVLPulseDetectionSensitivity;
	}
	
	/** Returns string representation of Integer brzaccVLPulseDetectionSensitivity value */
	static public String toStringBrzaccVlPulseDetectionSensitivity(Integer value) {
		// Null gives null, 1 gives the low label, 2 gives the high label, and any other code gives
		// an "!!undefined(n)" text.
		String result = null;
		if (value == null) return null;
		switch(value) {
			case BrzaccVlPulseDetectionSensitivityLow: {
				result = "pulseDetectionSensitivityLow";
				break;
			}
			case BrzaccVlPulseDetectionSensitivityHigh: {
				result = "pulseDetectionSensitivityHigh";
				break;
			}
			default: result = "!!undefined("+value+")";
		}
		return result;
	}
	
	
	//// Convenience methods ////
	
	/**
	 * Produces complete string representation of current object state.
	 *
	 * @return current object state converted to string.
	 */
	public String toString() {
		// Starts with the full class name. Each property is then appended as name=value followed
		// by ", ". Coded properties go through the helpers and levels go in raw. For example,
		// algorithm 2, level 5 and the rest null gives
		// "...[brzaccVLNoiseImunityAlgorithm=noiseImmunityStateControlAutomatic,
		// brzaccVLNoiseImunityLevel=5, brzaccVLSpuriuousImunityLevel=null, ..." because
		// StringBuffer appends null as "null".
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');


		result.append("brzaccVLNoiseImunityAlgorithm=").append(toStringBrzaccVlNoiseImunityAlgorithm(this.brzaccVLNoiseImunityAlgorithm)).append(", ");
		result.append("brzaccVLNoiseImunityLevel=").append(this.brzaccVLNoiseImunityLevel).append(", ");
		result.append("brzaccVLSpuriuousImunityLevel=").append(this.brzaccVLSpuriuousImunityLevel).append(", ");
		result.append("brzaccVLOFDMWeakSignal=").append(toStringBrzaccVlOFDMWeakSignal(this.brzaccVLOFDMWeakSignal)).append(", ");
		result.append("brzaccVLPulseDetectionSensitivity=").append(toStringBrzaccVlPulseDetectionSensitivity(this.brzaccVLPulseDetectionSensitivity)).append(", ");

		result.append("]");
		return result.toString();
	}
	
}
