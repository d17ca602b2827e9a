/*
 * Describes one row of a TCP port range table as a JPA entity, with start, end and index columns,
 * each bound to an SNMP column OID under the entry OID. The index supplies the row key, and the
 * row is tied to one NetworkResourceConfiguration through the nrConfigId foreign key. A static
 * initializer runs once, when the class loads, and registers two handler factories: one for SNMP
 * access and one for the config-file protocol.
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
 * vluTcpPortRangeTable
 */
@Entity
@SNMPTableEntry(
    entryOID = "1.3.6.1.4.1.12394.1.1.7.10.3.3.3.1",
    indexColumns = { "BrzaccVLTcpPortRangeIdx" }
)
public class VlTcpPortRangeEntry extends StaticTableRowMO {
    
    
    // JPA uses property access here because @Id sits on a getter, so this getter is marked
    // transient to keep it from being mapped as a persistent rowKey column.
    @Transient
    public String getRowKey() {
        // String concatenation turns the index into text, so index 7 gives "7" and a null index
        // gives the string "null" rather than throwing.
        return (""+brzaccVLTcpPortRangeIdx);
    }
    
    // Database key filled in by JPA through the generated-value getter below; it is separate from
    // the SNMP index.
    private long                    id;
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    private NetworkResourceConfiguration            nrConfiguration;    
    // Many rows can point to the same configuration, and the link is stored in this entity's
    // nrConfigId column.
    @ManyToOne
    @JoinColumn(name="nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }
    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }
    
    public static final String BRZACC_VL_TCP_PORT_RANGE_START = "brzaccVLTcpPortRangeStart";
    private Integer     brzaccVLTcpPortRangeStart;
    // Start and end are separate columns ending in .1 and .2. Nothing here checks that start is at
    // most end or that either one is set, so both may be null.
    @ConfigAttribute
    @SNMPParameter(
            OID = "1.3.6.1.4.1.12394.1.1.7.10.3.3.3.1.1",
            type = 2
        )
    public Integer getBrzaccVLTcpPortRangeStart() {
        return brzaccVLTcpPortRangeStart;
    }
    public void setBrzaccVLTcpPortRangeStart(Integer brzaccVLTcpPortRangeStart) {
        this.brzaccVLTcpPortRangeStart = brzaccVLTcpPortRangeStart;
    }

    
    public static final String BRZACC_VL_TCP_PORT_RANGE_END = "brzaccVLTcpPortRangeEnd";
    private Integer     brzaccVLTcpPortRangeEnd;
    @ConfigAttribute
    @SNMPParameter(
            OID = "1.3.6.1.4.1.12394.1.1.7.10.3.3.3.1.2",
            type = 2
        )
    public Integer getBrzaccVLTcpPortRangeEnd() {
        return brzaccVLTcpPortRangeEnd;
    }
    public void setBrzaccVLTcpPortRangeEnd(Integer brzaccVLTcpPortRangeEnd) {
        this.brzaccVLTcpPortRangeEnd = brzaccVLTcpPortRangeEnd;
    }

    
    public static final String BRZACC_VL_TCP_PORT_RANGE_IDX = "brzaccVLTcpPortRangeIdx";  
    private Integer     brzaccVLTcpPortRangeIdx;
    // Unlike start and end, the index is marked as the identifier attribute, and it is the value
    // that getRowKey returns.
    @IdentifierAttribute
    @SNMPParameter(
            OID = "1.3.6.1.4.1.12394.1.1.7.10.3.3.3.1.3",
            type = 2
        )
    public Integer getBrzaccVLTcpPortRangeIdx() {
        return brzaccVLTcpPortRangeIdx;
    }
    public void setBrzaccVLTcpPortRangeIdx(Integer brzaccVLTcpPortRangeIdx) {
        this.brzaccVLTcpPortRangeIdx = brzaccVLTcpPortRangeIdx;
    }

    
    
    
    @Override
    public String toString() {
        // Builds "class name[field=value, ...]" with every field followed by ", ", so for start
        // 80, end 90 and index 1 the text ends "brzaccVLTcpPortRangeIdx=1, ]"; null fields print
        // as "null".
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
        result.append("brzaccVLTcpPortRangeStart=").append(brzaccVLTcpPortRangeStart).append(", ");
        result.append("brzaccVLTcpPortRangeEnd=").append(brzaccVLTcpPortRangeEnd).append(", ");
        result.append("brzaccVLTcpPortRangeIdx=").append(brzaccVLTcpPortRangeIdx).append(", ");
        result.append("]");
        return result.toString();
    }


    static {
        
        {
            // Each createHandler call builds a new DefaultManagedObjectAccessHandler for this
            // class, registered under the SNMP protocol class.
            ManagedObjectAccessHandlerRegistry.registerHandler(
                    VlTcpPortRangeEntry.class, 
                    SNMP.class, 
                    new ManagedObjectAccessHandlerFactory<VlTcpPortRangeEntry>() {
                public ManagedObjectAccessHandler<VlTcpPortRangeEntry> createHandler() {
                    return new DefaultManagedObjectAccessHandler<VlTcpPortRangeEntry>(VlTcpPortRangeEntry.class);
                }
            });
        }      

        {
            // The same class is registered again under VlConfigFileProtocol, so config-file access
            // goes through VlConfigFileMOAccessHandler instead of the default handler.
            ManagedObjectAccessHandlerRegistry.registerHandler(
                    VlTcpPortRangeEntry.class, 
                    VlConfigFileProtocol.class, 
                    new ManagedObjectAccessHandlerFactory<VlTcpPortRangeEntry>() {
                public ManagedObjectAccessHandler<VlTcpPortRangeEntry> createHandler() {
                    return new VlConfigFileMOAccessHandler<VlTcpPortRangeEntry>(VlTcpPortRangeEntry.class);
                }
            });
        }
        

    }


}
