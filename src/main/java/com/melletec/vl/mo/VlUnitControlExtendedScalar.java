/*
 * Models the single set-defaults request code as a persisted scalar managed object attached to a
 * network resource configuration. Loading the class registers handler factories for SNMP and for
 * the config-file protocol. The constants list the six request codes, 0 through 5, and
 * toStringBrzaccVLSetDefaults turns a code into its name. Unlike the UDP command scalar, the SNMP
 * handler here has no fetch override, so a fetched code stays on the object.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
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

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Scalar 1.3.6.1.4.1.12394.1.1.2.2
 * <p>
 * Requests restoring default settings.
 *
 */
@Entity
public class VlUnitControlExtendedScalar extends ScalarMO {

    /**
     * Database key from the persistence provider, with no SNMP mapping.
     */
    private long id;
    private NetworkResourceConfiguration nrConfiguration;
    /**
     * Request code; null until read or set, while 0 means that no default setting was requested.
     */
    private Integer brzaccVLSetDefaults;
    /**
     * Declared in a different order from their values; the mapper below lists them by value from 0
     * to 5.
     */
    public static final int BrzaccVLSetDefaultsCancelCurrentPendingRequest = 5;
    public static final int BrzaccVLSetDefaultsCompleteFactory = 1;
    public static final int BrzaccVLSetDefaultsCompleteOperator = 3;
    public static final int BrzaccVLSetDefaultsNoDefaultSettingRequested = 0;
    public static final int BrzaccVLSetDefaultsPartialFactory = 2;
    public static final int BrzaccVLSetDefaultsPartialOperator = 4;

    static {
        // Stock handler with no fetch override, so the code read from the device stays on the
        // object.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlUnitControlExtendedScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlUnitControlExtendedScalar>() {
            public ManagedObjectAccessHandler<VlUnitControlExtendedScalar> createHandler() {
                return new DefaultManagedObjectAccessHandler<VlUnitControlExtendedScalar>(VlUnitControlExtendedScalar.class);
            }
        });

        // Config-file access uses the generic config-file handler for this class.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlUnitControlExtendedScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlUnitControlExtendedScalar>() {
            public ManagedObjectAccessHandler<VlUnitControlExtendedScalar> createHandler() {
                return new VlConfigFileMOAccessHandler<VlUnitControlExtendedScalar>(VlUnitControlExtendedScalar.class);
            }
        });
    }

    /**
     * Transient constant key, because the scalar has only one instance per configuration.
     */
    @Transient
    public String getRowKey() {
        return "0";
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    /**
     * The OID is the scalar OID from the class comment itself, not a child of it.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.2.2", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLSetDefaults() {
        return brzaccVLSetDefaults;
    }

    public void setBrzaccVLSetDefaults(Integer brzaccVLSetDefaults) {
        this.brzaccVLSetDefaults = brzaccVLSetDefaults;
    }

    /**
     * Maps a request code to its name: 3 gives "completeOperator", 6 gives "!!undefined(6)", and
     * null gives null.
     */
    public static String toStringBrzaccVLSetDefaults(Integer value) {
        String result = null;
        if (value == null) {
            return null;
        }

        switch (value.intValue()) {
            // Zero has its own name, so a zero code prints as "noDefaultSettingRequested" rather
            // than falling to the undefined case.
            case (0):
                result = "noDefaultSettingRequested";
                break;
            case (1):
                result = "completeFactory";
                break;
            case (2):
                result = "partialFactory";
                break;
            case (3):
                result = "completeOperator";
                break;
            case (4):
                result = "partialOperator";
                break;
            case (5):
                result = "cancelCurrentPendingRequest";
                break;
            default:
                result = "!!undefined(" + value + ")";
                break;
        }
        return result;
    }

    @Override
    public String toString() {
        // Prints the raw code, for example "brzaccVLSetDefaults=2", rather than the name from
        // toStringBrzaccVLSetDefaults.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
        result.append("brzaccVLSetDefaults=").append(brzaccVLSetDefaults).append(", ");
        result.append("]");
        return result.toString();
    }
}
