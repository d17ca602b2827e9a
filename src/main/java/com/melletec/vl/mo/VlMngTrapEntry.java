/*
 * Models one row of the device's trap destination table as a JPA entity linked to a
 * NetworkResourceConfiguration. Each row holds a community string and an address, keyed by a table
 * index. The static initializer registers a plain default handler for SNMP and the shared
 * configuration-file handler for VlConfigFileProtocol, so the row carries no protocol-specific
 * logic of its own. getRowKey supplies the index as the row's key string.
 */
package com.melletec.vl.mo;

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
import com.melletec.protocols.snmp.SNMP;
import com.melletec.validation.WeakLength;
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
 * SNMP access to the management trap table (OID
 * 1.3.6.1.4.1.12394.1.1.3.7).
 * 
 * This table is used to configure the destinations of SNMP traps.
 */
@Entity
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.3.7.1", indexColumns = "BrzaccVLNwTrapTableIdx")
public class VlMngTrapEntry extends StaticTableRowMO
{
    /**
     * Executed once at class initialization; until then the registry holds no handler for this
     * class under either protocol.
     */
    static
    {
        ManagedObjectAccessHandlerRegistry.registerHandler(VlMngTrapEntry.class, SNMP.class,
                new ManagedObjectAccessHandlerFactory<VlMngTrapEntry>()
                        {
                    public ManagedObjectAccessHandler<VlMngTrapEntry> createHandler()
                    {
                        // Unlike the management IP range row, there is no update override: the row
                        // reaches the default handler unchanged.
                        return new DefaultManagedObjectAccessHandler<VlMngTrapEntry>(VlMngTrapEntry.class);
                    }
                });

        ManagedObjectAccessHandlerRegistry.registerHandler(VlMngTrapEntry.class, VlConfigFileProtocol.class,
                new ManagedObjectAccessHandlerFactory<VlMngTrapEntry>()
                {
                    @Override
                    public ManagedObjectAccessHandler<VlMngTrapEntry> createHandler()
                    {
                        return new VlConfigFileMOAccessHandler<VlMngTrapEntry>(VlMngTrapEntry.class);
                    }
                });

    }

    public VlMngTrapEntry()
    {
    }

    @Transient
    public String getRowKey()
    {
        // Index 5 yields "5" and a null index yields "null". @Transient keeps the key out of the
        // persisted columns.
        return "" + brzaccVLNwTrapTableIdx;
    }

    /**
     * Generated database key; the device-side key is brzaccVLNwTrapTableIdx.
     */
    private long id;
    private NetworkResourceConfiguration nrConfiguration;

    /**
     * The index is declared after the two data columns, matching its OID suffix .3, whereas
     * community and address take .1 and .2.
     */
    private String brzaccVLNwMngTrapCommunity;
    private String brzaccVLNwMngTrapAddress;
    private Integer brzaccVLNwTrapTableIdx;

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

    public static final String BRZACC_VL_NW_MNG_TRAP_COMMUNITY = "brzaccVLNwMngTrapCommunity";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.3.7.1.1
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.7.1.1", type = -128)
    @WeakLength(min = 0, max = 14)
    @ConfigAttribute
    public String getBrzaccVLNwMngTrapCommunity()
    {
        return brzaccVLNwMngTrapCommunity;
    }

    public void setBrzaccVLNwMngTrapCommunity(String brzaccVLNwMngTrapCommunity)
    {
        this.brzaccVLNwMngTrapCommunity = brzaccVLNwMngTrapCommunity;
    }

    public static final String BRZACC_VL_NW_MNG_TRAP_ADDRESS = "brzaccVLNwMngTrapAddress";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.3.7.1.2
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.7.1.2", type = 64)
    @ConfigAttribute
    public String getBrzaccVLNwMngTrapAddress()
    {
        return brzaccVLNwMngTrapAddress;
    }

    public void setBrzaccVLNwMngTrapAddress(String brzaccVLNwMngTrapAddress)
    {
        this.brzaccVLNwMngTrapAddress = brzaccVLNwMngTrapAddress;
    }

    /**
     * Property name of the index, which is the identifier attribute rather than a config
     * attribute.
     */
    public static final String BRZACC_VL_NW_TRAP_TABLE_IDX = "brzaccVLNwTrapTableIdx";

    /**
     * OID 1.3.6.1.4.1.12394.1.1.3.7.1.3
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.7.1.3", type = 2)
    @IdentifierAttribute
    public Integer getBrzaccVLNwTrapTableIdx()
    {
        return brzaccVLNwTrapTableIdx;
    }

    public void setBrzaccVLNwTrapTableIdx(Integer brzaccVLNwTrapTableIdx)
    {
        this.brzaccVLNwTrapTableIdx = brzaccVLNwTrapTableIdx;
    }

    @Override
    public String toString()
    {
        // Prints community, address and index in field order, each with a trailing ", ". The
        // community appears as plain text like the other fields.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
        result.append("brzaccVLNwMngTrapCommunity=").append(brzaccVLNwMngTrapCommunity).append(", ");
        result.append("brzaccVLNwMngTrapAddress=").append(brzaccVLNwMngTrapAddress).append(", ");
        result.append("brzaccVLNwTrapTableIdx=").append(brzaccVLNwTrapTableIdx).append(", ");
        result.append("]");
        return result.toString();
    }
}
