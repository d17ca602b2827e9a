/*
 * Maps one row of an SNMP table to a JPA entity that belongs to a NetworkResourceConfiguration.
 * The static block registers handler factories for this class, one for SNMP and one for the VL
 * config-file protocol. Each column is a getter/setter pair whose getter carries its column OID
 * and a filter, and is marked as a config attribute or the identifier. The row key comes from the
 * index column, which is also the table's declared index column, so keys line up with SNMP row
 * instances.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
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
 * Access to the VL IP filter table.
 */
@Entity
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.8.2.1",
                indexColumns = {"BrzaccVLIpFilterIdx"})
public class VlIpFilterEntry extends StaticTableRowMO {

    // Marked transient so the persistence layer does not map the derived key as a column.
    @Override
    @Transient
    public String getRowKey() {
        // String concatenation turns an index of 7 into "7", and an unset index into "null".
        return "" + brzaccVLIpFilterIdx;
    }

    static {
        // Runs once, when the class is initialized, so neither handler is registered before the
        // class has loaded; the SNMP handler is the generic default one.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlIpFilterEntry.class, SNMP.class,
                                                           new ManagedObjectAccessHandlerFactory<VlIpFilterEntry>() {

            @Override
            public ManagedObjectAccessHandler<VlIpFilterEntry> createHandler() {
                return new DefaultManagedObjectAccessHandler(VlIpFilterEntry.class);
            }

        });
        // The config-file protocol gets its own handler typed to this entity, so the same row can
        // be read through either protocol.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlIpFilterEntry.class, VlConfigFileProtocol.class,
                                                           new ManagedObjectAccessHandlerFactory<VlIpFilterEntry>() {

            @Override
            public ManagedObjectAccessHandler<VlIpFilterEntry> createHandler() {
                return new VlConfigFileMOAccessHandler<VlIpFilterEntry>(VlIpFilterEntry.class);
            }
        });

    }

    // The owning configuration; many rows point at one configuration through the nrConfigId join
    // column set on the getter.
    private NetworkResourceConfiguration nrConfiguration;

    /**
     * the database id of the row
     */
    private long id;

    // Mapping annotations sit on getters, so the persistence provider uses property access and
    // reads and writes through these accessors.
    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    // The database id is generated by the persistence provider and is independent of the SNMP
    // index used in the row key.
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    // Each constant spells its field's name exactly, so a property can be named without a string
    // literal.
    public static final String BRZACC_VL_IP_ID = "brzaccVLIpID";
    private String brzaccVLIpID;

    public static final String BRZACC_VL_MASK_ID = "brzaccVLMaskID";
    private String brzaccVLMaskID;

    public static final String BRZACC_VL_IP_FILTER_RANGE = "brzaccVLIpFilterRange";
    private Integer brzaccVLIpFilterRange;

    public static final String BRZACC_VL_IP_FILTER_IDX = "brzaccVLIpFilterIdx";
    private Integer brzaccVLIpFilterIdx;

    /**
     * brzaccVLIpID
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.8.2.1.1",  type = 64)
    @Filter(filterClass = MultipleMatchFilter.class, values = { "basicType", "3", "4" })
    @ConfigAttribute
    public String getBrzaccVLIpID() {
        // The IP and mask getters carry the same SNMP type and filter and are both config
        // attributes.
        return brzaccVLIpID;
    }

    public void setBrzaccVLIpID(String brzaccVLIpID) {
        this.brzaccVLIpID = brzaccVLIpID;
    }

    /**
     * brzaccVLMaskID
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.8.2.1.2", type = 64)
    @Filter(filterClass = MultipleMatchFilter.class, values = { "basicType", "3", "4" })
    @ConfigAttribute
    public String getBrzaccVLMaskID() {
        return brzaccVLMaskID;
    }

    public void setBrzaccVLMaskID(String brzaccVLMaskID) {
        this.brzaccVLMaskID = brzaccVLMaskID;
    }

    /**
     * brzaccVLIpFilterRange
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.8.2.1.3", type = 2)
    @Filter(filterClass = MultipleMatchFilter.class, values = { "basicType", "3", "4" })
    public Integer getBrzaccVLIpFilterRange() {
        // Unlike the IP and mask columns, the range column is not marked as a config attribute.
        return brzaccVLIpFilterRange;
    }

    public void setBrzaccVLIpFilterRange(Integer brzaccVLIpFilterRange) {
        this.brzaccVLIpFilterRange = brzaccVLIpFilterRange;
    }

    /**
     * brzaccVLIpFilterIdx
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.8.2.1.4", type = 2)
    @Filter(filterClass = MultipleMatchFilter.class, values = { "basicType", "3", "4" })
    @IdentifierAttribute
    public Integer getBrzaccVLIpFilterIdx() {
        // This identifier column is the table's index and the value getRowKey turns into the row
        // key.
        return brzaccVLIpFilterIdx;
    }

    public void setBrzaccVLIpFilterIdx(Integer brzaccVLIpFilterIdx) {
        this.brzaccVLIpFilterIdx = brzaccVLIpFilterIdx;
    }

    @Override
    public String toString() {
        // The id and owning configuration are left out; four fields of 1, 2, 3 and 4 give
        // "com.melletec.vl.mo.VlIpFilterEntry[brzaccVLIpID=1, brzaccVLMaskID=2,
        // brzaccVLIpFilterRange=3, brzaccVLIpFilterIdx=4, ]", with the trailing separator before
        // the bracket.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');

        result.append("brzaccVLIpID=").append(brzaccVLIpID).append(", ");
        result.append("brzaccVLMaskID=").append(brzaccVLMaskID).append(", ");
        result.append("brzaccVLIpFilterRange=").append(brzaccVLIpFilterRange).append(", ");
        result.append("brzaccVLIpFilterIdx=").append(brzaccVLIpFilterIdx).append(", ");
        result.append("]");

        return result.toString();
    }

}
