/*
 * Models the UDP port range commands (add, delete and delete-all) as a persisted scalar managed
 * object attached to a network resource configuration. Each getter carries the OID the SNMP layer
 * uses for it. Loading the class registers two handler factories, one keyed on SNMP and one on the
 * config-file protocol. The SNMP handler runs the default fetch and then sets all three command
 * values to null on every returned object, so a fetched instance never carries a command value
 * back.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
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

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Scalars under 1.3.6.1.4.1.12394.1.1.7.10.3.2
 * <p>
 * Commands to add and delete UDP port ranges.
 *
 */
@Entity
public class VlUdpPortRangeCommandScalar extends ScalarMO {

    private long id;
    /**
     * Owning configuration, mapped many-to-one through the nrConfigId join column.
     */
    private NetworkResourceConfiguration nrConfiguration;
    private String brzaccVLUdpPortRangeAdd;
    private String brzaccVLUdpPortRangeDelete;
    /**
     * Integer rather than int so that null can stand for no command; the SNMP fetch handler puts
     * it back to null.
     */
    private Integer brzaccVLUdpPortRangeDeleteAll;
    /**
     * Match the bean property names of the getters below.
     */
    public static final String BRZACC_VL_UDP_PORT_RANGE_ADD = "brzaccVLUdpPortRangeAdd";
    public static final String BRZACC_VL_UDP_PORT_RANGE_DELETE = "brzaccVLUdpPortRangeDelete";
    /**
     * The two values toStringBrzaccVLUdpPortRangeDeleteAll names: 1 is deleteAll and 2 is
     * cancelOperation.
     */
    public static final int BrzaccVLUdpPortRangeDeleteAllDeleteAll = 1;
    public static final int BrzaccVLUdpPortRangeDeleteAllCancelOperation = 2;
    public static final String BRZACC_VL_UDP_PORT_RANGE_DELETE_ALL = "brzaccVLUdpPortRangeDeleteAll";

    static {
        // Runs in the static initializer, so the registration takes effect the first time this
        // class is initialised.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlUdpPortRangeCommandScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlUdpPortRangeCommandScalar>() {
            public ManagedObjectAccessHandler<VlUdpPortRangeCommandScalar> createHandler() {
                return new DefaultManagedObjectAccessHandler<VlUdpPortRangeCommandScalar>(VlUdpPortRangeCommandScalar.class) {
                    // Only fetch is overridden; every other operation keeps the default handler's
                    // behaviour.
                    @Override
                    public List<VlUdpPortRangeCommandScalar> fetch(Equipment eq,
                            MOAccessSession access, String networkResource,
                            String instanceQuery) throws MediationException {
                        // The default handler does the actual read; the loop below only changes
                        // what it returns.
                        List<VlUdpPortRangeCommandScalar> result = super.fetch(eq, access, networkResource, instanceQuery);
                        // command values are not kept after a fetch
                        if (null != result) {
                            for (VlUdpPortRangeCommandScalar cmdScalar : result) {
                                // All three command fields are cleared on each object, including
                                // any values the default fetch filled in.
                                cmdScalar.setBrzaccVLUdpPortRangeAdd(null);
                                cmdScalar.setBrzaccVLUdpPortRangeDelete(null);
                                cmdScalar.setBrzaccVLUdpPortRangeDeleteAll(null);
                            }
                        }
                        return result;

                    }
                };
            }
        });

        // Config-file access uses the generic config-file handler with no override, so no clearing
        // step is added for that protocol.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlUdpPortRangeCommandScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlUdpPortRangeCommandScalar>() {
            public ManagedObjectAccessHandler<VlUdpPortRangeCommandScalar> createHandler() {
                return new VlConfigFileMOAccessHandler<VlUdpPortRangeCommandScalar>(VlUdpPortRangeCommandScalar.class);
            }
        });
    }

    /**
     * Transient, so it is not persisted; this class has one instance per configuration, and the
     * key is the constant "0".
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

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.10.3.2.4", type = -128)
    @ConfigAttribute
    public String getBrzaccVLUdpPortRangeAdd() {
        return brzaccVLUdpPortRangeAdd;
    }

    public void setBrzaccVLUdpPortRangeAdd(String brzaccVLUdpPortRangeAdd) {
        this.brzaccVLUdpPortRangeAdd = brzaccVLUdpPortRangeAdd;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.10.3.2.5", type = -128)
    @ConfigAttribute
    public String getBrzaccVLUdpPortRangeDelete() {
        return brzaccVLUdpPortRangeDelete;
    }

    public void setBrzaccVLUdpPortRangeDelete(String brzaccVLUdpPortRangeDelete) {
        this.brzaccVLUdpPortRangeDelete = brzaccVLUdpPortRangeDelete;
    }

    /**
     * Delete-all sits under the OID ending .6 and holds an Integer, unlike the two string
     * commands.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.10.3.2.6", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLUdpPortRangeDeleteAll() {
        return brzaccVLUdpPortRangeDeleteAll;
    }

    public void setBrzaccVLUdpPortRangeDeleteAll(Integer brzaccVLUdpPortRangeDeleteAll) {
        this.brzaccVLUdpPortRangeDeleteAll = brzaccVLUdpPortRangeDeleteAll;
    }

    /**
     * Maps a delete-all value to a label for output: 1 gives "deleteAll(1)", 2 gives
     * "cancelOperation(2)", any other value such as 7 gives "!!undefined(7)", and null gives null.
     */
    public static String toStringBrzaccVLUdpPortRangeDeleteAll(Integer value) {
        String result = null;
        if (value == null) {
            return null;
        }

        switch (value.intValue()) {
            case (1):
                result = "deleteAll(1)";
                break;
            case (2):
                result = "cancelOperation(2)";
                break;
            default:
                result = "!!undefined(" + value + ")";
                break;
        }
        return result;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so a subclass prints its own name.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
        result.append("brzaccVLUdpPortRangeAdd=").append(brzaccVLUdpPortRangeAdd).append(", ");
        result.append("brzaccVLUdpPortRangeDelete=").append(brzaccVLUdpPortRangeDelete).append(", ");
        // Only delete-all goes through its label mapper; the two strings above print as they are,
        // or as "null" when unset.
        result.append("brzaccVLUdpPortRangeDeleteAll=").append(toStringBrzaccVLUdpPortRangeDeleteAll(brzaccVLUdpPortRangeDeleteAll)).append(", ");
        result.append("]");
        return result.toString();
    }
}
