/*
 * Models one row of the device's management IP range table as a JPA entity that can also be read
 * and written over SNMP and through a configuration file. A static initializer registers one
 * handler factory per protocol in ManagedObjectAccessHandlerRegistry. The SNMP handler trims the
 * row before it delegates to the default update. Each row belongs to a
 * NetworkResourceConfiguration through the nrConfigId join column and carries a generated database
 * id. On the device side the row is keyed by its range index. The flag column decides whether the
 * range is given by start and end address or by start address and mask.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.StaticTableRowMO;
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
 * SNMP access to the management IP range table (OID
 * 1.3.6.1.4.1.12394.1.1.3.10).
 * 
 * Table of management IP ranges.
 */
@Entity
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.3.10.1", indexColumns = "BrzaccVLMngIpRangeIdx")
public class VlMngIpRangeEntry extends StaticTableRowMO
{
    /**
     * Runs once, when the class is initialized, so neither handler is in the registry until
     * something first touches VlMngIpRangeEntry. Both factories are keyed by this class plus a
     * protocol class.
     */
    static
    {
        ManagedObjectAccessHandlerRegistry.registerHandler(VlMngIpRangeEntry.class, SNMP.class,
                new ManagedObjectAccessHandlerFactory<VlMngIpRangeEntry>()
                        {
                    @Override
                    public ManagedObjectAccessHandler<VlMngIpRangeEntry> createHandler()
                    {
                        // Subclasses the default handler only to override update, so every other
                        // operation keeps the default behaviour.
                        return new DefaultManagedObjectAccessHandler<VlMngIpRangeEntry>(VlMngIpRangeEntry.class)
                        {
                            // Mutates the row passed in: the attribute that the chosen range
                            // definition does not use is set to null before the default update
                            // runs. Example: flag 1 with start, end and mask all set keeps start
                            // and end and drops the mask. Flag 2, or any other value such as 7,
                            // drops the end. A null flag throws NullPointerException from the
                            // equals call before anything is delegated.
                            @Override
                            public void update(Equipment eq, MOAccessSession access, String networkResource,
                                    VlMngIpRangeEntry managedObject) throws MediationException
                            {
                                // clear mask resp. end address, depending on how the range is defined
                                if (managedObject.getBrzaccVLMngIpRangeFlag().equals(BrzaccVLMngIpRangeFlagRangeDefinedByStartEndAddr))
                                {
                                    managedObject.setBrzaccVLMngIpRangeMask(null);
                                }
                                else
                                {
                                    // Reached for every flag other than 1, not just for 2.
                                    managedObject.setBrzaccVLMngIpRangeEnd(null);
                                }

                                // Delegates only after the clearing, so the default update sees
                                // start plus end, or start plus mask. The caller's object keeps
                                // the null afterwards.
                                super.update(eq, access, networkResource, managedObject);
                            }
                        };
                    }
                });

        ManagedObjectAccessHandlerRegistry.registerHandler(VlMngIpRangeEntry.class, VlConfigFileProtocol.class,
                new ManagedObjectAccessHandlerFactory<VlMngIpRangeEntry>()
                        {
                    public ManagedObjectAccessHandler<VlMngIpRangeEntry> createHandler()
                    {
                        // Configuration-file access uses the shared handler unchanged, so the
                        // mask/end clearing above applies only to SNMP updates.
                        return new VlConfigFileMOAccessHandler<VlMngIpRangeEntry>(VlMngIpRangeEntry.class);
                    }
                });
    }

    /**
     * JPA requires a no-argument constructor for entities.
     */
    public VlMngIpRangeEntry()
    {
    }

    @Transient
    public String getRowKey()
    {
        // Concatenating with an empty string turns index 3 into "3" and a null index into "null".
        // @Transient keeps this derived key out of the persisted columns.
        return "" + brzaccVLMngIpRangeIdx;
    }

    /**
     * Database key assigned by JPA on persist; separate from the device-side range index.
     */
    private long id;
    /**
     * Owning configuration, linked through the many-to-one join column nrConfigId.
     */
    private NetworkResourceConfiguration nrConfiguration;
    private Integer brzaccVLMngIpRangeIdx;
    private Integer brzaccVLMngIpRangeFlag;
    private String brzaccVLMngIpRangeStart;
    private String brzaccVLMngIpRangeEnd;
    private String brzaccVLMngIpRangeMask;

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

    /**
     * Property name of the index, spelled like the field; the other string constants follow the
     * same pattern for their fields.
     */
    public static final String BRZACC_VL_MNG_IP_RANGE_IDX = "brzaccVLMngIpRangeIdx";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.3.10.1.1
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.10.1.1", type = 2)
    @IdentifierAttribute
    public Integer getBrzaccVLMngIpRangeIdx()
    {
        return brzaccVLMngIpRangeIdx;
    }

    public void setBrzaccVLMngIpRangeIdx(Integer brzaccVLMngIpRangeIdx)
    {
        this.brzaccVLMngIpRangeIdx = brzaccVLMngIpRangeIdx;
    }

    /**
     * Values of the flag column; update compares the flag against the first one only.
     */
    public static final int BrzaccVLMngIpRangeFlagRangeDefinedByStartEndAddr = 1;
    public static final int BrzaccVLMngIpRangeFlagRangeDefinedByStartAddrMask = 2;

    public static final String BRZACC_VL_MNG_IP_RANGE_FLAG = "brzaccVLMngIpRangeFlag";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.3.10.1.2
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.10.1.2", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLMngIpRangeFlag()
    {
        return brzaccVLMngIpRangeFlag;
    }

    public void setBrzaccVLMngIpRangeFlag(Integer brzaccVLMngIpRangeFlag)
    {
        this.brzaccVLMngIpRangeFlag = brzaccVLMngIpRangeFlag;
    }

    /**
     * Renders a flag for display. Null gives null, 1 gives "rangeDefinedByStartEndAddr(1)" and 2
     * gives "rangeDefinedByStartAddrMask(2)". Any other value, e.g. 5, gives "!!undefined(5)"
     * instead of failing.
     */
    public static String toStringBrzaccVLMngIpRangeFlag(Integer value)
    {
        String result = null;
        if (value == null)
        {
            return null;
        }

        switch (value)
        {
        case BrzaccVLMngIpRangeFlagRangeDefinedByStartEndAddr:
            result = "rangeDefinedByStartEndAddr(1)";
            break;
        case BrzaccVLMngIpRangeFlagRangeDefinedByStartAddrMask:
            result = "rangeDefinedByStartAddrMask(2)";
            break;
        default:
            result = "!!undefined(" + value + ")";
            break;
        }

        return result;
    }

    public static final String BRZACC_VL_MNG_IP_RANGE_START = "brzaccVLMngIpRangeStart";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.3.10.1.3
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.10.1.3", type = 64)
    @ConfigAttribute
    public String getBrzaccVLMngIpRangeStart()
    {
        return brzaccVLMngIpRangeStart;
    }

    public void setBrzaccVLMngIpRangeStart(String brzaccVLMngIpRangeStart)
    {
        this.brzaccVLMngIpRangeStart = brzaccVLMngIpRangeStart;
    }

    public static final String BRZACC_VL_MNG_IP_RANGE_END = "brzaccVLMngIpRangeEnd";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.3.10.1.4
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.10.1.4", type = 64)
    @ConfigAttribute
    public String getBrzaccVLMngIpRangeEnd()
    {
        return brzaccVLMngIpRangeEnd;
    }

    public void setBrzaccVLMngIpRangeEnd(String brzaccVLMngIpRangeEnd)
    {
        this.brzaccVLMngIpRangeEnd = brzaccVLMngIpRangeEnd;
    }

    public static final String BRZACC_VL_MNG_IP_RANGE_MASK = "brzaccVLMngIpRangeMask";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.3.10.1.5
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.10.1.5", type = 64)
    @ConfigAttribute
    public String getBrzaccVLMngIpRangeMask()
    {
        return brzaccVLMngIpRangeMask;
    }

    public void setBrzaccVLMngIpRangeMask(String brzaccVLMngIpRangeMask)
    {
        this.brzaccVLMngIpRangeMask = brzaccVLMngIpRangeMask;
    }

    @Override
    public String toString()
    {
        // Lists the fields in declaration order, each followed by ", ", so the text always ends in
        // ", ]". The flag is shown through its label, not the raw number.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
        result.append("brzaccVLMngIpRangeIdx=").append(brzaccVLMngIpRangeIdx).append(", ");
        result.append("brzaccVLMngIpRangeFlag=").append(toStringBrzaccVLMngIpRangeFlag(brzaccVLMngIpRangeFlag)).append(", ");
        result.append("brzaccVLMngIpRangeStart=").append(brzaccVLMngIpRangeStart).append(", ");
        result.append("brzaccVLMngIpRangeEnd=").append(brzaccVLMngIpRangeEnd).append(", ");
        result.append("brzaccVLMngIpRangeMask=").append(brzaccVLMngIpRangeMask).append(", ");
        result.append("]");
        return result.toString();
    }

}
