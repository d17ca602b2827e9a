/*
 * Holds one persisted set of scalar SNMP settings and states for a VL air interface and registers
 * how that set is read and written for two protocols. Each getter carries its SNMP OID, an
 * optional filter keyed on basicType, and a config or state marker, and the static toString
 * helpers turn enumerated codes into labels. On class load, the static block registers an SNMP
 * handler and a config-file handler for the class. Before the default SNMP update runs, the
 * handler compares the equipment software version with 5.1 and fetches power-range rows from the
 * old or new table. It takes the highest parsed maximum, then clears the transmit power if it is
 * above that maximum and clears the antenna gain if its change state is notSupported(2). Both
 * steps change the managed object in place, so they must finish before super.update sees it.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.ExactMatchFilter;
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
import com.melletec.model.Equipment;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.util.version.VersionFactory;
import com.melletec.validation.WeakRange;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;
import com.melletec.vl.model.VlEquipment;

import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Scalar MIB objects of the VL air interface, stored as an entity.
 * 
 * Before an SNMP update the transmit power is dropped if it exceeds the highest
 * supported maximum transmit power, and the antenna gain is dropped if
 * brzaccVLAntennaGainChange is notSupported(2).
 */

@Entity
public class VlAirInterfaceScalar extends ScalarMO
{
    private static final long serialVersionUID = 55322689954477891L;
    /**
     * Only attribute requested from VlTransmitPowerEntry rows when the equipment is older than
     * 5.1; getMaxTx parses its third token.
     */
    private static final String BRZACC_V_L_MAXIMUM_TX_POWER_RANGE = "brzaccVLMaximumTxPowerRange";
    /**
     * Counterpart of the constant above, requested from VlNewTransmitPowerEntry rows for software
     * 5.1 and later.
     */
    private static final String BRZACC_V_L_NEW_MAXIMUM_TX_POWER_RANGE = "brzaccVLNewMaximumTxPowerRange";
    private long id;
    /**
     * Owning network resource configuration, mapped many-to-one through the nrConfigId join column
     * on getNRConfiguration.
     */
    private NetworkResourceConfiguration nrConfiguration;
    /**
     * Values are boxed so that null means no value; the SNMP handler relies on this when it tests
     * transmit power and antenna gain change for null.
     */
    private Integer brzaccVLMaximumCellRadiusAUBU;
    private Integer brzaccVLMaximumCellRadiusSURB;
    private Integer brzaccVLAIFS;
    private Integer brzaccVLWirelessTrapThreshold;
    private Integer brzaccVLMaxNumOfAssociations;
    private Integer brzaccVLScanningMode;
    private String brzaccVLAntennaGain;
    private Integer brzaccVLAntennaGainChange;
    private Integer brzaccVLMaxNumOfAssociationsLimit;
    private Integer brzaccVLTxControl;
    private Integer brzaccVLLostBeaconsWatchdogThreshold;
    private Integer brzaccVLTransmitPower;
    private Integer brzaccVLMaximumTxPower;
    /**
     * Attribute-name constants like this one serve as the labels in toString.
     */
    public static final String  BRZACC_VL_MAXIMUM_CELL_RADIUS_AUBU = "brzaccVLMaximumCellRadiusAUBU";

    /**
     * Shares OID 1.3.6.1.4.1.12394.1.1.6.2 with the SURB getter; the two differ only in filter
     * values ("1","2" here, "3","4" there) and in being a config rather than a state attribute.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.2",type= 2)
    @Filter(filterClass=MultipleMatchFilter.class, values={"basicType","1","2"})
    @ConfigAttribute
    public Integer getBrzaccVLMaximumCellRadiusAUBU() 
    {
        return brzaccVLMaximumCellRadiusAUBU;
    }

    public void setBrzaccVLMaximumCellRadiusAUBU(Integer brzaccVLMaximumCellRadiusAUBU) 
    {
        this.brzaccVLMaximumCellRadiusAUBU = brzaccVLMaximumCellRadiusAUBU;
    }
    public static final String  BRZACC_VL_MAXIMUM_CELL_RADIUS_SURB = "brzaccVLMaximumCellRadiusSURB";


    /**
     * Same OID as the AUBU getter but filtered on "3","4" and marked as state, not config.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.2",type= 2)
    @Filter(filterClass=MultipleMatchFilter.class, values={"basicType","3","4"})
    @StateAttribute
    public Integer getBrzaccVLMaximumCellRadiusSURB() 
    {
        return brzaccVLMaximumCellRadiusSURB;
    }

    public void setBrzaccVLMaximumCellRadiusSURB(Integer brzaccVLMaximumCellRadiusSURB) 
    {
        this.brzaccVLMaximumCellRadiusSURB = brzaccVLMaximumCellRadiusSURB;
    }
    /**
     * Codes recognised by toStringBrzaccVLAIFS; only these two get a named label.
     */
    public static final int  BrzaccVLAIFSOneSlot = 1;
    public static final int  BrzaccVLAIFSTwoSlots = 2;
    public static final String  BRZACC_VLAIFS = "brzaccVLAIFS";


    /**
     * The weak range admits 1 to 50, but only 1 and 2 have names, so a stored 5 renders as
     * "!!undefined(5)" in toStringBrzaccVLAIFS.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.3",type= 2)
    @WeakRange(min=1, max=50)
    @Filter(filterClass=MultipleMatchFilter.class, values={"basicType","1","3"})
    @ConfigAttribute
    public Integer getBrzaccVLAIFS() 
    {
        return brzaccVLAIFS;
    }

    public void setBrzaccVLAIFS(Integer brzaccVLAIFS) 
    {
        this.brzaccVLAIFS = brzaccVLAIFS;
    }

    /**
     * Maps 1 to "oneSlot(1)", 2 to "twoSlots(2)", and any other code n to "!!undefined(n)";
     * toString prints AIFS raw and does not call this helper.
     */
    public static String toStringBrzaccVLAIFS(Integer value) 
    {
        String result = null;
        // Switching on a null Integer would unbox it and throw NullPointerException, so null
        // returns early.
        if (value == null) return null;
        switch (value) 
        {
        case 1:
            result = "oneSlot(1)";
            break;
        case 2:
            result = "twoSlots(2)";
            break;
        default:
            result = "!!undefined("+value+")";
            break;
        }
        return(result);
    }

    public static final String  BRZACC_VL_WIRELESS_TRAP_THRESHOLD = "brzaccVLWirelessTrapThreshold";


    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.4",type= 2)
    @Filter(filterClass=MultipleMatchFilter.class, values={"basicType","1","2"})
    @ConfigAttribute
    public Integer getBrzaccVLWirelessTrapThreshold() 
    {
        return brzaccVLWirelessTrapThreshold;
    }

    public void setBrzaccVLWirelessTrapThreshold(Integer brzaccVLWirelessTrapThreshold) 
    {
        this.brzaccVLWirelessTrapThreshold = brzaccVLWirelessTrapThreshold;
    }
    public static final String  BRZACC_VL_MAX_NUM_OF_ASSOCIATIONS = "brzaccVLMaxNumOfAssociations";


    /**
     * Uses the MultipleMatchFilter with basicType "1" alone, whereas the limit getter below uses
     * ExactMatchFilter for the same value.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.10",type= 2)
    @Filter(filterClass=MultipleMatchFilter.class, values={"basicType","1"})
    @ConfigAttribute
    public Integer getBrzaccVLMaxNumOfAssociations() 
    {
        return brzaccVLMaxNumOfAssociations;
    }

    public void setBrzaccVLMaxNumOfAssociations(Integer brzaccVLMaxNumOfAssociations) 
    {
        this.brzaccVLMaxNumOfAssociations = brzaccVLMaxNumOfAssociations;
    }
    /**
     * Codes recognised by toStringBrzaccVLScanningMode.
     */
    public static final int  BrzaccVLScanningModePassive = 1;
    public static final int  BrzaccVLScanningModeActive = 2;
    public static final String  BRZACC_VL_SCANNING_MODE = "brzaccVLScanningMode";


    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.16",type= 2)
    @Filter(filterClass=MultipleMatchFilter.class, values={"basicType","3","4"})
    @ConfigAttribute
    public Integer getBrzaccVLScanningMode() 
    {
        return brzaccVLScanningMode;
    }

    public void setBrzaccVLScanningMode(Integer brzaccVLScanningMode) 
    {
        this.brzaccVLScanningMode = brzaccVLScanningMode;
    }

    /**
     * Unlike the other helpers, the named labels carry no "(n)" suffix; unknown codes still render
     * as "!!undefined(n)".
     */
    public static String toStringBrzaccVLScanningMode(Integer value) 
    {
        String result = null;
        if (value == null) return null;
        switch (value) 
        {
        case 1:
            result = "scanningModePassive";
            break;
        case 2:
            result = "scanningModeActive";
            break;
        default:
            result = "!!undefined("+value+")";
            break;
        }
        return(result);
    }
    public static final String  BRZACC_VL_ANTENNA_GAIN = "brzaccVLAntennaGain";


    /**
     * Only String attribute in the class, with an SNMP type code unlike the others; the SNMP
     * handler may null it before an update.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.17",type= -128)
    @ConfigAttribute
    public String getBrzaccVLAntennaGain() 
    {
        return brzaccVLAntennaGain;
    }

    public void setBrzaccVLAntennaGain(String brzaccVLAntennaGain) 
    {
        this.brzaccVLAntennaGain = brzaccVLAntennaGain;
    }
    public static final int  BrzaccVLAntennaGainChangeSupported = 1;
    public static final int  BrzaccVLAntennaGainChangeNotSupported = 2;
    public static final String  BRZACC_VL_ANTENNA_GAIN_CHANGE = "brzaccVLAntennaGainChange";


    /**
     * Its OID lies under 1.1.1 rather than the 1.1.6 branch of the other attributes;
     * configureAntennaGain reads this state to decide whether the gain is sent.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.1.19",type= 2)
    @StateAttribute
    public Integer getBrzaccVLAntennaGainChange() 
    {
        return brzaccVLAntennaGainChange;
    }

    public void setBrzaccVLAntennaGainChange(Integer brzaccVLAntennaGainChange) 
    {
        this.brzaccVLAntennaGainChange = brzaccVLAntennaGainChange;
    }

    /**
     * Maps 1 to "supported(1)", 2 to "notSupported(2)", others to "!!undefined(n)"; null gives
     * null.
     */
    public static String toStringBrzaccVLAntennaGainChange(Integer value) 
    {
        String result = null;
        if (value == null) return null;
        switch (value) 
        {
        case 1:
            result = "supported(1)";
            break;
        case 2:
            result = "notSupported(2)";
            break;
        default:
            result = "!!undefined("+value+")";
            break;
        }
        return(result);
    }
    public static final String  BRZACC_VL_MAX_NUM_OF_ASSOCIATIONS_LIMIT = "brzaccVLMaxNumOfAssociationsLimit";


    /**
     * Column name is set explicitly, so renaming the property does not rename the database column.
     */
    @Column(name="max_num_asoc_limit")
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.19",type= 2)
    @Filter(filterClass=ExactMatchFilter.class, values={"basicType","1"})
    @StateAttribute
    public Integer getBrzaccVLMaxNumOfAssociationsLimit() 
    {
        return brzaccVLMaxNumOfAssociationsLimit;
    }

    public void setBrzaccVLMaxNumOfAssociationsLimit(Integer brzaccVLMaxNumOfAssociationsLimit) 
    {
        this.brzaccVLMaxNumOfAssociationsLimit = brzaccVLMaxNumOfAssociationsLimit;
    }
    /**
     * Three codes, matched by toStringBrzaccVLTxControl.
     */
    public static final int  BrzaccVLTxControlOn = 1;
    public static final int  BrzaccVLTxControlOff = 2;
    public static final int  BrzaccVLTxControlEthernetStatusControl = 3;
    public static final String  BRZACC_VL_TX_CONTROL = "brzaccVLTxControl";


    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.21",type= 2)
    @Filter(filterClass=MultipleMatchFilter.class, values={"basicType","1","2"})
    @ConfigAttribute
    public Integer getBrzaccVLTxControl() 
    {
        return brzaccVLTxControl;
    }

    public void setBrzaccVLTxControl(Integer brzaccVLTxControl) 
    {
        this.brzaccVLTxControl = brzaccVLTxControl;
    }

    /**
     * Maps 1, 2 and 3 to "On", "Off" and "EthernetStatusControl"; other codes give
     * "!!undefined(n)".
     */
    public static String toStringBrzaccVLTxControl(Integer value) 
    {
        String result = null;
        if (value == null) return null;
        switch (value) 
        {
        case 1:
            result = "On";
            break;
        case 2:
            result = "Off";
            break;
        case 3:
            result = "EthernetStatusControl";
            break;
        default:
            result = "!!undefined("+value+")";
            break;
        }
        return(result);
    }
    public static final String  BRZACC_VL_LOST_BEACONS_WATCHDOG_THRESHOLD = "brzaccVLLostBeaconsWatchdogThreshold";


    /**
     * Explicit column name lost_beacon_threshold keeps the database column independent of the long
     * property name.
     */
    @Column(name="lost_beacon_threshold")
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.22",type= 2)
    @Filter(filterClass=MultipleMatchFilter.class, values={"basicType","1","2"})
    @ConfigAttribute
    public Integer getBrzaccVLLostBeaconsWatchdogThreshold() 
    {
        return brzaccVLLostBeaconsWatchdogThreshold;
    }

    public void setBrzaccVLLostBeaconsWatchdogThreshold(Integer brzaccVLLostBeaconsWatchdogThreshold) 
    {
        this.brzaccVLLostBeaconsWatchdogThreshold = brzaccVLLostBeaconsWatchdogThreshold;
    }
    public static final String  BRZACC_VL_TRANSMIT_POWER = "brzaccVLTransmitPower";


    /**
     * No filter applies; configureMaxTxPower compares this value with the largest range maximum
     * before every SNMP update.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.23",type= 2)
    @ConfigAttribute
    public Integer getBrzaccVLTransmitPower() 
    {
        return brzaccVLTransmitPower;
    }

    public void setBrzaccVLTransmitPower(Integer brzaccVLTransmitPower) 
    {
        this.brzaccVLTransmitPower = brzaccVLTransmitPower;
    }
    public static final String  BRZACC_VL_MAXIMUM_TX_POWER = "brzaccVLMaximumTxPower";


    /**
     * configureMaxTxPower does not use this stored value; it derives its limit from freshly
     * fetched power-range rows.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.24",type= 2)
    @Filter(filterClass=MultipleMatchFilter.class, values={"basicType","3","4"})
    @ConfigAttribute
    public Integer getBrzaccVLMaximumTxPower() 
    {
        return brzaccVLMaximumTxPower;
    }

    public void setBrzaccVLMaximumTxPower(Integer brzaccVLMaximumTxPower) 
    {
        this.brzaccVLMaximumTxPower = brzaccVLMaximumTxPower;
    }




    /**
     * Runs once when the class is initialised, so both handlers are in the registry only after
     * VlAirInterfaceScalar has been loaded.
     */
    static 
    {
        // Each createHandler call returns a new handler instance, so no state carries over between
        // handlers.
        ManagedObjectAccessHandlerRegistry.registerHandler(
                VlAirInterfaceScalar.class,
                SNMP.class,
                new ManagedObjectAccessHandlerFactory<VlAirInterfaceScalar>() 
                {
                    public ManagedObjectAccessHandler<VlAirInterfaceScalar> createHandler() 
                    {
                        // Anonymous subclass that overrides only update; other operations keep the
                        // default behaviour.
                        return new DefaultManagedObjectAccessHandler<VlAirInterfaceScalar>(VlAirInterfaceScalar.class)
                        {   
                            @Override
                            public void update(Equipment eq, MOAccessSession access, String networkResource,
                                               VlAirInterfaceScalar managedObject) throws MediationException 
                            {

                                // The cast requires a VlEquipment and throws ClassCastException
                                // for any other Equipment. A version such as 5.0 gives true and
                                // selects the legacy power table.
                                boolean isOlderThanSW51 = ((VlEquipment)eq).getSoftwareVersion().isOlderThan(VersionFactory
                                        .getInstance().createVersion("5.1"));
                                

                                // Both adjustments mutate managedObject before super.update, so
                                // the default handler receives any nulled power or gain.
                                // Reordering them after the call would leave the values unadjusted
                                // for it.
                                configureMaxTxPower(isOlderThanSW51, access, managedObject);
                                configureAntennaGain(managedObject);

                                super.update(eq, access, networkResource, managedObject);

                            }

                            // Uses a state value already present on the managed object rather than
                            // querying the device, so that field must be populated by the caller.
                            private void configureAntennaGain(VlAirInterfaceScalar managedObject) 
                            {
                                // A null brzaccVLAntennaGainChange keeps the gain. The constant
                                // is boxed to Integer 2 for equals, so only
                                // notSupported(2) clears the gain.
                                if(Integer.valueOf(BrzaccVLAntennaGainChangeNotSupported).equals(managedObject.getBrzaccVLAntennaGainChange()))
                                {
                                    managedObject.setBrzaccVLAntennaGain(null);
                                }
                            }

                            // Fetches the power-range rows for the version's table, reduces them
                            // to one maximum with getMaxTx, and clears an over-limit transmit
                            // power.
                            private void configureMaxTxPower(boolean isOlderThanSW51, MOAccessSession access,
                                                             VlAirInterfaceScalar managedObject) throws MediationException 
                            {
                                // Only one of the two collections is filled; getMaxTx works out
                                // which one from the argument that is non-null.
                                Collection<VlTransmitPowerEntry> transmitPowerInstances = null;
                                Collection<VlNewTransmitPowerEntry> transmitPowerInstances51 = null;
                                Integer maxTx = null;
                                if (isOlderThanSW51)
                                {
                                    // Asks the session for VlTransmitPowerEntry rows, requesting
                                    // only the range attribute named by the constant.
                                    transmitPowerInstances = access.fetchObject(
                                                                                                   null,
                                                                                                   VlTransmitPowerEntry.class,
                                                                                                   new String[]
                                                                                                   { BRZACC_V_L_MAXIMUM_TX_POWER_RANGE },
                                                                                                   "");

                                    // Passing the legacy rows as the first argument makes getMaxTx
                                    // take its first loop.
                                    maxTx = getMaxTx(transmitPowerInstances, null);
                                }
                                else
                                {
                                    transmitPowerInstances51 = access.fetchObject(
                                                                                                   null,
                                                                                                   VlNewTransmitPowerEntry.class,
                                                                                                   new String[]
                                                                                                   { BRZACC_V_L_NEW_MAXIMUM_TX_POWER_RANGE },
                                                                                                   "");

                                    // A null first argument sends getMaxTx to its else branch,
                                    // which reads the new-table attribute.
                                    maxTx = getMaxTx(null, transmitPowerInstances51);
                                }


                               
                                // A null transmit power is left as it is. A power equal to the
                                // maximum is kept; only a strictly greater one is cleared.
                                if (managedObject.getBrzaccVLTransmitPower() != null
                                        && managedObject.getBrzaccVLTransmitPower() > maxTx)
                                {
                                    // Example: row maxima of 18 and 25 give maxTx 25. A transmit
                                    // power of 27 is cleared here, while 25 stays.
                                    managedObject.setBrzaccVLTransmitPower(null);
                                }
                            }

                            // The maximum of each power range is its third space-separated token
                            private Integer getMaxTx(Collection<VlTransmitPowerEntry> transmitPowerInstances,
                                                     Collection<VlNewTransmitPowerEntry> transmitPowerInstances51) 
                            {
                                // Holds one parsed maximum per fetched row, in fetch order.
                                ArrayList<Integer> maxTxPerLevel = new ArrayList<Integer>();
                                String[] strsplit;
                                if(null != transmitPowerInstances)
                                {
                                    for (VlTransmitPowerEntry transmitPowerInstance : transmitPowerInstances)
                                    {
                                        String str = transmitPowerInstance.getBrzaccVLMaximumTxPowerRange();
                                        
                                        // Splitting on a single space means doubled spaces produce
                                        // empty tokens that shift the index. Fewer than three
                                        // tokens throws ArrayIndexOutOfBoundsException, and a
                                        // non-numeric third token throws NumberFormatException.
                                        strsplit = str.split(" ");
                                        maxTxPerLevel.add(Integer.parseInt(strsplit[2]));
                                        
                                    }
                                }
                                else
                                {
                                    // Same parsing as the legacy loop, applied to the new-table
                                    // range attribute.
                                    for (VlNewTransmitPowerEntry transmitPowerInstance : transmitPowerInstances51)
                                    {
                                        String str = transmitPowerInstance.getBrzaccVLNewMaximumTxPowerRange();
                                        
                                        strsplit = str.split(" ");
                                        maxTxPerLevel.add(Integer.parseInt(strsplit[2]));
                                    } 
                                }
                                
                                
                                // Seeding from the first element requires at least one row; an
                                // empty result throws IndexOutOfBoundsException here.
                                Integer maxTx =  maxTxPerLevel.get(0);
                                
                                // Linear scan for the largest value; for maxima 18, 25 and 21 it
                                // returns 25. Comparing the seed with itself first changes
                                // nothing.
                                for (Integer i : maxTxPerLevel)
                                {
                                    // Both operands are unboxed for the comparison; the list holds
                                    // only parsed ints, so neither is null.
                                    if(i > maxTx)
                                    {
                                        maxTx = i;
                                    }
                                }
                                return maxTx;
                            }
                        };
                    }
                }
        );

        // The config-file protocol gets VlConfigFileMOAccessHandler directly, with none of the
        // SNMP power or gain adjustments.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlAirInterfaceScalar.class, VlConfigFileProtocol.class,
          new ManagedObjectAccessHandlerFactory<VlAirInterfaceScalar>()
          {
                public ManagedObjectAccessHandler<VlAirInterfaceScalar> createHandler()
                {
                  return new VlConfigFileMOAccessHandler<VlAirInterfaceScalar>(VlAirInterfaceScalar.class);
                }
          });
    }


    @Transient
    public String getRowKey()
    {
        return "0";
    }

    /**
     * Primary key assigned by the persistence provider with the AUTO strategy; it stays 0 until
     * then, since the field is a primitive long.
     */
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() 
    {
        return id;
    }

    public void setId(long id) 
    {
        this.id = id;
    }


    /**
     * Many-to-one link stored in the nrConfigId column.
     */
    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() 
    {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration)
    {
        this.nrConfiguration = nrConfiguration;
    }

    @Override
    public String toString()
    {
        // StringBuffer starts with the fully qualified class name followed by "[".
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
        result.append(BRZACC_VL_MAXIMUM_CELL_RADIUS_AUBU).append('=').append(brzaccVLMaximumCellRadiusAUBU).append(", ");
        result.append(BRZACC_VL_MAXIMUM_CELL_RADIUS_SURB).append('=').append(brzaccVLMaximumCellRadiusSURB).append(", ");
        // AIFS is appended as its raw number, and a null field prints as "null".
        result.append(BRZACC_VLAIFS).append('=').append(brzaccVLAIFS).append(", ");
        result.append(BRZACC_VL_WIRELESS_TRAP_THRESHOLD).append('=').append(brzaccVLWirelessTrapThreshold).append(", ");
        result.append(BRZACC_VL_MAX_NUM_OF_ASSOCIATIONS).append('=').append(brzaccVLMaxNumOfAssociations).append(", ");
        // Scanning mode, antenna gain change and Tx control go through their toString helpers, so
        // code 2 prints as "scanningModeActive", "notSupported(2)" or "Off".
        result.append(BRZACC_VL_SCANNING_MODE).append('=').append(toStringBrzaccVLScanningMode(brzaccVLScanningMode)).append(", ");
        // The label is the literal "brzaccVLAntennaGainRW", not the BRZACC_VL_ANTENNA_GAIN
        // constant.
        result.append("brzaccVLAntennaGainRW").append('=').append(brzaccVLAntennaGain).append(", ");
        result.append(BRZACC_VL_ANTENNA_GAIN_CHANGE).append('=').append(toStringBrzaccVLAntennaGainChange(brzaccVLAntennaGainChange)).append(", ");
        result.append(BRZACC_VL_MAX_NUM_OF_ASSOCIATIONS_LIMIT).append('=').append(brzaccVLMaxNumOfAssociationsLimit).append(", ");
        result.append(BRZACC_VL_TX_CONTROL).append('=').append(toStringBrzaccVLTxControl(brzaccVLTxControl)).append(", ");
        result.append(BRZACC_VL_LOST_BEACONS_WATCHDOG_THRESHOLD).append('=').append(brzaccVLLostBeaconsWatchdogThreshold).append(", ");
        result.append(BRZACC_VL_TRANSMIT_POWER).append('=').append(brzaccVLTransmitPower).append(", ");
        result.append(BRZACC_VL_MAXIMUM_TX_POWER).append('=').append(brzaccVLMaximumTxPower).append(", ");
        // Every entry, including the last, ends with ", ", so the text closes as
        // "…brzaccVLMaximumTxPower=20, ]".
        result.append("]");
        return result.toString();
    }
}
