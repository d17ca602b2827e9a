/*
 * Holds the three hidden-ESSID scalar values of one network resource configuration as a persisted
 * entity, and maps each one through its annotated getter to an SNMP OID and a config attribute. A
 * static block registers access handlers for the SNMP and VlConfigFileProtocol protocols when the
 * class is initialized. The SNMP handler rewrites an "na" AU option to null before it delegates
 * the update. The codes 1, 2 and 255 are named by constants and turned into text by two static
 * helpers, which toString uses for readable output.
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

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * <p>Scalar group of hidden ESSID parameters.</p>
 */

@Entity
public class VlHiddenESSIDParametersScalar extends ScalarMO {

    private static final long serialVersionUID = -636783018100569768L;

    private long id;
    /**
     * Owning configuration, stored through the nrConfigId join column declared on its getter.
     */
    private NetworkResourceConfiguration nrConfiguration;

    // SNMP&Config attributes
    private Integer brzaccVLAUHiddenESSIDOption; // Integer
    private Integer brzaccVLSUHiddenESSIDSupported; // Integer
    private Integer brzaccVLSUHiddenESSIDTimeout; // Integer

    // Enum brzaccVLAUHiddenESSIDOption
    public static final int BrzaccVLAUHiddenESSIDOptionEnable = 1;
    public static final int BrzaccVLAUHiddenESSIDOptionDisable = 2;
    /**
     * Code 255 is the "na" value; the SNMP update handler below compares the AU option against it.
     */
    public static final int BrzaccVLAUHiddenESSIDOptionNa = 255;

    /**
     * Used as field labels in toString; the values match the property names of the getters.
     */
    public static final String BRZACC_VLAU_HIDDEN_ESSID_OPTION = "brzaccVLAUHiddenESSIDOption";

    // Enum brzaccVLSUHiddenESSIDSupported
    public static final int BrzaccVLSUHiddenESSIDSupportedEnable = 1;
    public static final int BrzaccVLSUHiddenESSIDSupportedDisable = 2;
    public static final int BrzaccVLSUHiddenESSIDSupportedNa = 255;

    public static final String BRZACC_VLSU_HIDDEN_ESSID_SUPPORTED = "brzaccVLSUHiddenESSIDSupported";
    public static final String BRZACC_VLSU_HIDDEN_ESSID_TIMEOUT = "brzaccVLSUHiddenESSIDTimeout";

    static {
        // Runs once, when the class is initialized, so the handlers exist only after something has
        // loaded this class; each factory builds a new handler object on every createHandler call.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlHiddenESSIDParametersScalar.class,
                SNMP.class, new ManagedObjectAccessHandlerFactory<VlHiddenESSIDParametersScalar>() {
            public ManagedObjectAccessHandler<VlHiddenESSIDParametersScalar> createHandler() {
                return new DefaultManagedObjectAccessHandler<VlHiddenESSIDParametersScalar>(
                        VlHiddenESSIDParametersScalar.class) {
                    @Override
                    public void update(Equipment eq, MOAccessSession access, String networkResource,
                                       VlHiddenESSIDParametersScalar managedObject) throws MediationException {
                        // The "na" value is not written back to the device.
                        if(Integer.valueOf(BrzaccVLAUHiddenESSIDOptionNa).equals(managedObject.getBrzaccVLAUHiddenESSIDOption())) {
                            // This sets the field on the caller's own object, so after update
                            // returns, getBrzaccVLAUHiddenESSIDOption reads null rather than 255.
                            managedObject.setBrzaccVLAUHiddenESSIDOption(null);
                        }
                        super.update(eq, access, networkResource, managedObject);
                    }
                };
            }
        });
        // The config-file path uses VlConfigFileMOAccessHandler without the "na" rewrite, so a 255
        // option reaches that handler unchanged.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlHiddenESSIDParametersScalar.class,
                VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlHiddenESSIDParametersScalar>() {
                    public ManagedObjectAccessHandler<VlHiddenESSIDParametersScalar> createHandler() {
                        return new VlConfigFileMOAccessHandler<VlHiddenESSIDParametersScalar>(
                                VlHiddenESSIDParametersScalar.class);
                    }
                });
    }

    @Transient
    public String getRowKey() {
        // A constant key, so every instance of this scalar group reports the same row; @Transient
        // keeps it out of the table.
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
     * Many scalar rows may point at one configuration through the nrConfigId column.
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
     * @return AU option for hidden ESSID
     */
    @FiltersOn(filters = {@Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.2"}),
            @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})})
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.1.5.1", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLAUHiddenESSIDOption() {
        // The getter's filter annotations carry softwareVersion ">=5.2" and basicType values 1 or
        // 2, while the two SU getters carry 3 or 4, so the AU and SU attributes are tagged with
        // disjoint basicType sets.
        return brzaccVLAUHiddenESSIDOption;
    }

    public void setBrzaccVLAUHiddenESSIDOption(Integer brzaccVLAUHiddenESSIDOption) {
        this.brzaccVLAUHiddenESSIDOption = brzaccVLAUHiddenESSIDOption;
    }

    public static String toStringBrzaccVLAUHiddenESSIDOption(Integer value) {
        // Needed because switching on an Integer unboxes it, and a null would throw
        // NullPointerException.
        if(value == null) return null;

        String result = null;
        // For example, 2 gives "disable" and 255 gives "na".
        switch (value) {
            case BrzaccVLAUHiddenESSIDOptionEnable:
                result = "enable";
                break;
            case BrzaccVLAUHiddenESSIDOptionDisable:
                result = "disable";
                break;
            case BrzaccVLAUHiddenESSIDOptionNa:
                result = "na";
                break;
            default:
                // Any other code is kept visible rather than dropped, e.g. 7 gives
                // "!!undefined(7)".
                result = "!!undefined(" + value + ")";
        }
        return result;
    }

    /**
     * @return SU hidden ESSID support option
     */
    @FiltersOn(filters = {@Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.2"}),
            @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "3", "4"})})
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.1.5.2", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLSUHiddenESSIDSupported() {
        return brzaccVLSUHiddenESSIDSupported;
    }

    public void setBrzaccVLSUHiddenESSIDSupported(Integer brzaccVLSUHiddenESSIDSupported) {
        this.brzaccVLSUHiddenESSIDSupported = brzaccVLSUHiddenESSIDSupported;
    }

    public static String toStringBrzaccVLSUHiddenESSIDSupported(Integer value) {
        // Uses the same codes 1, 2 and 255 as the AU helper, with its own constants, so the two
        // mappings can diverge independently.
        if(value == null) return null;

        String result = null;
        switch (value) {
            case BrzaccVLSUHiddenESSIDSupportedEnable:
                result = "enable";
                break;
            case BrzaccVLSUHiddenESSIDSupportedDisable:
                result = "disable";
                break;
            case BrzaccVLSUHiddenESSIDSupportedNa:
                result = "na";
                break;
            default:
                result = "!!undefined(" + value + ")";
        }
        return result;
    }

    /**
     * @return hidden ESSID timeout
     */
    @FiltersOn(filters = {@Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.2"}),
            @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "3", "4"})})
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.1.5.3", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLSUHiddenESSIDTimeout() {
        // No text helper exists for the timeout, so toString prints the raw number.
        return brzaccVLSUHiddenESSIDTimeout;
    }

    public void setBrzaccVLSUHiddenESSIDTimeout(Integer brzaccVLSUHiddenESSIDTimeout) {
        this.brzaccVLSUHiddenESSIDTimeout = brzaccVLSUHiddenESSIDTimeout;
    }

    public String toString() {
        // StringBuffer starts with the fully qualified class name, so output identifies the
        // concrete class.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');

        result.append(BRZACC_VLAU_HIDDEN_ESSID_OPTION).append('=').append(
                toStringBrzaccVLAUHiddenESSIDOption(brzaccVLAUHiddenESSIDOption)).append(", ");
        result.append(BRZACC_VLSU_HIDDEN_ESSID_SUPPORTED).append('=').append(
                toStringBrzaccVLSUHiddenESSIDSupported(brzaccVLSUHiddenESSIDSupported)).append(", ");
        // The timeout goes in as an Integer object, so a null field prints as "null".
        result.append(BRZACC_VLSU_HIDDEN_ESSID_TIMEOUT).append('=').append(
                brzaccVLSUHiddenESSIDTimeout).append(", ");

        // For example, AU option 1, support 2 and timeout 30 give
        // "...VlHiddenESSIDParametersScalar[brzaccVLAUHiddenESSIDOption=enable,
        // brzaccVLSUHiddenESSIDSupported=disable, brzaccVLSUHiddenESSIDTimeout=30, ]".
        result.append(']');

        return result.toString();
    }
}
