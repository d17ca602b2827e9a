/*
 * Models one row of the UDP port range table (start port, end port and the index that identifies
 * the row), persisted as an entity under a network resource configuration. The class annotation
 * gives the table entry OID and names the index column. The same index value serves as the row
 * key. Loading the class registers the stock handler factories for SNMP and for the config-file
 * protocol.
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
 * Table entry 1.3.6.1.4.1.12394.1.1.7.10.3.2.3.1
 * <p>
 * One UDP port range, indexed by brzaccVLUdpPortRangeIdx.
 *
 */
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.7.10.3.2.3.1", indexColumns = {"BrzaccVLUdpPortRangeIdx"})
@Entity
public class VlUdpPortRangeEntry extends StaticTableRowMO {

    // Database key from the persistence provider; it is distinct from brzaccVLUdpPortRangeIdx,
    // which identifies the row within the table.
    private long id;
    private NetworkResourceConfiguration nrConfiguration;
    // Start and end of the range; each is null until read or set.
    private Integer brzaccVLUdpPortRangeStart;
    private Integer brzaccVLUdpPortRangeEnd;
    // Identifier of the row: named as the index column in @SNMPTableEntry, marked
    // @IdentifierAttribute, and used as the row key.
    private Integer brzaccVLUdpPortRangeIdx;
    public static final String BRZACC_VL_UDP_PORT_RANGE_START = "brzaccVLUdpPortRangeStart";
    public static final String BRZACC_VL_UDP_PORT_RANGE_END = "brzaccVLUdpPortRangeEnd";
    public static final String BRZACC_VL_UDP_PORT_RANGE_IDX = "brzaccVLUdpPortRangeIdx";

    static {
        // Both registrations use the stock handlers, so a fetch returns rows as read, with no
        // post-processing.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlUdpPortRangeEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlUdpPortRangeEntry>() {
            public ManagedObjectAccessHandler<VlUdpPortRangeEntry> createHandler() {
                return new DefaultManagedObjectAccessHandler<VlUdpPortRangeEntry>(VlUdpPortRangeEntry.class);
            }
        });

        ManagedObjectAccessHandlerRegistry.registerHandler(VlUdpPortRangeEntry.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlUdpPortRangeEntry>() {
            public ManagedObjectAccessHandler<VlUdpPortRangeEntry> createHandler() {
                return new VlConfigFileMOAccessHandler<VlUdpPortRangeEntry>(VlUdpPortRangeEntry.class);
            }
        });
    }

    // String concatenation turns index 3 into "3"; an unset index gives the four-character string
    // "null", not a null reference.
    @Transient
    public String getRowKey() {
        return "" + brzaccVLUdpPortRangeIdx;
    }

    // Each row links to its configuration through the nrConfigId join column, so many rows can
    // share one configuration.
    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    // Columns .1, .2 and .3 of the entry OID hold start, end and index; start and end are config
    // attributes.
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.10.3.2.3.1.1", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLUdpPortRangeStart() {
        return brzaccVLUdpPortRangeStart;
    }

    public void setBrzaccVLUdpPortRangeStart(Integer brzaccVLUdpPortRangeStart) {
        this.brzaccVLUdpPortRangeStart = brzaccVLUdpPortRangeStart;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.10.3.2.3.1.2", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLUdpPortRangeEnd() {
        return brzaccVLUdpPortRangeEnd;
    }

    public void setBrzaccVLUdpPortRangeEnd(Integer brzaccVLUdpPortRangeEnd) {
        this.brzaccVLUdpPortRangeEnd = brzaccVLUdpPortRangeEnd;
    }

    // Marked @IdentifierAttribute rather than @ConfigAttribute, because this column keys the row.
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.10.3.2.3.1.3", type = 2)
    @IdentifierAttribute
    public Integer getBrzaccVLUdpPortRangeIdx() {
        return brzaccVLUdpPortRangeIdx;
    }

    public void setBrzaccVLUdpPortRangeIdx(Integer brzaccVLUdpPortRangeIdx) {
        this.brzaccVLUdpPortRangeIdx = brzaccVLUdpPortRangeIdx;
    }

    @Override
    public String toString() {
        // All three values print raw, including the index, with "null" for any that are unset.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
        result.append("brzaccVLUdpPortRangeStart=").append(brzaccVLUdpPortRangeStart).append(", ");
        result.append("brzaccVLUdpPortRangeEnd=").append(brzaccVLUdpPortRangeEnd).append(", ");
        result.append("brzaccVLUdpPortRangeIdx=").append(brzaccVLUdpPortRangeIdx).append(", ");
        result.append("]");
        return result.toString();
    }
    

}
