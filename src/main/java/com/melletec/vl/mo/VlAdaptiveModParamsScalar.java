/*
 * Holds one set of adaptive modulation settings for a piece of equipment as a JPA entity. Each
 * setting is an Integer property whose getter carries its database column, its SNMP OID and a
 * ConfigAttribute marker, and some getters also carry a value range or version and
 * hardware-revision filters. Loading the class runs a static block that registers two
 * access-handler factories in ManagedObjectAccessHandlerRegistry, one keyed by SNMP and one by
 * VlConfigFileProtocol, so the same object is handled under both protocols. The static toString
 * helpers turn raw integer codes into labels such as "enable(2)", and toString uses them to build
 * a one-line dump of most settings.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.FiltersOn;
import com.melletec.meta.filters.VersionFilter;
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
import com.melletec.validation.WeakRange;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;
import com.melletec.vl.filters.RevisionFilter;
import com.melletec.vl.filters.VlNewAdaptiveModFilter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * 
 * Adaptive modulation parameters, OID group is 1.3.6.1.4.1.12394.1.1.10.9 
 * Some parameters are available only for firmware versions 5.1.21 to 5.2, others
 * only from firmware version 6.0 on certain board hardware revisions.
 */
@Entity
public class VlAdaptiveModParamsScalar extends ScalarMO {
	/**
	 * Changing this value makes instances serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -7268048768840181850L;

	/**
	 * Primary key, generated through getId's annotation on first save; as a primitive long it is
	 * zero until then.
	 */
	private long id;
	/**
	 * Owning configuration; many of these objects can point at the same
	 * NetworkResourceConfiguration through the nrConfigId column.
	 */
	private NetworkResourceConfiguration nrConfiguration;
	
	/**
	 * Every setting is an Integer rather than an int, so a setting can be null; the toString
	 * helpers return null for it and toString prints it as null.
	 */
	private Integer brzaccVLAdaptiveModulationAlgorithmOption;
	
	private Integer brzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages;
	
	private Integer brzaccVLAdaptiveModulationDecisionThresholds;
	
	private Integer brzaccVLAdaptiveModulationHistorySize;
	
	private Integer brzaccVLAdaptiveModulationPacketThresholdToTestUpRate;
	
	private Integer brzaccVLAdaptiveModulationPacketNoOnUpperRate;
	
	private Integer brzaccVLAdaptiveModulationAlgorithm;
	
	private Integer brzaccVLAdaptiveModulationRetriesOnLowerModulations;
	
	private Integer brzaccVLAdaptiveModulationRTSDurationMode; 

	@Transient
	public String getRowKey() {
		return "0";
	}
	
	static {
		// Runs once, when the class is initialised, so neither handler is registered until
		// something first loads this class. Each registration keys a factory by this class and a
		// protocol class, and the factory builds a new handler on every createHandler call.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlAdaptiveModParamsScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlAdaptiveModParamsScalar>() {
			@Override
			public ManagedObjectAccessHandler<VlAdaptiveModParamsScalar> createHandler() {
				// The SNMP handler subclasses the default handler and overrides only update, and
				// that override passes all four arguments straight to the default implementation.
				return new DefaultManagedObjectAccessHandler<VlAdaptiveModParamsScalar>(VlAdaptiveModParamsScalar.class){
					@Override
					public void update(
							Equipment eq,
							MOAccessSession access,
							String networkResource,
							VlAdaptiveModParamsScalar managedObject)
							throws MediationException {
						super.update(eq, access, networkResource, managedObject);
					}
				};
			}
		});
		
		// Config-file access uses the generic VlConfigFileMOAccessHandler, handing it this class
		// as its type.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlAdaptiveModParamsScalar.class,  VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlAdaptiveModParamsScalar>() {
			@Override
			public ManagedObjectAccessHandler<VlAdaptiveModParamsScalar> createHandler() {
				return new VlConfigFileMOAccessHandler<VlAdaptiveModParamsScalar>(VlAdaptiveModParamsScalar.class);
			}
		});		
	}
	
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Many-to-one link stored in the nrConfigId foreign-key column; with property access the
	 * property name comes from the getter, NRConfiguration, not from the field.
	 */
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}

	public void setNRConfiguration(
			NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
	/**
	 * The column name adaptive_modulation is fixed by the annotation, so renaming the property
	 * does not change the schema. No range or filter is declared, so this class limits the setting
	 * to no software version or hardware revision; its codes are the three constants below.
	 */
	@Column(name="adaptive_modulation")
    @SNMPParameter(
        OID = "1.3.6.1.4.1.12394.1.1.10.9.1",
        type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLAdaptiveModulationAlgorithmOption() {
        return brzaccVLAdaptiveModulationAlgorithmOption;
    }

    public void setBrzaccVLAdaptiveModulationAlgorithmOption(Integer brzaccVLAdaptiveModulationAlgorithmOption) {
        this.brzaccVLAdaptiveModulationAlgorithmOption = brzaccVLAdaptiveModulationAlgorithmOption;
    }
    
	/**
	 * Codes for the algorithm option; 255 is the na code, which
	 * toStringBrzaccVLAdaptiveModulationAlgorithmOption renders as "na(255)".
	 */
	public static final int BrzaccVLAdaptiveModulationAlgorithmOptionDisable = 1;
	public static final int BrzaccVLAdaptiveModulationAlgorithmOptionEnable = 2;
	public static final int BrzaccVLAdaptiveModulationAlgorithmOptionNa = 255;
	
	/**
	 * These string constants hold the bean property names of the matching getters, so renaming a
	 * getter leaves its constant pointing at the old name.
	 */
	public static final String BRZACC_VL_ADAPTIVE_MODULATION_ALGORITHM_OPTION = "brzaccVLAdaptiveModulationAlgorithmOption";	    
	
	/**
	 * Returns null for null, "name(code)" for a known code and "!!undefined(code)" otherwise; for
	 * example, 2 gives "enable(2)" and 3 gives "!!undefined(3)".
	 */
	public static String toStringBrzaccVLAdaptiveModulationAlgorithmOption(Integer value) {
		// This null check has to come first, because the switch unboxes the Integer and would
		// throw a NullPointerException on null.
		if (value == null) {
			return null;
		}
		
	    String result = null;    

        switch(value) {
            case BrzaccVLAdaptiveModulationAlgorithmOptionDisable: result = "disable(1)"; break;
            case BrzaccVLAdaptiveModulationAlgorithmOptionEnable: result = "enable(2)"; break;
            case BrzaccVLAdaptiveModulationAlgorithmOptionNa: result = "na(255)"; break;
            default: result = "!!undefined(" + value + ")";
        }

        
    	return result;
	}  
	
	public static final int BrzaccVLSoftwareRetrySupportDisable = 1;
	public static final int BrzaccVLSoftwareRetrySupportEnable = 2;
	public static final int BrzaccVLSoftwareRetrySupportNa = 255;
	
	public static final String BRZACC_VL_SOFTWARE_RETRY_SUPPORT = "brzaccVLSoftwareRetrySupport";	  
	
	public static final int BrzaccVLNumOfSoftwareRetriesNa = 255;
	
	public static final String BRZACC_VL_NUM_OF_SOFTWARE_RETRIES = "brzaccVLNumOfSoftwareRetries";
	
	public static final String BRZACC_VL_MIN_INTERVAL_BETWEEN_ADAPTIVE_MODULATION_ALGORITHM_MESSAGES = "brzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages";
	
	/**
	 * Declares 1 to 3600 as the accepted range; no filter is declared, so this class offers the
	 * setting for every version and revision.
	 */
	@Column(name="min_interval")
	@WeakRange(min=1, max=3600)
    @SNMPParameter(
        OID = "1.3.6.1.4.1.12394.1.1.10.9.4",
        type = 2)
    @ConfigAttribute
	public Integer getBrzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages() {
        return brzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages;
    }

    public void setBrzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages(
    		Integer brzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages) {
        this.brzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages = brzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages;
    }
    
	/**
	 * Codes for the decision thresholds; 255 again means na.
	 */
	public static final int BrzaccVLAdaptiveModulationDecisionThresholdsNormal = 1;
	public static final int BrzaccVLAdaptiveModulationDecisionThresholdsHigh = 2;
	public static final int BrzaccVLAdaptiveModulationDecisionThresholdsNa = 255;
	
	public static final String BRZACC_VL_ADAPTIVE_MODULATION_DECISION_THRESHOLDS = "brzaccVLAdaptiveModulationDecisionThresholds";	    
	
	/**
	 * Uses the same scheme as the algorithm-option helper: 1 gives "normal(1)", 255 gives
	 * "na(255)" and any other value, such as 0, gives "!!undefined(0)".
	 */
	public static String toStringBrzaccVLAdaptiveModulationDecisionThresholds(Integer value) {
		if (value == null) {
			return null;
		}
		
	    String result = null;    

        switch(value) {
            case BrzaccVLAdaptiveModulationDecisionThresholdsNormal: result = "normal(1)"; break;
            case BrzaccVLAdaptiveModulationDecisionThresholdsHigh: result = "high(2)"; break;
            case BrzaccVLAdaptiveModulationDecisionThresholdsNa: result = "na(255)"; break;
            default: result = "!!undefined(" + value + ")";
        }

        
    	return result;
	}  
	
	/**
	 * Column adaptive_mod_decision; like the two settings above, it has no version or revision
	 * filter.
	 */
	@Column(name="adaptive_mod_decision")
    @SNMPParameter(
        OID = "1.3.6.1.4.1.12394.1.1.10.9.5",
        type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLAdaptiveModulationDecisionThresholds() {
        return brzaccVLAdaptiveModulationDecisionThresholds;
    }

    public void setBrzaccVLAdaptiveModulationDecisionThresholds(
    		Integer brzaccVLAdaptiveModulationDecisionThresholds) {
        this.brzaccVLAdaptiveModulationDecisionThresholds = brzaccVLAdaptiveModulationDecisionThresholds;
    }
	

	
	/**
	 * The constant names are shortened, but their values are the full property names of the
	 * packet-threshold and packet-number getters.
	 */
	public static final String BRZACC_VL_ADAPTIVE_MOD_PACKET_THRESHOLD = "brzaccVLAdaptiveModulationPacketThresholdToTestUpRate";
	
	public static final String BRZACC_VL_ADAPTIVE_MODULATION_PACKET_NO = "brzaccVLAdaptiveModulationPacketNoOnUpperRate";
	
	/**
	 * Algorithm codes; the helper prints them as "oldAlgorithm(1)" and "newAlgorithm(2)", not
	 * under these constant names.
	 */
	public static final int VLAdaptiveModAlgorithmAdaptiveModulation = 1; 
	public static final int VLAdaptiveModAlgorithmStatisticsBasedRateControl = 2;
	public static final int VLAdaptiveModAlgorithmNa = 255;
	public static final String BRZACC_VL_ADAPTIVE_MODULATION_ALGORITHM = "brzaccVLAdaptiveModulationAlgorithm";
	
	/**
	 * Retries and RTS duration mode have no na code, so 255 prints as "!!undefined(255)" for them.
	 */
	public static final int VLAdaptiveModRetriesOnLowerModulationsDisable = 1;
	public static final int VLAdaptiveModRetriesOnLowerModulationsEnable = 2;
	public static final String BRZACC_VL_ADAPTIVE_MOD_RETRIES = "brzaccVLAdaptiveModulationRetriesOnLowerModulations";
	
	public static final int VLAdaptiveModRTSDurationModeShort = 1;
	public static final int VLAdaptiveModRTSDurationModeLong = 2;
	public static final String BRZACC_VL_ADAPTIVE_MOD_RTS_DURATION_MODE = "brzaccVLAdaptiveModulationRTSDurationMode";
	
	
	public VlAdaptiveModParamsScalar() {
        super();
    }
    
    /**
     * Declares the range 15 to 25 and two VersionFilter conditions on softwareVersion, >=5.1.21
     * and <=5.2. Unlike the other filtered settings it has no hardware-revision filter, and
     * toString does not print it.
     */
    @Column(name="adaptiveModHistorySize")
    @SNMPParameter(
        OID = "1.3.6.1.4.1.12394.1.1.10.9.7",
        type = 2)
    @WeakRange(min=15, max=25)
    @ConfigAttribute
    @FiltersOn(
    		  filters = { @Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.1.21"}),
    				  @Filter(filterClass = VersionFilter.class, values = {"softwareVersion", "<=5.2"})	
    		  }
    		)
    public Integer getBrzaccVLAdaptiveModulationHistorySize() {
        return brzaccVLAdaptiveModulationHistorySize;
    }

    public void setBrzaccVLAdaptiveModulationHistorySize(Integer brzaccVLAdaptiveModulationHistorySize) {
        this.brzaccVLAdaptiveModulationHistorySize = brzaccVLAdaptiveModulationHistorySize;
    }
    
    /**
     * Pairs a RevisionFilter on hardwareRevision C to G with a VlNewAdaptiveModFilter that is
     * given three version expressions, >=5.1.21, <=5.2 and >=6.0. The declared range is 10 to
     * 10000.
     */
    @Column(name="packetThresholdToTestUpRate")
    @SNMPParameter(
        OID = "1.3.6.1.4.1.12394.1.1.10.9.8",
        type = 2,
        readOnly=false)
    @WeakRange(min=10, max=10000)
    @ConfigAttribute
    @FiltersOn(
  		  filters = { 
  				@Filter(filterClass = RevisionFilter.class, values = {"hardwareRevision", "C", "D", "E", "F", "G"}),
  				@Filter(filterClass = VlNewAdaptiveModFilter.class, values = {"softwareVersion", ">=5.1.21", "<=5.2", ">=6.0"}
  				 )	
  		  }
  		)
    public Integer getBrzaccVLAdaptiveModulationPacketThresholdToTestUpRate() {
        return brzaccVLAdaptiveModulationPacketThresholdToTestUpRate;
    }

    public void setBrzaccVLAdaptiveModulationPacketThresholdToTestUpRate(Integer brzaccVLAdaptiveModulationPacketThresholdToTestUpRate) {
        this.brzaccVLAdaptiveModulationPacketThresholdToTestUpRate = brzaccVLAdaptiveModulationPacketThresholdToTestUpRate;
    }
    
    /**
     * Uses the same revision and version filters as the packet threshold, with the narrow range 1
     * to 3. The column name is spelled adaptiveModPacketNoOnUpperrate, with a lower-case r, and
     * changing that spelling maps the property to a different column.
     */
    @Column(name="adaptiveModPacketNoOnUpperrate")
    @SNMPParameter(
        OID = "1.3.6.1.4.1.12394.1.1.10.9.9",
        type = 2,
        readOnly=false)
    @WeakRange(min=1, max=3)
    @ConfigAttribute
    @FiltersOn(
    		  filters = { 
    				@Filter(filterClass = RevisionFilter.class, values = {"hardwareRevision", "C", "D", "E", "F", "G"}),
    				@Filter(filterClass = VlNewAdaptiveModFilter.class, values = {"softwareVersion", ">=5.1.21", "<=5.2", ">=6.0"}
    				 )	
    		  }
    		)
    public Integer getBrzaccVLAdaptiveModulationPacketNoOnUpperRate() {
        return brzaccVLAdaptiveModulationPacketNoOnUpperRate;
    }

    public void setBrzaccVLAdaptiveModulationPacketNoOnUpperRate(Integer brzaccVLAdaptiveModulationPacketNoOnUpperRate) {
        this.brzaccVLAdaptiveModulationPacketNoOnUpperRate = brzaccVLAdaptiveModulationPacketNoOnUpperRate;
    }
    
    /**
     * Requires hardware revision C to G and software version >=6.0, checked here by a plain
     * VersionFilter rather than VlNewAdaptiveModFilter; no range is declared, and the valid codes
     * are the algorithm constants.
     */
    @Column(name="adaptiveModAlgorithm")
    @SNMPParameter(
        OID = "1.3.6.1.4.1.12394.1.1.10.9.10",
        type = 2,
        readOnly=false)
    @ConfigAttribute
    @FiltersOn(
    		  filters = { 
    				@Filter(filterClass = RevisionFilter.class, values = {"hardwareRevision", "C", "D", "E", "F", "G"}),
    				@Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=6.0"}
    				 )	
    		  }
    		)
    public Integer getBrzaccVLAdaptiveModulationAlgorithm() {
        return brzaccVLAdaptiveModulationAlgorithm;
    }

    public void setBrzaccVLAdaptiveModulationAlgorithm(Integer brzaccVLAdaptiveModulationAlgorithm) {
        this.brzaccVLAdaptiveModulationAlgorithm = brzaccVLAdaptiveModulationAlgorithm;
    }
    
    
	/**
	 * Maps 1 to "oldAlgorithm(1)", 2 to "newAlgorithm(2)", 255 to "na(255)", null to null and
	 * anything else n to "!!undefined(n)".
	 */
	public static String toStringBrzaccVLAdaptiveModulationAlgorithm(Integer value) {
		if (value == null) {
			return null;
		}
		
	    String result = null;    

        switch(value) {
            case VLAdaptiveModAlgorithmAdaptiveModulation: result = "oldAlgorithm(1)"; break;
            case VLAdaptiveModAlgorithmStatisticsBasedRateControl: result = "newAlgorithm(2)"; break;
            case VLAdaptiveModAlgorithmNa: result = "na(255)"; break;
            default: result = "!!undefined(" + value + ")";
        }

        
    	return result;
	}  
    
    
    /**
     * Uses the same revision filter and >=6.0 version filter as the algorithm setting; its values
     * are the disable and enable codes 1 and 2.
     */
    @Column(name="adaptiveModRetries")
    @SNMPParameter(
        OID = "1.3.6.1.4.1.12394.1.1.10.9.11",
        type = 2,
        readOnly=false)
    @ConfigAttribute
    @FiltersOn(
    		  filters = { 
    				@Filter(filterClass = RevisionFilter.class, values = {"hardwareRevision", "C", "D", "E", "F", "G"}),
    				@Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=6.0"}
    				 )	
    		  }
    		)
    public Integer getBrzaccVLAdaptiveModulationRetriesOnLowerModulations() {
        return brzaccVLAdaptiveModulationRetriesOnLowerModulations;
    }

    public void setBrzaccVLAdaptiveModulationRetriesOnLowerModulations(Integer brzaccVLAdaptiveModulationRetriesOnLowerModulations) {
        this.brzaccVLAdaptiveModulationRetriesOnLowerModulations = brzaccVLAdaptiveModulationRetriesOnLowerModulations;
    }
    
	/**
	 * Knows only 1 and 2, so 255, which the other helpers print as na, gives "!!undefined(255)"
	 * here.
	 */
	public static String toStringBrzaccVLAdaptiveModulationRetriesOnLowerModulations(Integer value) {
		if (value == null) {
			return null;
		}
		
	    String result = null;    

        switch(value) {
            case VLAdaptiveModRetriesOnLowerModulationsDisable: result = "disable(1)"; break;
            case VLAdaptiveModRetriesOnLowerModulationsEnable: result = "enable(2)"; break;
            default: result = "!!undefined(" + value + ")";
        }

        
    	return result;
	}  
    
	/**
	 * Uses the same filters as the algorithm and retries settings; its codes are 1 for short and 2
	 * for long.
	 */
	@Column(name="adaptiveModRTSDurationMode")
	@SNMPParameter(
	    OID = "1.3.6.1.4.1.12394.1.1.10.9.12",
	    type = 2,
	    readOnly=false)
	@ConfigAttribute
	@FiltersOn(
    		  filters = { 
    				@Filter(filterClass = RevisionFilter.class, values = {"hardwareRevision", "C", "D", "E", "F", "G"}),
    				@Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=6.0"}
    				 )	
    		  }
    		)
	public Integer getBrzaccVLAdaptiveModulationRTSDurationMode() {
	    return brzaccVLAdaptiveModulationRTSDurationMode;
	}
	
	public void setBrzaccVLAdaptiveModulationRTSDurationMode(Integer brzaccVLAdaptiveModulationRTSDurationMode) {
	    this.brzaccVLAdaptiveModulationRTSDurationMode = brzaccVLAdaptiveModulationRTSDurationMode;
	}
	
	 /**
	  * Gives "shortRTSDuration(1)" for 1, "longRTSDuration(2)" for 2, null for null and
	  * "!!undefined(n)" for any other value n.
	  */
	 public static String toStringBrzaccVLAdaptiveModulationRTSDurationMode(Integer value) {
			if (value == null) {
				return null;
			}
			
		    String result = null;    

	        switch(value) {
	            case VLAdaptiveModRTSDurationModeShort: result = "shortRTSDuration(1)"; break;
	            case VLAdaptiveModRTSDurationModeLong: result = "longRTSDuration(2)"; break;
	            default: result = "!!undefined(" + value + ")";
	        }

	        
	    	return result;
    }
	 
	@Override
    public String toString() {
    	// Starts with the fully qualified class name and "[", then appends one "name=value, "
    	// entry per printed setting.
    	StringBuffer result = new StringBuffer(getClass().getName()).append('[');
        // Coded settings go through their helper and plain numbers are appended directly. A null
        // in either case appends the text "null", because StringBuffer.append prints null that
        // way: option 2 with the interval unset gives
        // "[brzaccVLAdaptiveModulationAlgorithmOption=enable(2),
        // brzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages=null, ".
        result.append("brzaccVLAdaptiveModulationAlgorithmOption" + "=").append(toStringBrzaccVLAdaptiveModulationAlgorithmOption(brzaccVLAdaptiveModulationAlgorithmOption)).append(", ");
        result.append("brzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages" + "=").append(brzaccVLMinIntervalBetweenAdaptiveModulationAlgorithmMessages).append(", ");
        result.append("brzaccVLAdaptiveModulationDecisionThresholds" + "=").append(toStringBrzaccVLAdaptiveModulationDecisionThresholds(brzaccVLAdaptiveModulationDecisionThresholds)).append(", ");
        result.append("brzaccVLAdaptiveModulationPacketThresholdToTestUpRate" + "=").append(brzaccVLAdaptiveModulationPacketThresholdToTestUpRate).append(", ");
        result.append("brzaccVLAdaptiveModulationPacketNoOnUpperRate" + "=").append(brzaccVLAdaptiveModulationPacketNoOnUpperRate).append(", ");
        result.append("brzaccVLAdaptiveModulationAlgorithm" + "=").append(toStringBrzaccVLAdaptiveModulationAlgorithm(brzaccVLAdaptiveModulationAlgorithm)).append(", ");
        result.append("brzaccVLAdaptiveModulationRetriesOnLowerModulations" + "=").append(toStringBrzaccVLAdaptiveModulationRetriesOnLowerModulations(brzaccVLAdaptiveModulationRetriesOnLowerModulations)).append(", ");
        result.append("brzaccVLAdaptiveModulationRTSDurationMode" + "=").append(toStringBrzaccVLAdaptiveModulationRTSDurationMode(brzaccVLAdaptiveModulationRTSDurationMode)).append(", ");
        
        // Every entry, including the last, ends with ", ", so the output always closes with ", ]";
        // history size, id and the configuration link are never printed.
        result.append("]");
        
        return result.toString();
    }

}
