/*
 * Persistent row of a static SNMP table whose entry OID and index column are declared on the
 * class. Each row pairs a forwarding-table index with a VLAN ID. Unlike the scalar objects, the
 * row key is built from the index, which is also the getter marked IdentifierAttribute; the VLAN
 * ID is the only ConfigAttribute. Each row belongs to one NetworkResourceConfiguration through
 * nrConfigId. The static block registers an SNMP default handler and a VL config-file handler for
 * this class.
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

@Entity
@SNMPTableEntry(entryOID="1.3.6.1.4.1.12394.1.1.5.1.4.2.1", indexColumns={"BrzaccVLVlanForwardingTableIdx"} )
public class VlVlanForwardingEntry  extends StaticTableRowMO {
	
	// Database primary key from the persistence provider; it is separate from the table index
	// below.
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	
	// Table index; it identifies the row and is also what getRowKey returns.
	private Integer brzaccVLVlanForwardingTableIdx;
	// VLAN ID forwarded for this row; the setter stores any Integer, including null.
	private Integer brzaccVLVlanIdForwarding;
	
    // Property-name constants matching the getter-derived property names.
    public static final String BRZACC_VL_VLAN_FORWARDING_TABLE_IDX = "brzaccVLVlanForwardingTableIdx";
    public static final String BRZACC_VL_VLAN_ID_FORWARDING = "brzaccVLVlanIdForwarding";


	// Transient, so the key is not stored. Concatenating with "" turns index 3 into "3" and a null
	// index into "null".
	@Transient
	@Override
	public String getRowKey() {
		return "" + brzaccVLVlanForwardingTableIdx ;
	}
	
	
	// Owning configuration, stored as foreign key column nrConfigId.
	@ManyToOne
    @JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}

	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}


    // @Id on the getter makes JPA use property access, so mappings belong on getters.
    @Id @GeneratedValue(strategy = GenerationType.AUTO)	
	public long getId() {
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}


	// The index column OID ends in .1 under the entry OID, and IdentifierAttribute marks it as the
	// row's identity rather than a setting.
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.5.1.4.2.1.1", type=2 )
	@IdentifierAttribute
	public Integer getBrzaccVLVlanForwardingTableIdx() {
		return brzaccVLVlanForwardingTableIdx;
	}
	
	public void setBrzaccVLVlanForwardingTableIdx(Integer brzaccVLVlanForwardingTableIdx) {
		this.brzaccVLVlanForwardingTableIdx = brzaccVLVlanForwardingTableIdx;
	}
	
	
	// The VLAN ID column OID ends in .2; this is the row's only ConfigAttribute.
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.5.1.4.2.1.2", type=2 )
	@ConfigAttribute
	public Integer getBrzaccVLVlanIdForwarding() {
		return brzaccVLVlanIdForwarding;
	}
	
	public void setBrzaccVLVlanIdForwarding(Integer brzaccVLVlanIdForwarding) {
		this.brzaccVLVlanIdForwarding = brzaccVLVlanIdForwarding;
	}
	

    /**
     * Convert the object to a string.
     */
	public String toString() {
		// Produces "fully.qualified.Name[brzaccVLVlanForwardingTableIdx=...,
		// brzaccVLVlanIdForwarding=..., ]"; null values print as "null".
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		result.append("brzaccVLVlanForwardingTableIdx=").append(brzaccVLVlanForwardingTableIdx).append(", ");
		result.append("brzaccVLVlanIdForwarding=").append(brzaccVLVlanIdForwarding).append(", ");
		
		result.append("]");
		return result.toString();
	}

	static {
		// Each createHandler call returns a new default SNMP handler for this row class.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlVlanForwardingEntry.class, SNMP.class, 
				new  ManagedObjectAccessHandlerFactory<VlVlanForwardingEntry> () {
					@Override
					public ManagedObjectAccessHandler<VlVlanForwardingEntry> createHandler () {
						return new DefaultManagedObjectAccessHandler<VlVlanForwardingEntry> (VlVlanForwardingEntry.class);
					}
				});

		// Config-file protocol access uses the VL-specific handler bound to this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlVlanForwardingEntry.class, VlConfigFileProtocol.class, 
				new  ManagedObjectAccessHandlerFactory<VlVlanForwardingEntry> () {
					@Override
					public ManagedObjectAccessHandler<VlVlanForwardingEntry> createHandler () {
						return new VlConfigFileMOAccessHandler<> (VlVlanForwardingEntry.class);
					}
				});

	}
	
}
