/*
 * Maps one row of an SNMP table, indexed by the Ethernet station MAC address, to a JPA entity that
 * belongs to a NetworkResourceConfiguration. When the class is initialized, the static block
 * registers two access handler factories in the shared registry: one for SNMP and one for
 * VlConfigFileProtocol. The annotated getters carry both the persistence mapping and the SNMP
 * column OIDs. getRowKey derives the row's key from the station MAC address.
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
		entryOID="1.3.6.1.4.1.12394.1.1.11.7.1.1",
		indexColumns={"MptEthernetStationMACAddress"})
		
public class VlMacPinpointEntry extends StaticTableRowMO {
	
	static{
		// Each factory builds a new handler on every createHandler call. The SNMP one uses the
		// generic default handler, and the config-file one uses VlConfigFileMOAccessHandler; both
		// are bound to this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlMacPinpointEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlMacPinpointEntry>(){
			public ManagedObjectAccessHandler<VlMacPinpointEntry> createHandler(){
				return new DefaultManagedObjectAccessHandler(VlMacPinpointEntry.class);
			}
		});
		ManagedObjectAccessHandlerRegistry.registerHandler(VlMacPinpointEntry.class, VlConfigFileProtocol.class,  new ManagedObjectAccessHandlerFactory<VlMacPinpointEntry>(){
			public ManagedObjectAccessHandler<VlMacPinpointEntry> createHandler(){
				return new VlConfigFileMOAccessHandler<VlMacPinpointEntry>(VlMacPinpointEntry.class);
			}
		});
	}
	
	private long id;
	
    private NetworkResourceConfiguration nrConfiguration;
	
	// Marked transient so the derived key is not stored as a column. Because the key is built by
	// string concatenation, a null MAC address becomes the text "null" instead of throwing.
	@Transient
    public String getRowKey() {
        return "" + mptEthernetStationMACAddress;
    }
		
    private String mptEthernetStationMACAddress;
	
    private String mptUnitMACAddress;
	
	public static final String MPT_ETHERNET_STATION_MAC_ADDRESS = "mptEthernetStationMACAddress";
	public static final String MPT_UNIT_MAC_ADDRESS = "mptUnitMACAddress";
		
	// Many rows refer to one configuration through the nrConfigId foreign key. Because @Id sits on
	// a getter, JPA reads all mappings from these accessors, not from the fields.
	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration(){ return  this.nrConfiguration; } 
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration){ this.nrConfiguration = nrConfiguration; } 
	
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() { return id; }
	public void setId(long id) { this.id=id; }	
	
	// The station MAC address is both the SNMP index column and the identifier attribute, and
	// getRowKey is derived from it. Changing it therefore changes which row this object stands
	// for.
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.11.7.1.1.1", type=112)
	@IdentifierAttribute
	public String getMptEthernetStationMACAddress() {
		return mptEthernetStationMACAddress;
	}
	public void setMptEthernetStationMACAddress(String mptEthernetStationMACAddress) {
		this.mptEthernetStationMACAddress = mptEthernetStationMACAddress;
	}

	// A plain config attribute: it plays no part in the row key, so editing it keeps the same row.
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.11.7.1.1.2", type=112)
	@ConfigAttribute 
	public String getMptUnitMACAddress() {
		return mptUnitMACAddress;
	}
	public void setMptUnitMACAddress(String mptUnitMACAddress) {
		this.mptUnitMACAddress = mptUnitMACAddress;
	}
		
	// Produces the full class name followed by, for example, [mptEthernetStationMACAddress=a,
	// mptUnitMACAddress=null, ]. Null fields print as null.
	public String toString(){
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("mptEthernetStationMACAddress="). append(mptEthernetStationMACAddress). append(", ");
		result.append("mptUnitMACAddress="). append(mptUnitMACAddress). append(", ");
		result.append("]");
		return result.toString(); 
	}

}
