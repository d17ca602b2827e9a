/*
 * Represents one row of the MAC deny-list table as a persisted dynamic table row. @SNMPTableEntry
 * supplies the entry OID and the index column. The static block registers an
 * SNMPDynamicTableRowMOAccessHandler for SNMP and a VlConfigFileMOAccessHandler for the
 * config-file protocol. The row key comes from the MAC id. The row-status command is exposed
 * through getRowStatus, is not persisted, and toString names it.
 */
package com.melletec.vl.mo;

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

@Entity
@SNMPTableEntry(entryOID="1.3.6.1.4.1.12394.1.1.5.10.6.1", indexColumns={"BrzaccVLNewMacId"} )
public class VlMacAddressDenyListEntry extends DynamicTableRowMO {

	
	
	static {
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlMacAddressDenyListEntry.class,
				SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlMacAddressDenyListEntry>() {
					@Override
					public ManagedObjectAccessHandler<VlMacAddressDenyListEntry> createHandler() {
						// The cast to the raw ManagedObjectAccessHandler makes the handler fit the
						// factory's generic return type.
						return (ManagedObjectAccessHandler) new SNMPDynamicTableRowMOAccessHandler(VlMacAddressDenyListEntry.class);
					}
				} ); 
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlMacAddressDenyListEntry.class,
				VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlMacAddressDenyListEntry>() {
					@Override
					public ManagedObjectAccessHandler<VlMacAddressDenyListEntry> createHandler() {
						return new VlConfigFileMOAccessHandler<VlMacAddressDenyListEntry>(VlMacAddressDenyListEntry.class);
					}
				} ); 
	}
	
	@Transient
	public String getRowKey() {
		// String concatenation turns the id into the key as it stands, so a null id gives the key
		// "null".
		return ""+brzaccVLNewMacId;
	}
	
	private NetworkResourceConfiguration nrConfiguration;

	@ManyToOne @JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
		
	
	// The id is assigned by the persistence provider and is separate from the MAC id that keys the
	// row.
	private long id;	

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	
	
	private String brzaccVLNewMacId;
	
	public static final String BRZACC_VL_NEW_MAC_ADDRESS_DENY_LIST_ID = "brzaccVLNewMacId";
	
	// @IdentifierAttribute marks the MAC id as the value that identifies the row, and getRowKey
	// reads the same field.
	@IdentifierAttribute
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.5.10.6.1.1", type=112) 
	public String getBrzaccVLNewMacId() {
		return brzaccVLNewMacId;
	}
	
	public void setBrzaccVLNewMacId(String brzaccVLNewMacId) {
		this.brzaccVLNewMacId = brzaccVLNewMacId;
	}
	
	
	
	private Integer brzaccVLNewMacCommand;
	
	// These six codes follow the SNMP RowStatus values, as the labels in
	// toStringBrzaccVLNewMacCommand show.
	public static final int brzaccVLNewMacCommandActive = 1;
	public static final int brzaccVLNewMacCommandNotInService = 2;
	public static final int brzaccVLNewMacCommandNotReady = 3;
	public static final int brzaccVLNewMacCommandCreateAndGo = 4;
	public static final int brzaccVLNewMacCommandCreateAndWait = 5;
	public static final int brzaccVLNewMacCommandDestroy = 6;
	
	public static final String BRZACC_VL_NEW_MAC_ADDRESS_DENY_LIST_COMMAND = "brzaccVLNewMacCommand";
	
	// @Transient keeps the command out of the database, while @SNMPParameter still binds it to its
	// OID; the field is read and written through getRowStatus and setRowStatus.
	@Transient
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.5.10.6.1.2", type=2) 
	public Integer getRowStatus() {
		return brzaccVLNewMacCommand;
	}
	
	public void setRowStatus(Integer brzaccVLNewMacCommand) {
		this.brzaccVLNewMacCommand = brzaccVLNewMacCommand;
	}	
	
	// Adds the numeric code to each name, for example 4 gives "createAndGo(4)", 9 gives
	// "!!undefined(9)" and null gives null.
	public static String toStringBrzaccVLNewMacCommand(Integer value) {
		String result = null;
		if (value == null) { return null; }
		switch (value) {
			case 1: result = "active(1)"; break;
			case 2: result = "notInService(2)"; break;
			case 3: result = "notReady(3)"; break;
			case 4: result = "createAndGo(4)"; break;
			case 5: result = "createAndWait(5)"; break;
			case 6: result = "destroy(6)"; break;
			default: result = "!!undefined(" + value + ")"; break;
		}
		return result;
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("brzaccVLNewMacId=").append(brzaccVLNewMacId).append(", ");
		// The command is printed through its helper, so a row with status 6 shows "destroy(6)".
		result.append("brzaccVLNewMacCommand=").append(toStringBrzaccVLNewMacCommand(brzaccVLNewMacCommand)).append(", ");
		result.append("]");
		return result.toString();
	}	
		
		
	
}
