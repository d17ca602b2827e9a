/*
 * A persistent scalar managed object that holds one device's DFS parameter group, with each value
 * an Integer code or count that may be null. A static block registers two handler factories: one
 * for SNMP and one for the config-file protocol. This way a registry lookup by this class and a
 * protocol yields the matching handler. Before delegating to the default update, the SNMP handler
 * rewrites 255 codes to null. Annotations on each getter bind a value to an SNMP OID, a column, an
 * accepted range and a software-version filter. Static helpers turn enumerated codes into labels
 * for toString.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.Filter;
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

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlSURBDFSParametersScalar extends ScalarMO {

	private static final long serialVersionUID = 8886058234563092709L;

	/**
	 * Database identity, filled in by the persistence provider as set out on getId.
	 */
	private long id;
    /**
     * Owning configuration, joined through the nrConfigId column.
     */
    private NetworkResourceConfiguration nrConfiguration;

    /**
     * These hold the raw device codes. The SNMP handler replaces the 255 code with null in the
     * option and algorithm fields before each update.
     */
    private Integer brzaccVLDFSOption;
    private Integer brzaccVLDFSChannelAvoidancePeriod;
    private Integer brzaccVLDFSChannelCheckTime;
    private Integer brzaccVLDFSClrRadDetChanAftRst;
    private Integer brzaccVLDFSMinimumPulsesToDetect;
    private Integer brzaccVLDFSDetectionAlgorithm;

    public VlSURBDFSParametersScalar() {
    }

    static {

        // Each createHandler call returns a new anonymous handler, so nothing is shared between
        // update calls beyond the object passed in.
        ManagedObjectAccessHandlerRegistry.registerHandler(
                VlSURBDFSParametersScalar.class,
                SNMP.class,
                new ManagedObjectAccessHandlerFactory<VlSURBDFSParametersScalar>() {

                    public ManagedObjectAccessHandler<VlSURBDFSParametersScalar> createHandler() {
                        return new DefaultManagedObjectAccessHandler<VlSURBDFSParametersScalar>(VlSURBDFSParametersScalar.class) {

							// The algorithm check runs first, so a 255 algorithm is dropped even
							// when the option is valid. For example, option=2 and algorithm=255
							// leaves the option at 2 and sets the algorithm to null. With
							// option=255 and period=10, the period, check time, pulses, option and
							// algorithm all become null. The clear-radar setting is left as it is.
							@Override
							public void update(Equipment eq, MOAccessSession access, String networkResource, VlSURBDFSParametersScalar managedObject) throws MediationException {

								
								if (Integer.valueOf(255).equals(managedObject.getBrzaccVLDFSDetectionAlgorithm())) {
									managedObject.setBrzaccVLDFSDetectionAlgorithm(null);
								}
								
								// DFS option not applicable: drop all dependent DFS parameters
								if (Integer.valueOf(255).equals(managedObject.getBrzaccVLDFSOption())) {
									managedObject.setBrzaccVLDFSChannelAvoidancePeriod(null);
                                    managedObject.setBrzaccVLDFSChannelCheckTime(null);
                                    managedObject.setBrzaccVLDFSMinimumPulsesToDetect(null);
                                    managedObject.setBrzaccVLDFSOption(null);
                                    managedObject.setBrzaccVLDFSDetectionAlgorithm(null);
                                }

                                // Delegation happens only after the rewrite, so the default
                                // handler receives the nulls. The setters changed the caller's
                                // object in place, so the caller also sees those nulls after the
                                // call.
                                super.update(eq, access, networkResource, managedObject);
                            }
                        };
                    }
                });

        // The config-file handler does no rewriting, so 255 codes reach it unchanged.
        ManagedObjectAccessHandlerRegistry.registerHandler(
                VlSURBDFSParametersScalar.class,
                VlConfigFileProtocol.class,
                new ManagedObjectAccessHandlerFactory<VlSURBDFSParametersScalar>() {

                    public ManagedObjectAccessHandler<VlSURBDFSParametersScalar> createHandler() {
                        return new VlConfigFileMOAccessHandler<VlSURBDFSParametersScalar>(VlSURBDFSParametersScalar.class);
                    }
                });
    }

    /**
     * Marked transient so the constant key is not stored as a column.
     */
    @Transient
    public String getRowKey() {
        return "0"; // single instance MO
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Many of these scalars can point at one configuration.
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
     * The constant's text equals the bean property name of the getter below.
     */
    public static final String BRZACC_VLDFS_CHANNEL_CHECK_TIME = "brzaccVLDFSChannelCheckTime";

    /**
     * The value is accepted from 1 to 3600. The filter limits the attribute to equipment whose
     * softwareVersion is at least 5.5.20, and every DFS getter in this class carries the same
     * filter.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.3", type = 2) 
    @ConfigAttribute 
    @Column(name = "channelCheckTime")
    @WeakRange(min = 1, max = 3600)
    @Filter(filterClass = VersionFilter.class, values = {
        "softwareVersion", ">=5.5.20"})
    public Integer getBrzaccVLDFSChannelCheckTime() {
        return brzaccVLDFSChannelCheckTime;
    }

    public void setBrzaccVLDFSChannelCheckTime(Integer brzaccVLDFSChannelCheckTime) {
        this.brzaccVLDFSChannelCheckTime = brzaccVLDFSChannelCheckTime;
    }

    /**
     * Codes 1 and 2 select disable and enable. Code 255 is the value that makes the SNMP handler
     * clear the whole group.
     */
    public static final int BrzaccVLDFSOptionDisable = 1;
    public static final int BrzaccVLDFSOptionEnable = 2;
    public static final int BrzaccVLDFSOptionNa = 255;
    public static final String BRZACC_VLDFS_OPTION = "brzaccVLDFSOption";
    
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.1", type = 2)
    @ConfigAttribute
    @Filter(filterClass = VersionFilter.class, values = {
        "softwareVersion", ">=5.5.20"})
    public Integer getBrzaccVLDFSOption() {
        return brzaccVLDFSOption;
    }

    public void setBrzaccVLDFSOption(Integer brzaccVLDFSOption) {
        this.brzaccVLDFSOption = brzaccVLDFSOption;
    }

    /**
     * A null input returns null rather than a label. Known codes map to fixed labels, and any
     * other code is wrapped, so 7 gives "!!undefined(7)".
     */
    public static String toStringBrzaccVLDFSOption(Integer value) {

        String result = null;

        if (value == null) {
            return null;
        }

        switch (value.intValue()) {

            case BrzaccVLDFSOptionDisable:
                result = "dfsOptionDisable";
                break;
            case BrzaccVLDFSOptionEnable:
                result = "dfsOptionEnable";
                break;
            case BrzaccVLDFSOptionNa:
                result = "na(255)";
                break;
            default:
                result = "!!undefined(" + value + ")";
        }

        return result;
    }

    public static final String BRZACC_VLDFS_CHANNEL_AVOIDANCE_PERIOD = "brzaccVLDFSChannelAvoidancePeriod";

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.4", type = 2) 
    @ConfigAttribute
    @Column(name = "channelAvoidancePeriod")
    @WeakRange(min = 1, max = 60)
    @Filter(filterClass = VersionFilter.class, values = {
        "softwareVersion", ">=5.5.20"})
    public Integer getBrzaccVLDFSChannelAvoidancePeriod() {
        return brzaccVLDFSChannelAvoidancePeriod;
    }

    public void setBrzaccVLDFSChannelAvoidancePeriod(Integer brzaccVLDFSChannelAvoidancePeriod) {
        this.brzaccVLDFSChannelAvoidancePeriod = brzaccVLDFSChannelAvoidancePeriod;
    }

    public static final int BrzaccVLDFSSuWaitingOptionDisable = 1;
    public static final int BrzaccVLDFSSuWaitingOptionEnable = 2;
    public static final int BrzaccVLDFSSuWaitingOptionNa = 255;
    public static final String BRZACC_VLDFS_SU_WAITING_OPTION = "brzaccVLDFSSuWaitingOption";

    /**
     * Follows the same mapping pattern for the waiting-option codes declared just above.
     */
    public static String toStringBrzaccVLDFSSuWaitingOption(Integer value) {

        String result = null;

        if (value == null) {
            return null;
        }

        switch (value.intValue()) {

            case BrzaccVLDFSSuWaitingOptionDisable:
                result = "suWaitingOptionDisable";
                break;
            case BrzaccVLDFSSuWaitingOptionEnable:
                result = "suWaitingOptionEnable";
                break;
            case BrzaccVLDFSSuWaitingOptionNa:
                result = "na(255)";
                break;
            default:
                result = "!!undefined(" + value + ")";
        }

        return result;
    }

    /**
     * Unlike the option labels, these labels carry their numeric code, such as "cancel(1)".
     */
    public static final int BrzaccVLDFSClearRadarDetectedChannelsAfterResetCancel = 1;
    public static final int BrzaccVLDFSClearRadarDetectedChannelsAfterResetClearRadarChannels = 2;
    public static final int BrzaccVLDFSClearRadarDetectedChannelsAfterResetNa = 255;
    public static final String BRZACC_VLDFS_CLEAR_RADAR_DETECTED_CHANNELS_AFTER_RESET = "brzaccVLDFSClrRadDetChanAftRst";

    /**
     * This value is not touched by the SNMP handler's 255 rewrite, so a 255 here reaches the
     * default update unchanged.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.6", type = 2) 
    @ConfigAttribute
    @Column(name = "clrRadDetChanAftRst")
    @Filter(filterClass = VersionFilter.class, values = {
        "softwareVersion", ">=5.5.20"})
    public Integer getBrzaccVLDFSClrRadDetChanAftRst() {
        return brzaccVLDFSClrRadDetChanAftRst;
    }

    public void setBrzaccVLDFSClrRadDetChanAftRst(Integer brzaccVLDFSClrRadDetChanAftRst) {
        this.brzaccVLDFSClrRadDetChanAftRst = brzaccVLDFSClrRadDetChanAftRst;
    }

    public static String toStringBrzaccVLDFSClrRadDetChanAftRst(Integer value) {

        String result = null;

        if (value == null) {
            return null;
        }

        switch (value.intValue()) {

            case BrzaccVLDFSClearRadarDetectedChannelsAfterResetCancel:
                result = "cancel(1)";
                break;
            // Code 2 gives "clearRadarChannels(2)".
            case BrzaccVLDFSClearRadarDetectedChannelsAfterResetClearRadarChannels:
                result = "clearRadarChannels(2)";
                break;
            case BrzaccVLDFSClearRadarDetectedChannelsAfterResetNa:
                result = "na(255)";
                break;
            default:
                result = "!!undefined(" + value + ")";
        }

        return result;
    }

    public static final String BRZACC_VLDFS_MINIMUM_PULSES_TO_DETECT = "brzaccVLDFSMinimumPulsesToDetect";

    /**
     * The value is accepted from 1 to 100.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.8", type = 2) 
    @ConfigAttribute
    @Column(name = "minPulsesToDetect")
    @WeakRange(min = 1, max = 100)
    @Filter(filterClass = VersionFilter.class, values = {
        "softwareVersion", ">=5.5.20"})
    public Integer getBrzaccVLDFSMinimumPulsesToDetect() {
        return brzaccVLDFSMinimumPulsesToDetect;
    }

    public void setBrzaccVLDFSMinimumPulsesToDetect(Integer brzaccVLDFSMinimumPulsesToDetect) {
        this.brzaccVLDFSMinimumPulsesToDetect = brzaccVLDFSMinimumPulsesToDetect;
    }

    /**
     * Codes 1 and 2 select the two algorithms. Code 255 is dropped to null by the SNMP handler
     * whatever the option value is.
     */
    public static final int BrzaccVLDFSDetectionAlgorithmEtsi = 1;
    public static final int BrzaccVLDFSDetectionAlgorithmFcc = 2;
    public static final int BrzaccVLDFSDetectionAlgorithmNa = 255;
    public static final String BRZACC_VLDFS_DETECTION_ALGORITHM = "brzaccVLDFSDetectionAlgorithm";

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.10", type = 2) 
	@ConfigAttribute
    @Filter(filterClass = VersionFilter.class, values = {
        "softwareVersion", ">=5.5.20"})
	public Integer getBrzaccVLDFSDetectionAlgorithm() {
		return this.brzaccVLDFSDetectionAlgorithm;
	}
	
	public void setBrzaccVLDFSDetectionAlgorithm(Integer algorithm){
		this.brzaccVLDFSDetectionAlgorithm = algorithm;
	}

	/**
	 * The 255 label here is plain "na", while the other helpers give "na(255)".
	 */
	public static String toStringBrzaccVLDFSDetectionAlgorithm(Integer value) {
			
		String result = null;
		
		if (value == null) {
			return null;
		}

		switch (value.intValue()) {
			case BrzaccVLDFSDetectionAlgorithmEtsi:
				result = "etsi";
				break;
			case BrzaccVLDFSDetectionAlgorithmFcc:
			    result = "fcc";
			    break;
		    case BrzaccVLDFSDetectionAlgorithmNa:
				// This label has no numeric suffix.
				result = "na";
				break;
			default:
					// Any unknown code, such as 9, gives "!!undefined(9)".
					result = "!!undefined(" + value + ")";
		}
			
		return result;
	}

    /**
     * Lists five of the six DFS values; the clear-radar setting is not printed.
     */
    @Override
    public String toString() {

        // The output starts with the full class name and an opening bracket.
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');

        // Only the option goes through its label helper. With option 2 and period 10, this part
        // reads "brzaccVLDFSOption=dfsOptionEnable, brzaccVLDFSChannelAvoidancePeriod=10, ".
        result.append("brzaccVLDFSOption=").append(toStringBrzaccVLDFSOption(brzaccVLDFSOption)).append(", ");
        // Numeric values are appended raw, so a null prints as the text "null".
        result.append("brzaccVLDFSChannelAvoidancePeriod=").append(brzaccVLDFSChannelAvoidancePeriod).append(", ");
        result.append("brzaccVLDFSChannelCheckTime=").append(brzaccVLDFSChannelCheckTime).append(", ");
		// The printed key is shortened to MinPulsesToDetect and does not match the property name.
		result.append("brzaccVLDFSMinPulsesToDetect=").append(brzaccVLDFSMinimumPulsesToDetect).append(", ");
		// The algorithm prints as its raw number, for example 2 rather than "fcc", because its
		// helper is not called here.
		result.append("brzaccVLDFSDetectionAlgorithm=").append(brzaccVLDFSDetectionAlgorithm);

		result.append("]");

        return result.toString();
    }
}
