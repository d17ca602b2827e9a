/*
 * Holds two noise-floor calculation settings, a mode and a forced value, as a single-row JPA
 * entity tied to a network resource configuration. A static initializer runs when the class is
 * initialized and registers a default access handler for SNMP and a config-file handler for the
 * config-file protocol. Both settings are exposed through getters that carry their scalar OIDs and
 * explicit column names. The static label helper turns a mode code into text for toString.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Noise floor calc parameters
 */
@Entity
public class VlNoiseFloorCalcParamScalar extends com.melletec.mo.snmp.ScalarMO{
    /**
     * Surrogate key generated by the persistence provider; getRowKey does not use it.
     */
    private long id;
    private com.melletec.mo.NetworkResourceConfiguration nrConfiguration;

    static {
        // The SNMP registration uses the generic default handler for this scalar, while the
        // config-file registration below uses the config-file handler; every createHandler call
        // returns a new instance.
        com.melletec.mo.ManagedObjectAccessHandlerRegistry.registerHandler(VlNoiseFloorCalcParamScalar.class,
                com.melletec.protocols.snmp.SNMP.class,
                new com.melletec.mo.ManagedObjectAccessHandlerFactory<VlNoiseFloorCalcParamScalar>() 
                {
                public com.melletec.mo.ManagedObjectAccessHandler<VlNoiseFloorCalcParamScalar> createHandler()
                {
                        return new com.melletec.mo.DefaultManagedObjectAccessHandler(
                                    VlNoiseFloorCalcParamScalar.class);
                }
                }
        );

        com.melletec.mo.ManagedObjectAccessHandlerRegistry.registerHandler(VlNoiseFloorCalcParamScalar.class,
                com.melletec.vl.configfile.VlConfigFileProtocol.class,
                new com.melletec.mo.ManagedObjectAccessHandlerFactory<VlNoiseFloorCalcParamScalar>()
                {   
                public com.melletec.mo.ManagedObjectAccessHandler<VlNoiseFloorCalcParamScalar> createHandler()
                {   
                        return new com.melletec.vl.configfile.VlConfigFileMOAccessHandler<VlNoiseFloorCalcParamScalar>(
                                VlNoiseFloorCalcParamScalar.class);
                }   
                }   
        );
    }

    @Transient
    public String getRowKey()
    {
        // Every instance reports the same constant key "0"; no attribute feeds it, unlike a table
        // row keyed by an index value.
        return "0";
    }

    /**
     * Define the surrogate key for MO object
     */
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId()
    {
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
        // Links this settings row to its owning configuration through the nrConfigId join column
        // declared on the getter.
        this.nrConfiguration = nrConfiguration;
    }
    /**
     * Mode codes 1 to 3 stand for automatic, forced and minimum level; the label helper maps
     * exactly these three.
     */
    public static final int BrzaccVLNoiseFloorCalculationModeAutomatic = 1;
    public static final int BrzaccVLNoiseFloorCalculationModeForced = 2;
    public static final int BrzaccVLNoiseFloorCalculationModeMinimumlevel = 3;
    /**
     * Property name used as the label for the mode in toString.
     */
    public static final String BRZACC_VL_NOISE_FLOOR_CALCULATION_MODE = "brzaccVLNoiseFloorCalculationMode";
    private Integer brzaccVLNoiseFloorCalculationMode;
    /**
     * @snmpParam OID 1.3.6.1.4.1.12394.1.1.6.29.1
     */

    @com.melletec.meta.snmp.SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.29.1", type = 2)
    @Column(name = "noise_floor_calc_mode")
    @ConfigAttribute
    public Integer getBrzaccVLNoiseFloorCalculationMode()
    {
        return brzaccVLNoiseFloorCalculationMode;
    }

    public void setBrzaccVLNoiseFloorCalculationMode( Integer brzaccVLNoiseFloorCalculationMode )
    {
        this.brzaccVLNoiseFloorCalculationMode = brzaccVLNoiseFloorCalculationMode;
    }
    public static String toStringBrzaccVLNoiseFloorCalculationMode(Integer inBrzaccVLNoiseFloorCalculationMode)
    {
        String result = null;
        // Null input returns null, so an unset mode prints as null in toString.
        if ( inBrzaccVLNoiseFloorCalculationMode == null)
        {
            return null;
        }
        switch ( inBrzaccVLNoiseFloorCalculationMode.intValue() )
        {
            case BrzaccVLNoiseFloorCalculationModeAutomatic:
                result = "automatic(1)";
            break;
            case BrzaccVLNoiseFloorCalculationModeForced:
                result = "forced(2)";
            break;
            case BrzaccVLNoiseFloorCalculationModeMinimumlevel:
                result = "minimumlevel(3)";
            break;
            // Unknown codes keep their number, e.g. 7 gives "!!undefined(7)".
            default: result = "!!undefined("+inBrzaccVLNoiseFloorCalculationMode+")";
        }
        return result;
    }


    public static final String BRZACC_VL_NOISE_FLOOR_FORCED_VALUE = "brzaccVLNoiseFloorForcedValue";
    /**
     * Plain integer with no code constants and no label helper; toString prints it as it is.
     */
    private Integer brzaccVLNoiseFloorForcedValue;
    /**
     * @snmpParam OID 1.3.6.1.4.1.12394.1.1.6.29.2
     */

    @Column(name = "noise_floor_forced_val")
    @com.melletec.meta.snmp.SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.29.2", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNoiseFloorForcedValue()
    {
        return brzaccVLNoiseFloorForcedValue;
    }

    public void setBrzaccVLNoiseFloorForcedValue( Integer brzaccVLNoiseFloorForcedValue )
    {
        this.brzaccVLNoiseFloorForcedValue = brzaccVLNoiseFloorForcedValue;
    }

    @Override
    public String toString()
    {
        // Output looks like ClassName[brzaccVLNoiseFloorCalculationMode=forced(2),
        // brzaccVLNoiseFloorForcedValue=5, ]; the mode goes through the label helper while the
        // value is printed raw, and an unset value prints as null.
        StringBuffer result =  new StringBuffer( getClass().getName() ).append('[');
        result.append(BRZACC_VL_NOISE_FLOOR_CALCULATION_MODE + "=")
              .append(toStringBrzaccVLNoiseFloorCalculationMode(brzaccVLNoiseFloorCalculationMode) +", ");
        result.append(BRZACC_VL_NOISE_FLOOR_FORCED_VALUE + "=")
              .append(brzaccVLNoiseFloorForcedValue +", ");
        result.append( "]" );
        return result.toString();
    }
}
