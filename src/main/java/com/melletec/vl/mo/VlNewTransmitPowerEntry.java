/*
 * Represents one row of an SNMP transmit-power table as a persistent entity. The row has an
 * integer index plus maximum range, configured power and current power, all held as strings. The
 * static block registers, for this class, a DefaultManagedObjectAccessHandler for SNMP and a
 * config-file handler, each factory building a new handler on every call. The row extends
 * StaticTableRowMO and has no row-status column. The index doubles as the row key, while a
 * generated id serves as the database key and a many-to-one link ties the row to its network
 * resource configuration.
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

@SuppressWarnings("serial")
@Entity
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.6.27.1", indexColumns = { "BrzaccVLNewTransmitPowerIdx" })
public class VlNewTransmitPowerEntry extends StaticTableRowMO {

	// Generated database key, separate from the SNMP index held in brzaccVLNewTransmitPowerIdx.
	private long id;
	private NetworkResourceConfiguration nrConfiguration;

	// Table index and row key; toStringBrzaccVLNewTransmitPowerIdx labels values 1 to 8 as level1
	// to level8.
	private Integer brzaccVLNewTransmitPowerIdx;
	// These three power values are kept as strings, and their SNMP columns all use the same type
	// code.
	private String brzaccVLNewMaximumTxPowerRange;
	private String brzaccVLNewTxPower;
	private String brzaccVLNewCurrentTxPower;

	static {

		// Registration for SNMP protocol
		ManagedObjectAccessHandlerRegistry.registerHandler(VlNewTransmitPowerEntry.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlNewTransmitPowerEntry>() {

					// A new handler per call; this SNMP registration uses
					// DefaultManagedObjectAccessHandler, constructed without a type argument and
					// returned unchecked.
					public ManagedObjectAccessHandler<VlNewTransmitPowerEntry> createHandler() {
						return new DefaultManagedObjectAccessHandler(VlNewTransmitPowerEntry.class);
					}
				});

		// Registration for ConfigFile protocol
		ManagedObjectAccessHandlerRegistry.registerHandler(VlNewTransmitPowerEntry.class, VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlNewTransmitPowerEntry>() {
					// Config-file registration mirrors the SNMP one, building a typed
					// VlConfigFileMOAccessHandler on every call.
					public ManagedObjectAccessHandler<VlNewTransmitPowerEntry> createHandler() {
						return new VlConfigFileMOAccessHandler<VlNewTransmitPowerEntry>(VlNewTransmitPowerEntry.class);
					}
				});
	}

	@Transient
	public String getRowKey() {
		// Concatenation turns the index into text, e.g. 3 becomes "3" and a null index becomes
		// "null"; the key uses the raw number, not the level label.
		return "" + brzaccVLNewTransmitPowerIdx;
	}

	// Many power rows can share one configuration through the nrConfigId foreign key.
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
	public static final String BRZACC_VL_NEW_TRANSMIT_POWER_IDX = "brzaccVLNewTransmitPowerIdx";
	public static final String BRZACC_VL_NEW_MAXIMUM_TX_POWER_RANGE = "brzaccVLNewMaximumTxPowerRange";
	public static final String BRZACC_VL_NEW_TX_POWER = "brzaccVLNewTxPower";
	public static final String BRZACC_VL_NEW_CURRENT_TX_POWER = "brzaccVLNewCurrentTxPower";

	// Column 1 under the entry OID and the single index column named in @SNMPTableEntry; its value
	// also feeds getRowKey.
	@SNMPParameter(type = 2, OID = "1.3.6.1.4.1.12394.1.1.6.27.1.1")
	@IdentifierAttribute
	public Integer getBrzaccVLNewTransmitPowerIdx() {
		return brzaccVLNewTransmitPowerIdx;
	}

	public void setBrzaccVLNewTransmitPowerIdx(Integer brzaccVLNewTransmitPowerIdx) {
		this.brzaccVLNewTransmitPowerIdx = brzaccVLNewTransmitPowerIdx;
	}

	// Maps an index to a level label, e.g. 5 gives "level5"; 0 or 9 fall to the default and give
	// "!!undefined(0)" or "!!undefined(9)", and null gives null. toString does not call it, so
	// printed entries show the bare index.
	public static String toStringBrzaccVLNewTransmitPowerIdx(Integer brzaccVLNewTransmitPowerIdx) {

		if (brzaccVLNewTransmitPowerIdx == null) {
			return null;
		}

		String str_brzaccVLNewTransmitPowerIdx = null;

		switch (brzaccVLNewTransmitPowerIdx.intValue()) {
		case 1:
			str_brzaccVLNewTransmitPowerIdx = "level1";
			break;
		case 2:
			str_brzaccVLNewTransmitPowerIdx = "level2";
			break;
		case 3:
			str_brzaccVLNewTransmitPowerIdx = "level3";
			break;
		case 4:
			str_brzaccVLNewTransmitPowerIdx = "level4";
			break;
		case 5:
			str_brzaccVLNewTransmitPowerIdx = "level5";
			break;
		case 6:
			str_brzaccVLNewTransmitPowerIdx = "level6";
			break;
		case 7:
			str_brzaccVLNewTransmitPowerIdx = "level7";
			break;
		case 8:
			str_brzaccVLNewTransmitPowerIdx = "level8";
			break;
		default:
			str_brzaccVLNewTransmitPowerIdx = "!!undefined(" + brzaccVLNewTransmitPowerIdx + ")";
			break;
		}

		return str_brzaccVLNewTransmitPowerIdx;
	}

	// Column 2 under the entry OID, stored and sent as text rather than parsed to a number.
	@SNMPParameter(type = -128, OID = "1.3.6.1.4.1.12394.1.1.6.27.1.2")
	@ConfigAttribute
	public String getBrzaccVLNewMaximumTxPowerRange() {
		return brzaccVLNewMaximumTxPowerRange;
	}

	public void setBrzaccVLNewMaximumTxPowerRange(String brzaccVLNewMaximumTxPowerRange) {
		this.brzaccVLNewMaximumTxPowerRange = brzaccVLNewMaximumTxPowerRange;
	}

	// Column 3 under the entry OID; like the other power fields it is a config attribute held as a
	// string.
	@SNMPParameter(type = -128, OID = "1.3.6.1.4.1.12394.1.1.6.27.1.3")
	@ConfigAttribute
	public String getBrzaccVLNewTxPower() {
		return brzaccVLNewTxPower;
	}

	public void setBrzaccVLNewTxPower(String brzaccVLNewTxPower) {
		this.brzaccVLNewTxPower = brzaccVLNewTxPower;
	}

	// Column 4 under the entry OID, the last mapped column of this row.
	@SNMPParameter(type = -128, OID = "1.3.6.1.4.1.12394.1.1.6.27.1.4")
	@ConfigAttribute
	public String getBrzaccVLNewCurrentTxPower() {
		return brzaccVLNewCurrentTxPower;
	}

	public void setBrzaccVLNewCurrentTxPower(String brzaccVLNewCurrentTxPower) {
		this.brzaccVLNewCurrentTxPower = brzaccVLNewCurrentTxPower;
	}

	/**
	 * Method used to provide string representation of this entry.
	 */
	@Override
	public String toString() {

		// Prints every stored field as name=value followed by ", ", e.g. index 2 prints as
		// "brzaccVLNewTransmitPowerIdx=2", not as level2; null fields print as "null".
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');

		result.append(BRZACC_VL_NEW_TRANSMIT_POWER_IDX).append('=').append(brzaccVLNewTransmitPowerIdx).append(", ");
		result.append(BRZACC_VL_NEW_MAXIMUM_TX_POWER_RANGE).append('=').append(brzaccVLNewMaximumTxPowerRange).append(", ");
		result.append(BRZACC_VL_NEW_TX_POWER).append('=').append(brzaccVLNewTxPower).append(", ");
		result.append(BRZACC_VL_NEW_CURRENT_TX_POWER).append('=').append(brzaccVLNewCurrentTxPower).append(", ");

		result.append("]");

		return result.toString();
	}
}
