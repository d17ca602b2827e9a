/*
 * Maps one row of the management IP table, indexed by an integer, to a JPA entity that belongs to
 * a NetworkResourceConfiguration. Class initialization registers an SNMP handler factory and a
 * VlConfigFileProtocol handler factory for this class. Annotations on the getters give the SNMP
 * column OIDs and mark the index as the identifier and the IP address as a config attribute.
 * getRowKey derives the row's key from the index alone.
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
@SNMPTableEntry(
		entryOID="1.3.6.1.4.1.12394.1.1.3.3.1", 
		indexColumns={"BrzaccVLNwMngIpTableIdx"})
		
public class VlMngIpFilterEntry extends StaticTableRowMO {
	
	static{
		// Each factory creates a fresh handler for this class per call: the default one for SNMP
		// and VlConfigFileMOAccessHandler for the config file.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlMngIpFilterEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlMngIpFilterEntry>(){
			public ManagedObjectAccessHandler<VlMngIpFilterEntry> createHandler(){
				return new DefaultManagedObjectAccessHandler(VlMngIpFilterEntry.class);
			}
		});
		ManagedObjectAccessHandlerRegistry.registerHandler(VlMngIpFilterEntry.class, VlConfigFileProtocol.class,  new ManagedObjectAccessHandlerFactory<VlMngIpFilterEntry>(){
			public ManagedObjectAccessHandler<VlMngIpFilterEntry> createHandler(){
				return new VlConfigFileMOAccessHandler<VlMngIpFilterEntry>(VlMngIpFilterEntry.class);
			}
		});
	}
	
	private long id;
	
    private NetworkResourceConfiguration nrConfiguration;
    
	// Transient, so the key is not persisted. It comes from the table index, not the address; an
	// index of 2 gives "2", and an unset index gives "null".
	@Transient
    public String getRowKey() {
        return "" + brzaccVLNwMngIpTableIdx;
    }
	
    private String brzaccVLNwMngIpAddress;
	private Integer brzaccVLNwMngIpTableIdx;
	
	public static final String BRZACC_VL_NW_MNG_IP_ADDRESS = "brzaccVLNwMngIpAddress";
	public static final String BRZACC_VL_NW_MNG_IP_TABLE_IDX = "brzaccVLNwMngIpTableIdx";
		
	// Many rows share one configuration through the nrConfigId foreign key. Mappings are taken
	// from the getters because @Id is on getId.
	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration(){ return  this.nrConfiguration; } 
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration){ this.nrConfiguration = nrConfiguration; } 
	
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() { return id; }
	public void setId(long id) { this.id=id; }	
	
	// The address is a config attribute outside the row key, so changing it edits the same row.
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.3.3.1.1", type=64)
	@ConfigAttribute 
	public String getBrzaccVLNwMngIpAddress() {
		return brzaccVLNwMngIpAddress;
	}
	public void setBrzaccVLNwMngIpAddress(String brzaccVLNwMngIpAddress) {
		this.brzaccVLNwMngIpAddress = brzaccVLNwMngIpAddress;
	}

	
	// The index is both the SNMP index column and the identifier attribute, so changing it moves
	// this object to a different row key.
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.3.3.1.2", type=2)
	@IdentifierAttribute
	public Integer getBrzaccVLNwMngIpTableIdx() {
		return brzaccVLNwMngIpTableIdx;
	}
	public void setBrzaccVLNwMngIpTableIdx(Integer brzaccVLNwMngIpTableIdx) {
		this.brzaccVLNwMngIpTableIdx = brzaccVLNwMngIpTableIdx;
	}
		
	// Produces the class name followed by, for example, [brzaccVLNwMngIpAddress=null,
	// brzaccVLNwMngIpTableIdx=2, ].
	public String toString(){
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("brzaccVLNwMngIpAddress="). append(brzaccVLNwMngIpAddress). append(", ");
		result.append("brzaccVLNwMngIpTableIdx="). append(brzaccVLNwMngIpTableIdx). append(", ");
		result.append("]");
		return result.toString(); 
	}

}
