/*
 * Represents one row of an SNMP table of management trap destinations as a persistent entity. Each
 * row holds a community string, a trap address and a row-status command. The static block
 * registers handler factories so the registry can supply an SNMP handler or a config-file handler
 * for this class, each built around the class object. The address is the table index and the row
 * key, the id is a generated database key, and a many-to-one link ties each row to one network
 * resource configuration.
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
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.3.16.1", indexColumns = { "BrzaccVLNewNwMngTrapAddress" })
public class VlNewMngTrapEntry extends DynamicTableRowMO {

	// Database key only; the SNMP row is identified by the trap address, not by this value.
	private long id;
	private NetworkResourceConfiguration nrConfiguration;

	private String brzaccVLNewNwMngTrapCommunity;
	private String brzaccVLNewNwMngTrapAddress;
	// Backs getRowStatus and setRowStatus; since that getter is @Transient under property access,
	// this value is not stored with the entity.
	private Integer brzaccVLNewNwTrapCommand;

	static {

		// Registration for SNMP protocol
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlNewMngTrapEntry.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlNewMngTrapEntry>() {

					// Each call builds a new handler bound to this class; the handler is created
					// without a type argument, so the cast to the raw type is what lets it satisfy
					// the generic return type.
					public ManagedObjectAccessHandler<VlNewMngTrapEntry> createHandler() {

						return (ManagedObjectAccessHandler) new SNMPDynamicTableRowMOAccessHandler(
								VlNewMngTrapEntry.class);
					}
				});

		// Registration for ConfigFile protocol
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlNewMngTrapEntry.class, VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlNewMngTrapEntry>() {

					// Same registry pattern as above but keyed by the config-file protocol; this
					// handler is typed, so no cast is needed.
					public ManagedObjectAccessHandler<VlNewMngTrapEntry> createHandler() {

						return new VlConfigFileMOAccessHandler<VlNewMngTrapEntry>(
								VlNewMngTrapEntry.class);
					}
				});
	}

	/**
	 * The row key is the single index value, the trap address.
	 */
	@Transient
	public String getRowKey() {

		// Concatenating with an empty literal turns a null address into the text "null" instead of
		// throwing, so an unset row still yields a key.
		return "" + brzaccVLNewNwMngTrapAddress;
	}

	// Many trap rows can share one configuration through the nrConfigId foreign key.
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}

	public void setNRConfiguration(NetworkResourceConfiguration oltConfig) {
		this.nrConfiguration = oltConfig;
	}

	// The persistence provider generates this id (GenerationType.AUTO). It is separate from the
	// SNMP index.
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return this.id;
	}

	public void setId(final long id) {
		this.id = id;
	}

	// Constants
	public static final String BRZACC_VL_NEW_NW_MNG_TRAP_COMMUNITY = "brzaccVLNewNwMngTrapCommunity";
	public static final String BRZACC_VL_NEW_NW_MNG_TRAP_ADDRESS = "brzaccVLNewNwMngTrapAddress";

	// Column 1 under the entry OID; it carries @ConfigAttribute, whereas the address carries
	// @IdentifierAttribute.
	@SNMPParameter(type = -128, OID = "1.3.6.1.4.1.12394.1.1.3.16.1.1")
	@ConfigAttribute
	public String getBrzaccVLNewNwMngTrapCommunity() {
		return brzaccVLNewNwMngTrapCommunity;
	}

	public void setBrzaccVLNewNwMngTrapCommunity(
			String brzaccVLNewNwMngTrapCommunity) {
		this.brzaccVLNewNwMngTrapCommunity = brzaccVLNewNwMngTrapCommunity;
	}

	// Column 2 and the index column named in @SNMPTableEntry; the same value backs getRowKey, so
	// changing it changes the row's key.
	@SNMPParameter(type = 64, OID = "1.3.6.1.4.1.12394.1.1.3.16.1.2")
	@IdentifierAttribute
	public String getBrzaccVLNewNwMngTrapAddress() {
		return brzaccVLNewNwMngTrapAddress;
	}

	public void setBrzaccVLNewNwMngTrapAddress(
			String brzaccVLNewNwMngTrapAddress) {
		this.brzaccVLNewNwMngTrapAddress = brzaccVLNewNwMngTrapAddress;
	}

	// brzaccVLNewNwTrapCommand

	// Constants
	public static final int BrzaccVLNewNwTrapCommandActive = 1;
	public static final int BrzaccVLNewNwTrapCommandNotInService = 2;
	public static final int BrzaccVLNewNwTrapCommandNotReady = 3;
	public static final int BrzaccVLNewNwTrapCommandCreateAndGo = 4;
	public static final int BrzaccVLNewNwTrapCommandCreateAndWait = 5;
	public static final int BrzaccVLNewNwTrapCommandDestroy = 6;
	// Label used by toString for the command; the accessors for that field are named getRowStatus
	// and setRowStatus, not after this label.
	public static final String BRZACC_VL_NEW_NW_TRAP_COMMAND = "brzaccVLNewNwTrapCommand";

	// Renders a row-status code as name and number, e.g. 4 gives "createAndGo(4)"; a code outside
	// 1 to 6, such as 9, gives "!!undefined(9)", and null gives null so an unset field can be
	// passed straight in.
	public static String toStringBrzaccVLNewNwTrapCommand(
			Integer brzaccVLNewNwTrapCommand) {

		if (brzaccVLNewNwTrapCommand == null) {
			return null;
		}

		String str_brzaccVLNewNwTrapCommand = null;

		switch (brzaccVLNewNwTrapCommand.intValue()) {
		case 1:
			str_brzaccVLNewNwTrapCommand = "active(1)";
			break;
		case 2:
			str_brzaccVLNewNwTrapCommand = "notInService(2)";
			break;
		case 3:
			str_brzaccVLNewNwTrapCommand = "notReady(3)";
			break;
		case 4:
			str_brzaccVLNewNwTrapCommand = "createAndGo(4)";
			break;
		case 5:
			str_brzaccVLNewNwTrapCommand = "createAndWait(5)";
			break;
		case 6:
			str_brzaccVLNewNwTrapCommand = "destroy(6)";
			break;
		default:
			str_brzaccVLNewNwTrapCommand = "!!undefined("
					+ brzaccVLNewNwTrapCommand + ")";
			break;
		}

		return str_brzaccVLNewNwTrapCommand;
	}

	/**
	 * Method used to provide string representation of this entry.
	 */
	@Override
	public String toString() {

		// Output has the form class name, '[', then name=value pairs each followed by ", ", then
		// ']'; a null field prints as "null" because StringBuffer appends that text.
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');

		result.append(BRZACC_VL_NEW_NW_MNG_TRAP_COMMUNITY).append('=').append(
				brzaccVLNewNwMngTrapCommunity).append(", ");
		result.append(BRZACC_VL_NEW_NW_MNG_TRAP_ADDRESS).append('=').append(
				brzaccVLNewNwMngTrapAddress).append(", ");

		// The command goes through the helper, so 1 prints as "active(1)" rather than a bare
		// number.
		result.append(BRZACC_VL_NEW_NW_TRAP_COMMAND).append('=').append(
				toStringBrzaccVLNewNwTrapCommand(brzaccVLNewNwTrapCommand)).append(", ");

		result.append("]");

		return result.toString();
	}

	// Column 3 under the entry OID; the annotation still maps it for SNMP while @Transient keeps
	// it out of persistence.
	@SNMPParameter(type = 2, OID = "1.3.6.1.4.1.12394.1.1.3.16.1.3")
	@Transient
	public Integer getRowStatus() {
		return brzaccVLNewNwTrapCommand;
	}

	public void setRowStatus(Integer brzaccVLNewNwTrapCommand) {
		this.brzaccVLNewNwTrapCommand = brzaccVLNewNwTrapCommand;
	}

}
