/*
 * Represents one row of an SNMP VLAN forwarding table as a persistent entity, made of a VLAN id
 * index and a row-status command. A static block registers factories that build a dynamic-row SNMP
 * handler and a config-file handler for this class. The VLAN id serves as the table index and row
 * key, a generated id is the database key, and a many-to-one link ties each row to a network
 * resource configuration. Unlike the trap entry, the row-status getter here is a config attribute
 * and is not @Transient, so the command is persisted with the row.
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

@Entity
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.5.1.4.3.1", indexColumns = { "BrzaccVLNewVlanIdForwarding" })
public class VlNewVlanForwardingEntry extends DynamicTableRowMO {

	private long id;
	private NetworkResourceConfiguration nrConfiguration;

	private Integer brzaccVLNewVlanIdForwarding;
	// Row-status command, reached only through getRowStatus and setRowStatus rather than accessors
	// named after the field.
	private Integer brzaccVLNewVlanForwardingCommand;

	static {

		// Registration for SNMP protocol
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlNewVlanForwardingEntry.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlNewVlanForwardingEntry>() {

					public ManagedObjectAccessHandler<VlNewVlanForwardingEntry> createHandler() {

						// The handler is built without a type argument, so the cast to the raw
						// type lets it satisfy the generic return type; a new handler is made per
						// call.
						return (ManagedObjectAccessHandler) new SNMPDynamicTableRowMOAccessHandler(VlNewVlanForwardingEntry.class);
					}
				});

		// Registration for ConfigFile protocol
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlNewVlanForwardingEntry.class, VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlNewVlanForwardingEntry>() {

					// Config-file registration for the same class, returning a typed handler that
					// needs no cast.
					public ManagedObjectAccessHandler<VlNewVlanForwardingEntry> createHandler() {

						return new VlConfigFileMOAccessHandler<VlNewVlanForwardingEntry>(
								VlNewVlanForwardingEntry.class);
					}
				});
	}

	/**
	 * The row key is the single index value, the VLAN id.
	 */
	@Transient
	public String getRowKey() {

		// VLAN id 100 yields "100"; a null id yields the text "null" instead of throwing.
		return "" + brzaccVLNewVlanIdForwarding;
	}

	// Many forwarding rows can share one configuration through the nrConfigId foreign key.
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}

	public void setNRConfiguration(NetworkResourceConfiguration oltConfig) {
		this.nrConfiguration = oltConfig;
	}

	// Generated by the persistence provider and unrelated to the VLAN id used as the SNMP index.
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return this.id;
	}

	public void setId(final long id) {
		this.id = id;
	}

	// Constants
	public static final String BRZACC_VL_NEW_VLAN_ID_FORWARDING = "brzaccVLNewVlanIdForwarding";

	// Column 1 under the entry OID and the single index column named in @SNMPTableEntry; it also
	// backs getRowKey.
	@SNMPParameter(type = 2, OID = "1.3.6.1.4.1.12394.1.1.5.1.4.3.1.1")
	@IdentifierAttribute
	public Integer getBrzaccVLNewVlanIdForwarding() {
		return brzaccVLNewVlanIdForwarding;
	}

	public void setBrzaccVLNewVlanIdForwarding(
			Integer brzaccVLNewVlanIdForwarding) {
		this.brzaccVLNewVlanIdForwarding = brzaccVLNewVlanIdForwarding;
	}

	// brzaccVLNewVlanForwardingCommand

	// Constants
	public static final int BrzaccVLNewVlanForwardingCommandActive = 1;
	public static final int BrzaccVLNewVlanForwardingCommandNotInService = 2;
	public static final int BrzaccVLNewVlanForwardingCommandNotReady = 3;
	public static final int BrzaccVLNewVlanForwardingCommandCreateAndGo = 4;
	public static final int BrzaccVLNewVlanForwardingCommandCreateAndWait = 5;
	public static final int BrzaccVLNewVlanForwardingCommandDestroy = 6;
	// Label printed by toString for the command, since the accessors carry the name rowStatus
	// instead.
	public static final String BRZACC_VL_NEW_VLAN_FORWARDING_COMMAND = "brzaccVLNewVlanForwardingCommand";

	// Column 2 under the entry OID; with no @Transient, the command is persisted as the rowStatus
	// property and also handled as a config attribute.
	@SNMPParameter(type = 2, OID = "1.3.6.1.4.1.12394.1.1.5.1.4.3.1.2")
	@ConfigAttribute
	public Integer getRowStatus() {
		return brzaccVLNewVlanForwardingCommand;
	}

	public void setRowStatus(Integer brzaccVLNewVlanForwardingCommand) {
		this.brzaccVLNewVlanForwardingCommand = brzaccVLNewVlanForwardingCommand;
	}

	// Renders a row-status code as name and number, e.g. 6 gives "destroy(6)"; any code outside 1
	// to 6, such as 0, gives "!!undefined(0)", and null gives null.
	public static String toStringBrzaccVLNewVlanForwardingCommand(
			Integer brzaccVLNewVlanForwardingCommand) {

		if (brzaccVLNewVlanForwardingCommand == null) {
			return null;
		}

		String str_brzaccVLNewVlanForwardingCommand = null;

		switch (brzaccVLNewVlanForwardingCommand.intValue()) {
		case 1:
			str_brzaccVLNewVlanForwardingCommand = "active(1)";
			break;
		case 2:
			str_brzaccVLNewVlanForwardingCommand = "notInService(2)";
			break;
		case 3:
			str_brzaccVLNewVlanForwardingCommand = "notReady(3)";
			break;
		case 4:
			str_brzaccVLNewVlanForwardingCommand = "createAndGo(4)";
			break;
		case 5:
			str_brzaccVLNewVlanForwardingCommand = "createAndWait(5)";
			break;
		case 6:
			str_brzaccVLNewVlanForwardingCommand = "destroy(6)";
			break;
		default:
			str_brzaccVLNewVlanForwardingCommand = "!!undefined("
					+ brzaccVLNewVlanForwardingCommand + ")";
			break;
		}

		return str_brzaccVLNewVlanForwardingCommand;
	}

	/**
	 * Method used to provide string representation of this entry.
	 */
	@Override
	public String toString() {

		// For VLAN 10 with command 1 this builds
		// "com.melletec.vl.mo.VlNewVlanForwardingEntry[brzaccVLNewVlanIdForwarding=10,
		// brzaccVLNewVlanForwardingCommand=active(1), ]".
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');

		result.append(BRZACC_VL_NEW_VLAN_ID_FORWARDING).append('=').append(
				brzaccVLNewVlanIdForwarding).append(", ");

		result.append(BRZACC_VL_NEW_VLAN_FORWARDING_COMMAND).append('=')
				.append(toStringBrzaccVLNewVlanForwardingCommand(brzaccVLNewVlanForwardingCommand)).append(", ");

		result.append("]");

		return result.toString();
	}

}
