/*
 * Models one row of a device IP filter table as a JPA entity stored under a
 * NetworkResourceConfiguration. The row extends DynamicTableRowMO and uses
 * SNMPDynamicTableRowMOAccessHandler for SNMP, while configuration-file access goes through the
 * shared VlConfigFileMOAccessHandler. A row is keyed by its IP string and also carries a mask
 * string and an integer range. Its command column is exposed as the row status: it is mapped to an
 * SNMP column but, being @Transient, is never persisted.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.DynamicTableRowMO;
import com.melletec.mo.snmp.SNMPDynamicTableRowMOAccessHandler;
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
 * The device-side index column here is a string, the IP ID, rather than an integer as in the other
 * table rows.
 */
@Entity
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.8.6.1", indexColumns = "BrzaccVLNewIpID")
public class VlNewIpFilterEntry extends DynamicTableRowMO
{
    static
    {
        ManagedObjectAccessHandlerRegistry.registerHandler(VlNewIpFilterEntry.class, SNMP.class,
                new ManagedObjectAccessHandlerFactory<VlNewIpFilterEntry>()
                        {
                    public ManagedObjectAccessHandler<VlNewIpFilterEntry> createHandler()
                    {
                        // The handler is built without a type argument, so its raw result is cast
                        // to the factory's return type. The compiler cannot check that cast
                        // against VlNewIpFilterEntry.
                        return (ManagedObjectAccessHandler) new SNMPDynamicTableRowMOAccessHandler(VlNewIpFilterEntry.class);
                    }
                });

        ManagedObjectAccessHandlerRegistry.registerHandler(VlNewIpFilterEntry.class, VlConfigFileProtocol.class,
                new ManagedObjectAccessHandlerFactory<VlNewIpFilterEntry>()
                {
                    @Override
                    public ManagedObjectAccessHandler<VlNewIpFilterEntry> createHandler()
                    {
                        // Configuration-file access uses the same generic handler as the
                        // static-table rows.
                        return new VlConfigFileMOAccessHandler<VlNewIpFilterEntry>(VlNewIpFilterEntry.class);
                    }
                });

    }

    public VlNewIpFilterEntry()
    {
    }

    @Transient
    public String getRowKey()
    {
        return "" + brzaccVLNewIpID;
    }

    /**
     * Generated database key, independent of the IP string that identifies the row on the device.
     */
    private long id;
    private NetworkResourceConfiguration nrConfiguration;

    private String brzaccVLNewIpID;
    private String brzaccVLNewMaskID;
    private Integer brzaccVLNewIpFilterRange;
    /**
     * Exposed only through getRowStatus and setRowStatus, not through a getter named after the
     * field.
     */
    private Integer brzaccVLNewIpFilterCommand;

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

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public static final String BRZACC_VL_NEW_IP_ID = "brzaccVLNewIpID";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.8.6.1.1
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.8.6.1.1", type = 64)
    @IdentifierAttribute
    public String getBrzaccVLNewIpID()
    {
        return brzaccVLNewIpID;
    }

    public void setBrzaccVLNewIpID(String brzaccVLNewIpID)
    {
        this.brzaccVLNewIpID = brzaccVLNewIpID;
    }

    public static final String BRZACC_VL_NEW_MASK_ID = "brzaccVLNewMaskID";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.8.6.1.2
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.8.6.1.2", type = 64)
    @ConfigAttribute
    public String getBrzaccVLNewMaskID()
    {
        return brzaccVLNewMaskID;
    }

    public void setBrzaccVLNewMaskID(String brzaccVLNewMaskID)
    {
        this.brzaccVLNewMaskID = brzaccVLNewMaskID;
    }

    public static final String BRZACC_VL_NEW_IP_FILTER_RANGE = "brzaccVLNewIpFilterRange";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.8.6.1.3
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.8.6.1.3", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewIpFilterRange()
    {
        return brzaccVLNewIpFilterRange;
    }

    public void setBrzaccVLNewIpFilterRange(Integer brzaccVLNewIpFilterRange)
    {
        this.brzaccVLNewIpFilterRange = brzaccVLNewIpFilterRange;
    }

    // BrzaccVLNewIpFilterCommand
    public static final int BrzaccVLNewIpFilterCommandActive = 1;
    public static final int BrzaccVLNewIpFilterCommandNotInService = 2;
    public static final int BrzaccVLNewIpFilterCommandNotReady = 3;
    public static final int BrzaccVLNewIpFilterCommandCreateAndGo = 4;
    public static final int BrzaccVLNewIpFilterCommandCreateAndWait = 5;
    /**
     * Destroy is the last defined code. toStringBrzaccVLNewIpFilterCommand labels any value
     * outside 1 to 6 as undefined.
     */
    public static final int BrzaccVLNewIpFilterCommandDestroy = 6;

    public static final String BRZACC_VL_NEW_IP_FILTER_COMMAND = "brzaccVLNewIpFilterCommand";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.8.6.1.4
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.8.6.1.4", type = 2)
    @Transient
    public Integer getRowStatus()
    {
        // Returns the command column under the name getRowStatus. @Transient on the getter keeps
        // it out of the database, while @SNMPParameter still maps it to column .4.
        return brzaccVLNewIpFilterCommand;
    }

    public void setRowStatus(Integer brzaccVLNewIpFilterCommand)
    {
        this.brzaccVLNewIpFilterCommand = brzaccVLNewIpFilterCommand;
    }

    /**
     * Null gives null, and 1 to 6 give their labels, e.g. 4 gives "createAndGo(4)". Any other
     * value, e.g. 0, gives "!!undefined(0)".
     */
    public static String toStringBrzaccVLNewIpFilterCommand(Integer value)
    {
        String result = null;
        if (value == null)
        {
            return null;
        }

        switch (value)
        {
        case BrzaccVLNewIpFilterCommandActive:
            result = "active(1)";
            break;
        case BrzaccVLNewIpFilterCommandNotInService:
            result = "notInService(2)";
            break;
        case BrzaccVLNewIpFilterCommandNotReady:
            result = "notReady(3)";
            break;
        case BrzaccVLNewIpFilterCommandCreateAndGo:
            result = "createAndGo(4)";
            break;
        case BrzaccVLNewIpFilterCommandCreateAndWait:
            result = "createAndWait(5)";
            break;
        case BrzaccVLNewIpFilterCommandDestroy:
            result = "destroy(6)";
            break;
        default:
            result = "!!undefined(" + value + ")";
            break;
        }

        return result;
    }

    @Override
    public String toString()
    {
        // The command is shown by label, e.g. "createAndWait(5)". Every field, including the last,
        // is followed by ", " before the closing bracket.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
        result.append("brzaccVLNewIpID=").append(brzaccVLNewIpID).append(", ");
        result.append("brzaccVLNewMaskID=").append(brzaccVLNewMaskID).append(", ");
        result.append("brzaccVLNewIpFilterRange=").append(brzaccVLNewIpFilterRange).append(", ");
        result.append("brzaccVLNewIpFilterCommand=").append(toStringBrzaccVLNewIpFilterCommand(brzaccVLNewIpFilterCommand)).append(", ");
        result.append("]");
        return result.toString();
    }
}
