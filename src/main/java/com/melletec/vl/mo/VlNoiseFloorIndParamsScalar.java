/*
 * Holds the noise-floor calibration indicators as a single-row JPA entity tied to a network
 * resource configuration. These are a run-or-cancel request, whether a calibration is running, the
 * last result, the bandwidth of the last successful run, which calibrations exist and which one is
 * used. A static initializer registers a default handler for SNMP and a config-file handler for
 * the config-file protocol. Each attribute pairs code constants, a static label helper and a
 * getter carrying its OID and column. Five getters are marked as state attributes; only the
 * calibration-use selector is marked as a configuration attribute.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.StateAttribute;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
* indicator parameters of noise floor
*/
@Entity
public class VlNoiseFloorIndParamsScalar extends com.melletec.mo.snmp.ScalarMO{
    /**
     * Surrogate key generated by the persistence provider through the AUTO strategy on getId;
     * getRowKey does not use it.
     */
    private long id;
    /**
     * Owning configuration, joined many-to-one through the nrConfigId column.
     */
    private com.melletec.mo.NetworkResourceConfiguration nrConfiguration;

    static {
        // SNMP registration with the generic default handler; createHandler returns a new handler
        // on each call.
        com.melletec.mo.ManagedObjectAccessHandlerRegistry.registerHandler(VlNoiseFloorIndParamsScalar.class,
            com.melletec.protocols.snmp.SNMP.class,
            new com.melletec.mo.ManagedObjectAccessHandlerFactory<VlNoiseFloorIndParamsScalar>() {
                public com.melletec.mo.ManagedObjectAccessHandler<VlNoiseFloorIndParamsScalar> createHandler()
                {
                        return new com.melletec.mo.DefaultManagedObjectAccessHandler
                                ( VlNoiseFloorIndParamsScalar.class);
                }
            }
        );
        // Registration for the config-file protocol, so the entity class has one factory per
        // protocol class.
        com.melletec.mo.ManagedObjectAccessHandlerRegistry.registerHandler(VlNoiseFloorIndParamsScalar.class,
            com.melletec.vl.configfile.VlConfigFileProtocol.class,
            new com.melletec.mo.ManagedObjectAccessHandlerFactory< VlNoiseFloorIndParamsScalar>()
            {
                public com.melletec.mo.ManagedObjectAccessHandler< VlNoiseFloorIndParamsScalar> createHandler()
                {
                        return new com.melletec.vl.configfile.VlConfigFileMOAccessHandler
                        < VlNoiseFloorIndParamsScalar>(
                        VlNoiseFloorIndParamsScalar.class);
                }
            }
        );
    }

    @Transient
    public String getRowKey()
    {
        // Every instance returns the same constant key "0"; no attribute feeds it.
        return "0";
    }

    /**
     * Define the surrogate key for MO object
     */
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId()
    {
        // With @Id on this getter, JPA uses property access, so the column names and other mapping
        // annotations on the getters apply and the fields stay unannotated.
        return id;
    }

    /** @set the surrogate key for this MO (for Hibernate)
     */
    public void setId(long id)
    {
        this.id = id;
    }

    /**
     * @get the reference to the NR configuration store
     */
    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    public com.melletec.mo.NetworkResourceConfiguration  getNRConfiguration()
    {
        return nrConfiguration;
    }

    /**
     * @set the reference to the NR configuration for this MO
     */
    public void setNRConfiguration(com.melletec.mo.NetworkResourceConfiguration  nrConfiguration)
    {
        this.nrConfiguration = nrConfiguration;
    }
    /**
     * Codes for the run-calibration request: 1 asks to run, 2 asks to cancel.
     */
    public static final int brzaccVLNoiseFloorIndicationRunCalibrationRun = 1;
    public static final int brzaccVLNoiseFloorIndicationRunCalibrationCancel = 2;
    private Integer brzaccVLNoiseFloorIndicationRunCalibration;
    /**
     * Run a calibration of noise floor in run.
     * @snmpParam OID 1.3.6.1.4.1.12394.1.1.6.30.1
     */
    public static String toStringBrzaccVLNoiseFloorIndicationRunCalibration(Integer type)
    {
        // The switch unboxes the Integer, so a null argument throws NullPointerException instead
        // of returning a label; callers must check for null first.
        String retVal;
        switch(type)
        {
            case brzaccVLNoiseFloorIndicationRunCalibrationRun:
            retVal="run(1)";
            break;
            case brzaccVLNoiseFloorIndicationRunCalibrationCancel:
            retVal="cancel(2)";
            break;
            default:
            // Codes other than 1 and 2 give plain "unknown" without the number, so e.g. 0 and 3
            // print the same text.
            retVal="unknown";
        }
        return retVal;
    }
    /**
     * This group's OIDs run from .6.30.1 to .6.30.6 in attribute order; each getter names its
     * column explicitly rather than using the default derived from the property name.
     */
    @com.melletec.meta.snmp.SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.30.1", type = 2)
    @Column(name = "nf_ind_run_calibr")
    @StateAttribute
    public Integer getBrzaccVLNoiseFloorIndicationRunCalibration()
    {
        return brzaccVLNoiseFloorIndicationRunCalibration;
    }
    public void setBrzaccVLNoiseFloorIndicationRunCalibration(Integer val)
    {
        brzaccVLNoiseFloorIndicationRunCalibration = val;
    }
    /**
     * Status codes: 1 means inactive, 2 means a calibration is currently active.
     */
    public static final int brzaccVLNoiseFloorIndicationRunCalibrationStatusInactive = 1;
    public static final int brzaccVLNoiseFloorIndicationRunCalibrationStatusCurrentlyActive = 2;
    private Integer brzaccVLNoiseFloorIndicationRunCalibrationStatus;
    /**
     * Indicate whether a calibration is currently run
     * @snmpParam OID 1.3.6.1.4.1.12394.1.1.6.30.2
     */
    public static String toStringBrzaccVLNoiseFloorIndicationRunCalibrationStatus(Integer type)
    {
        String retVal;
        // Same unboxing as the helper above: null throws, and any value other than 1 or 2 returns
        // "unknown".
        switch(type)
        {
            case brzaccVLNoiseFloorIndicationRunCalibrationStatusInactive:
            retVal="inactive(1)";
            break;
            case brzaccVLNoiseFloorIndicationRunCalibrationStatusCurrentlyActive:
            retVal="currentlyActive(2)";
            break;
            default:
            retVal="unknown";
        }
        return retVal;
    }
    @com.melletec.meta.snmp.SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.30.2", type = 2)
    @Column(name = "nf_ind_run_calibr_status")
    @StateAttribute
    public Integer getBrzaccVLNoiseFloorIndicationRunCalibrationStatus()
    {
        return brzaccVLNoiseFloorIndicationRunCalibrationStatus;
    }
    public void setBrzaccVLNoiseFloorIndicationRunCalibrationStatus(Integer val)
    {
        brzaccVLNoiseFloorIndicationRunCalibrationStatus = val;
    }

    /**
     * Last-result codes: 1 passed, 2 failed, 3 none.
     */
    public static final int brzaccVLNoiseFloorIndicationLastCalibrationResultPassed = 1;
    public static final int brzaccVLNoiseFloorIndicationLastCalibrationResultFailed = 2;
    public static final int brzaccVLNoiseFloorIndicationLastCalibrationResultNone = 3;
    private Integer brzaccVLNoiseFloorIndicationLastCalibrationResult;
    /**
     * result of last calibration.
     * @snmpParam OID 1.3.6.1.4.1.12394.1.1.6.30.3
     */
    public static String toStringBrzaccVLNoiseFloorIndicationLastCalibrationResult(Integer type)
    {
        String retVal;
        // For example, 2 gives "failed(2)", 4 falls through to "unknown", and null throws on
        // unboxing.
        switch(type)
        {
            case brzaccVLNoiseFloorIndicationLastCalibrationResultPassed:
            retVal="passed(1)";
            break;
            case brzaccVLNoiseFloorIndicationLastCalibrationResultFailed:
            retVal="failed(2)";
            break;
            case brzaccVLNoiseFloorIndicationLastCalibrationResultNone:
            retVal="none(3)";
            break;
            default:
            retVal="unknown";
        }
        return retVal;
    }
    @com.melletec.meta.snmp.SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.30.3", type = 2)
    @Column(name = "nf_ind_last_calibr_res")
    @StateAttribute
    public Integer getBrzaccVLNoiseFloorIndicationLastCalibrationResult()
    {
        return brzaccVLNoiseFloorIndicationLastCalibrationResult;
    }
    public void setBrzaccVLNoiseFloorIndicationLastCalibrationResult(Integer val)
    {
        brzaccVLNoiseFloorIndicationLastCalibrationResult = val;
    }
    /**
     * Bandwidth codes equal the MHz figure in their names, with 0 meaning none, so the labels
     * repeat the number, e.g. 20 gives "bandwidth-20MHz(20)".
     */
    public static final int brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdthNone = 0;
    public static final int brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdthBw5Mhz = 5;
    public static final int brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdthBw10Mhz = 10
    ;
    public static final int brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdthBw20Mhz = 20
    ;
    public static final int brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdthBw40Mhz = 40
    ;
    private Integer brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdth;
    /**
     * bandwidth of the last successful calibration
     * @snmpParam OID 1.3.6.1.4.1.12394.1.1.6.30.4
     */
    public static String toStringBrzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdth(Integer
    type)
    {
        String retVal;
        // Only 0, 5, 10, 20 and 40 have labels; any other width, e.g. 15, returns "unknown", and
        // null throws on unboxing.
        switch(type)
        {
            case brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdthNone:
            retVal="none(0)";
            break;
            case brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdthBw5Mhz:
            retVal="bandwidth-5MHz(5)";
            break;
            case brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdthBw10Mhz:
            retVal="bandwidth-10MHz(10)";
            break;
            case brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdthBw20Mhz:
            retVal="bandwidth-20MHz(20)";
            break;
            case brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdthBw40Mhz:
            retVal="bandwidth-40MHz(40)";
            break;
            default:
            retVal="unknown";
        }
        return retVal;
    }
    /**
     * Stored value is the bandwidth code itself, e.g. 10 for the 10 MHz case, or 0 when no
     * successful calibration is recorded.
     */
    @com.melletec.meta.snmp.SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.30.4", type = 2)
    @Column(name = "nf_ind_last_succ_calibr_bwdth")
    @StateAttribute
    public Integer getBrzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdth()
    {
        return brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdth;
    }
    public void setBrzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdth(Integer val)
    {
        brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdth = val;
    }
    /**
     * Availability codes: 1 not calibrated, 2 factory only, 3 field only, 4 both factory and
     * field.
     */
    public static final int brzaccVLNoiseFloorIndicationCalibrationAvailabilityNotCalibrated = 1;
    public static final int brzaccVLNoiseFloorIndicationCalibrationAvailabilityFactoryOnly = 2;
    public static final int brzaccVLNoiseFloorIndicationCalibrationAvailabilityFieldOnly = 3;
    public static final int brzaccVLNoiseFloorIndicationCalibrationAvailabilityFactoryAndField = 4;
    private Integer brzaccVLNoiseFloorIndicationCalibrationAvailability;
    /**
     * availability of calibrations.
     * @snmpParam OID 1.3.6.1.4.1.12394.1.1.6.30.5
     */
    public static String toStringBrzaccVLNoiseFloorIndicationCalibrationAvailability(Integer type)
    {
        String retVal;
        // Codes 1 to 4 map to labels; other values give "unknown", and null throws on unboxing.
        switch(type)
        {
            case brzaccVLNoiseFloorIndicationCalibrationAvailabilityNotCalibrated:
            retVal="notCalibrated(1)";
            break;
            case brzaccVLNoiseFloorIndicationCalibrationAvailabilityFactoryOnly:
            retVal="factoryOnly(2)";
            break;
            case brzaccVLNoiseFloorIndicationCalibrationAvailabilityFieldOnly:
            retVal="fieldOnly(3)";
            break;
            case brzaccVLNoiseFloorIndicationCalibrationAvailabilityFactoryAndField:
            retVal="factoryAndField(4)";
            break;
            default:
            retVal="unknown";
        }
        return retVal;
    }
    @com.melletec.meta.snmp.SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.30.5", type = 2)
    @Column(name = "nf_ind_calibr_avail")
    @StateAttribute
    public Integer getBrzaccVLNoiseFloorIndicationCalibrationAvailability()
    {
        return brzaccVLNoiseFloorIndicationCalibrationAvailability;
    }
    public void setBrzaccVLNoiseFloorIndicationCalibrationAvailability(Integer val)
    {
        brzaccVLNoiseFloorIndicationCalibrationAvailability = val;
    }
    /**
     * Selector codes: 1 none, 2 field, 3 factory; field and factory swap places compared with the
     * availability codes, where they are 3 and 2.
     */
    public static final int brzaccVLNoiseFloorIndicationUseCalibrationNone = 1;
    public static final int brzaccVLNoiseFloorIndicationUseCalibrationFieldCalibration = 2;
    public static final int brzaccVLNoiseFloorIndicationUseCalibrationFactoryCalibration = 3;
    private Integer brzaccVLNoiseFloorIndicationUseCalibration;
    /**
     * select which calibration results are used.
     * @snmpParam OID 1.3.6.1.4.1.12394.1.1.6.30.6
     */
    public static String toStringBrzaccVLNoiseFloorIndicationUseCalibration(Integer type)
    {
        String retVal;
        // For example, 3 gives "factoryCalibration(3)", values outside 1 to 3 give "unknown", and
        // null throws on unboxing.
        switch(type)
        {
            case brzaccVLNoiseFloorIndicationUseCalibrationNone:
            retVal="none(1)";
            break;
            case brzaccVLNoiseFloorIndicationUseCalibrationFieldCalibration:
            retVal="fieldCalibration(2)";
            break;
            case brzaccVLNoiseFloorIndicationUseCalibrationFactoryCalibration:
            retVal="factoryCalibration(3)";
            break;
            default:
            retVal="unknown";
        }
        return retVal;
    }
    /**
     * Unlike the five indicators above, this selector is marked as a configuration attribute
     * rather than a state attribute.
     */
    @com.melletec.meta.snmp.SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.30.6", type = 2)
    @Column(name = "nf_ind_use_calibr")
    @ConfigAttribute
    public Integer getBrzaccVLNoiseFloorIndicationUseCalibration()
    {
        return brzaccVLNoiseFloorIndicationUseCalibration;
    }
    public void setBrzaccVLNoiseFloorIndicationUseCalibration(Integer val)
    {
        brzaccVLNoiseFloorIndicationUseCalibration = val;
    }

    @Override
    public String toString()
    {
        // Prints all six indicators as raw numbers rather than through the label helpers, e.g.
        // brzaccVLNoiseFloorIndicationRunCalibrationStatus=2; unset ones print as null, and each
        // entry ends in ", ", including the last one before "]".
        StringBuffer result =  new StringBuffer( getClass().getName() ).append('[');
        result.append("brzaccVLNoiseFloorIndicationRunCalibration=")
        .append(brzaccVLNoiseFloorIndicationRunCalibration +", ");
        result.append("brzaccVLNoiseFloorIndicationRunCalibrationStatus=")
        .append(brzaccVLNoiseFloorIndicationRunCalibrationStatus +", ");
        result.append("brzaccVLNoiseFloorIndicationLastCalibrationResult=")
        .append(brzaccVLNoiseFloorIndicationLastCalibrationResult +", ");
        result.append("brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdth=")
        .append(brzaccVLNoiseFloorIndicationLastSuccessfullCalibrationBandiwdth +", ");
        result.append("brzaccVLNoiseFloorIndicationCalibrationAvailability=")
        .append(brzaccVLNoiseFloorIndicationCalibrationAvailability +", ");
        result.append("brzaccVLNoiseFloorIndicationUseCalibration=")
        .append(brzaccVLNoiseFloorIndicationUseCalibration +", ");
        result.append( "]" );
        return result.toString();
    }
}
