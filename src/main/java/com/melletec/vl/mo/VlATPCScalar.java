/*
 * Holds the ATPC settings as a single scalar managed object (its row key is always "0") that is
 * also persisted as a JPA entity. For SNMP, the registered handler overrides update: it first
 * sends an auxiliary instance in which only the two SNR attributes are set to 4, then clears
 * attributes of the source according to the ATPC and EZ option codes before sending it. The
 * config-file protocol uses VlConfigFileMOAccessHandler with no override. The getters carry SNMP
 * OIDs and filters on basicType and software version, and option codes are turned into text for
 * toString.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.FiltersOn;
import com.melletec.meta.filters.MultipleMatchFilter;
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

/**
 * ATPC configuration.
 */
@Entity
public class VlATPCScalar extends ScalarMO	{

	/**
	 * Surrogate primary key generated by the persistence provider.
	 */
	private long								id;
	private NetworkResourceConfiguration		nrConfiguration;

	// attributes
	private Integer								brzaccVLAtpcOption;
	/**
	 * EZ variant of the ATPC option; its getter carries both a basicType filter and a
	 * software-version filter.
	 */
	private Integer								brzaccVLAtpcOptionEZ;
	private Integer								brzaccVLDeltaFromMinSNRLevel;
	private Integer								brzaccVLMinimumSNRLevel;
	private Integer								brzaccVLMinimumIntervalBetweenATPCMessages;
	private Integer								brzaccVLPowerLevelSteps;

	static {
		// Static registration runs when the class is initialized, keyed by this class and the
		// protocol class.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlATPCScalar.class, 
				SNMP.class, 
				new ManagedObjectAccessHandlerFactory<VlATPCScalar>() {
	
					@Override
					public ManagedObjectAccessHandler<VlATPCScalar> createHandler() {
						// Anonymous subclass of the default handler, so only update differs from
						// the generic SNMP behaviour.
						return new DefaultManagedObjectAccessHandler<VlATPCScalar>(VlATPCScalar.class) {
							@Override
							public void update(Equipment equipment, MOAccessSession session, String id, VlATPCScalar source) throws MediationException {
							    // New instance in which only the two SNR attributes are set, so
							    // the first update carries those two values and nothing from
							    // source.
							    VlATPCScalar auxAtpcInstance = new VlATPCScalar();
							    auxAtpcInstance.setBrzaccVLMinimumSNRLevel(4);
							    auxAtpcInstance.setBrzaccVLDeltaFromMinSNRLevel(4);
							    /* Workaround: first send the SNR level attributes through an auxiliary instance */ 
							    super.update(equipment, session, id, auxAtpcInstance);
								// Integer.valueOf(1).equals is false for a null option, so a null
								// option clears nothing; 1 is the BrzaccVLAtpcOptionDisable code.
								if (Integer.valueOf(1).equals(source.getBrzaccVLAtpcOption())) {
									/* ATPC is disabled */
								    if (Integer.valueOf(1).equals(source.getBrzaccVLAtpcOptionEZ())) {
									    /* EZ ATPC is disabled, BrzaccVLMinimumSNRLevel and BrzaccVLDeltaFromMinSNRLevel are not sent */ 
									    source.setBrzaccVLMinimumSNRLevel(null);
									    source.setBrzaccVLDeltaFromMinSNRLevel(null);
								    }
								    // Cleared whenever the option is 1, whatever EZ holds.
								    // Example: option 1 with EZ 2 clears only these two, option 1
								    // with EZ 1 clears all four, and option 2 clears none; the
								    // caller's source keeps these nulls afterwards.
								    source.setBrzaccVLMinimumIntervalBetweenATPCMessages(null);
								    source.setBrzaccVLPowerLevelSteps(null);
								}
								// The real source goes second, after the auxiliary update and
								// after the clearing above.
								super.update(equipment, session, id, source);
							}
						};
					}
				});
		
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlATPCScalar.class, 
				VlConfigFileProtocol.class, 
				new ManagedObjectAccessHandlerFactory<VlATPCScalar>() {
	
					@Override
					public ManagedObjectAccessHandler<VlATPCScalar> createHandler() {
						// Config-file access uses its own handler type with no update override, so
						// the auxiliary SNR step applies only to SNMP.
						return new VlConfigFileMOAccessHandler<VlATPCScalar>(VlATPCScalar.class);
					}
				});
					
	}

	
	/**
	 * Only one instance of these settings exists, so the key is the constant "0" and is never
	 * persisted.
	 */
	@Override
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

	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}	
	
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
	@SNMPParameter(
		OID=VlATPCScalar.BRZACC_VL_ATPC_OPTION_OID, 
		type=2 
	)		
	@ConfigAttribute	
	public Integer getBrzaccVLAtpcOption(){ 
		return this.brzaccVLAtpcOption;
	}				

	public void setBrzaccVLAtpcOption(Integer brzaccVLAtpcOption){		
		this.brzaccVLAtpcOption=brzaccVLAtpcOption;
	}	
	
	/**
	 * Carries two filters: a MultipleMatchFilter on basicType with the single value "1", and a
	 * VersionFilter requiring softwareVersion ">=5.5".
	 */
	@SNMPParameter(
		OID=VlATPCScalar.BRZACC_VL_ATPC_OPTION_EZ_OID, 
		type=2 
	)	
	@ConfigAttribute
	@FiltersOn( filters={
				@Filter(filterClass=MultipleMatchFilter.class,values={"basicType","1"}),
				@Filter(filterClass=VersionFilter.class,values={"softwareVersion",">=5.5"})
			})
	public Integer getBrzaccVLAtpcOptionEZ(){ 
		return this.brzaccVLAtpcOptionEZ;
	}				

	public void setBrzaccVLAtpcOptionEZ(Integer brzaccVLAtpcOptionEZ){		
		this.brzaccVLAtpcOptionEZ=brzaccVLAtpcOptionEZ;
	}					

    /**
     * Option codes used by toStringBrzaccVLAtpcOption; the SNMP update compares the option against
     * the disable code 1.
     */
    public static final int BrzaccVLAtpcOptionDisable = 1;
    public static final int BrzaccVLAtpcOptionEnable = 2;
    public static final int BrzaccVLAtpcOptionNa = 255;

    public static final String BRZACC_VL_ATPC_OPTION= "brzaccVLAtpcOption";
	/** OID */
    private static final String BRZACC_VL_ATPC_OPTION_OID= "1.3.6.1.4.1.12394.1.1.6.13.1";
    
	/**
	 * Maps a code to text: null gives null, 2 gives "enable", 255 gives "na", and an unlisted code
	 * such as 7 gives "!!undefined(7)".
	 */
	public static String toStringBrzaccVLAtpcOption( Integer brzaccVLAtpcOption ) {
			String result = null;
			if( brzaccVLAtpcOption == null )
				return null;
			switch( brzaccVLAtpcOption.intValue() )  
			{
				case BrzaccVLAtpcOptionDisable:
					result = "disable";
					break;
				case BrzaccVLAtpcOptionEnable:
					result = "enable";
					break;
				case BrzaccVLAtpcOptionNa:
					result = "na";
					break;
				default: 
					result = "!!undefined(" + brzaccVLAtpcOption + ")";
			}
			return result;
	}		
    /**
     * Codes for the EZ option; the update's EZ check uses the disable value 1, and there is no
     * text helper for them.
     */
    public static final int BrzaccVLAtpcOptionEZDisable = 1;
    public static final int BrzaccVLAtpcOptionEZEnable = 2;
    public static final int BrzaccVLAtpcOptionEZNa = 255;

    public static final String BRZACC_VL_ATPC_OPTION_EZ= "brzaccVLAtpcOptionEZ";
	/** OID */
    private static final String BRZACC_VL_ATPC_OPTION_EZ_OID= "1.3.6.1.4.1.12394.1.1.6.13.7";
	
	/**
	 * Restricted by a MultipleMatchFilter on basicType with the values 1 and 2, the same filter as
	 * the other three ATPC tuning attributes.
	 */
	@SNMPParameter(
		OID=VlATPCScalar.BRZACC_VL_DELTA_FROM_MIN_SNR_LEVEL_OID, 
		type=2 
	)	
	@Filter(
		filterClass=MultipleMatchFilter.class,
		values={"basicType","1","2"}
	)		
	@ConfigAttribute	
	public Integer getBrzaccVLDeltaFromMinSNRLevel(){ 
		return this.brzaccVLDeltaFromMinSNRLevel;
	}				

	public void setBrzaccVLDeltaFromMinSNRLevel(Integer brzaccVLDeltaFromMinSNRLevel){		
		this.brzaccVLDeltaFromMinSNRLevel=brzaccVLDeltaFromMinSNRLevel;
	}	
	

    public static final String BRZACC_VL_DELTA_FROM_MIN_SNR_LEVEL= "brzaccVLDeltaFromMinSNRLevel";
	/** OID */
    private static final String BRZACC_VL_DELTA_FROM_MIN_SNR_LEVEL_OID= "1.3.6.1.4.1.12394.1.1.6.13.2";
    
	
	/**
	 * The minimum SNR level; the auxiliary update always sends 4 for it, and it is cleared only
	 * when both options are 1.
	 */
	@SNMPParameter(
		OID=VlATPCScalar.BRZACC_VL_MINIMUM_SNR_LEVEL_OID, 
		type=2	
	)
	@Filter(
		filterClass=MultipleMatchFilter.class,
		values={"basicType","1","2"}
	)	
	@ConfigAttribute	
	public Integer getBrzaccVLMinimumSNRLevel(){ 
		return this.brzaccVLMinimumSNRLevel;
	}				

	public void setBrzaccVLMinimumSNRLevel(Integer brzaccVLMinimumSNRLevel){		
		this.brzaccVLMinimumSNRLevel=brzaccVLMinimumSNRLevel;
	}	
	

    public static final String BRZACC_VL_MINIMUM_SNR_LEVEL= "brzaccVLMinimumSNRLevel";
	/** OID */
    private static final String BRZACC_VL_MINIMUM_SNR_LEVEL_OID= "1.3.6.1.4.1.12394.1.1.6.13.3";
    

	/**
	 * Only attribute with an explicit column name, min_int_between_messages, instead of the
	 * default one derived from the property.
	 */
	@Column(name="min_int_between_messages")
	@SNMPParameter(
		OID=VlATPCScalar.BRZACC_VL_MINIMUM_INTERVAL_BETWEEN_ATPC_MESSAGES_OID, 		
		type=2	
	)	
	@Filter(
		filterClass=MultipleMatchFilter.class,
		values={"basicType","1","2"}
	)	
	@ConfigAttribute	
	public Integer getBrzaccVLMinimumIntervalBetweenATPCMessages(){ 
		return this.brzaccVLMinimumIntervalBetweenATPCMessages;
	}				

	public void setBrzaccVLMinimumIntervalBetweenATPCMessages(Integer brzaccVLMinimumIntervalBetweenATPCMessages){		
		this.brzaccVLMinimumIntervalBetweenATPCMessages=brzaccVLMinimumIntervalBetweenATPCMessages;
	}	
	

    public static final String BRZACC_VL_MINIMUM_INTERVAL_BETWEEN_ATPC_MESSAGES= "brzaccVLMinimumIntervalBetweenATPCMessages";
	/** OID */
    private static final String BRZACC_VL_MINIMUM_INTERVAL_BETWEEN_ATPC_MESSAGES_OID= "1.3.6.1.4.1.12394.1.1.6.13.4";
    

    
	/**
	 * Power level steps; like the interval, it is cleared before the SNMP update whenever the ATPC
	 * option is 1.
	 */
	@SNMPParameter(
		OID=VlATPCScalar.BRZACC_VL_POWER_LEVEL_STEPS_OID, 
		type=2
	)
	@Filter(
		filterClass=MultipleMatchFilter.class,
		values={"basicType","1","2"}
	)	
	@ConfigAttribute	
	public Integer getBrzaccVLPowerLevelSteps(){ 
		return this.brzaccVLPowerLevelSteps;
	}				

	public void setBrzaccVLPowerLevelSteps(Integer brzaccVLPowerLevelSteps){		
		this.brzaccVLPowerLevelSteps=brzaccVLPowerLevelSteps;
	}	
	

    public static final String BRZACC_VL_POWER_LEVEL_STEPS= "brzaccVLPowerLevelSteps";
	/** OID */
    private static final String BRZACC_VL_POWER_LEVEL_STEPS_OID= "1.3.6.1.4.1.12394.1.1.6.13.6";
    
	
	/**
	 * Renders the option through toStringBrzaccVLAtpcOption and the four tuning values raw; the EZ
	 * option, id and nrConfiguration are left out, and the output ends with ", ]".
	 */
	public String toString() {
		
	     StringBuffer result = new StringBuffer();
	     

	     result.append( this.getClass().getName() );
	     result.append( '[' );
	     result.append( "brzaccVLAtpcOption=" + toStringBrzaccVLAtpcOption(brzaccVLAtpcOption) ).append(", ");
	     result.append( "brzaccVLDeltaFromMinSNRLevel=" + brzaccVLDeltaFromMinSNRLevel ).append(", ");
	     result.append( "brzaccVLMinimumSNRLevel=" + brzaccVLMinimumSNRLevel ).append(", ");
	     result.append( "brzaccVLMinimumIntervalBetweenATPCMessages=" + brzaccVLMinimumIntervalBetweenATPCMessages ).append(", ");
	     result.append( "brzaccVLPowerLevelSteps=" + brzaccVLPowerLevelSteps ).append(", ");
	     result.append( "]" );
	     
		return result.toString(); 
	}
	
	
}
