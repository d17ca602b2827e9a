/*
 * Persists one row of an SNMP table, keyed by the integer ledNumber, with three writable integer
 * columns (ledType, ledThMode, ledTarget) and a link to the owning device configuration. ledNumber
 * is the table's index column: it is read-only over SNMP, marked as the identifier, and getRowKey
 * turns it into the row's string key. JPA maps the columns through the getter/setter pairs, since
 * @Id is placed on a getter. The static block makes each row reachable through both SNMP and the
 * config-file protocol by registering a handler factory for each.
 */
package com.melletec.vl.mo.sul;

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
 * indexColumns names LedNumber, the column that getLedNumber maps as the read-only identifier;
 * dynamicUpdate makes Hibernate's UPDATE statements list only changed columns.
 */
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.24.2.1", indexColumns = { "LedNumber" } )

public class VlSulThresholdTableEntry extends StaticTableRowMO {

	// Holds 0 until the provider assigns a generated key on persist; it is separate from
	// ledNumber, which only keys the row within the SNMP table.
	private long id;

	private NetworkResourceConfiguration nrConfiguration;

	private Integer ledNumber;
	private Integer ledType;
	private Integer ledThMode;
	private Integer ledTarget;

	/*
	 * Registers the access handlers of this class for SNMP and for the
	 * config file protocol.
	 */
	static {
		// Runs once at class initialization and registers one factory per protocol; SNMP gets the
		// default handler and the config-file protocol its own, each built fresh on every
		// createHandler call.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulThresholdTableEntry.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlSulThresholdTableEntry>() {

                    public ManagedObjectAccessHandler<VlSulThresholdTableEntry> createHandler() {
                        return new DefaultManagedObjectAccessHandler<VlSulThresholdTableEntry>(VlSulThresholdTableEntry.class);
                    }
                });

		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulThresholdTableEntry.class, VlConfigFileProtocol.class,
		new ManagedObjectAccessHandlerFactory<VlSulThresholdTableEntry>() {

            public ManagedObjectAccessHandler<VlSulThresholdTableEntry> createHandler() {
                return new VlConfigFileMOAccessHandler<VlSulThresholdTableEntry>(VlSulThresholdTableEntry.class);
            }
		});

	}

	// The key is derived from ledNumber on every call, so ledNumber must be set first: a null
	// ledNumber throws NullPointerException here, while ledNumber 3 yields "3". @Transient keeps
	// this out of the JPA mapping.
	@Transient
	public String getRowKey() {
		return ledNumber.toString();
	}

	/**
	 * Gets the container device's configuration.
	 */
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}

	/**
	 * Sets the container device's configuration.
	 */
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}

	/**
	 * This is a JPA Id attribute.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	/**
	 * Sets the id attribute JPA property.
	 */
	public void setId(long id) {
		this.id = id;
	}

	// --------------------------------------------------------------------------
	// Column 1
	// --------------------------------------------------------------------------
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.24.2.1.1", type = 2, readOnly = true)
	@IdentifierAttribute
	public Integer getLedNumber() {
		// Column OIDs are the entry OID followed by 1 to 4 in the order of the Column headings;
		// only this first column is read-only.
		return ledNumber;
	}

	// Changing ledNumber also changes the key getRowKey returns, since that key is not stored
	// separately.
	public void setLedNumber(Integer ledNumber) {
		this.ledNumber = ledNumber;
	}

	// --------------------------------------------------------------------------
	// Column 2
	// --------------------------------------------------------------------------
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.24.2.1.2", type = 2, readOnly = false)
	@ConfigAttribute
	public Integer getLedType() {
		return ledType;
	}

	public void setLedType(Integer ledType) {
		this.ledType = ledType;
	}

	// --------------------------------------------------------------------------
	// Column 3
	// --------------------------------------------------------------------------
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.24.2.1.3", type = 2, readOnly = false)
	@ConfigAttribute
	public Integer getLedThMode() {
		return ledThMode;
	}

	public void setLedThMode(Integer ledThMode) {
		this.ledThMode = ledThMode;
	}

	// --------------------------------------------------------------------------
	// Column 4
	// --------------------------------------------------------------------------
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.24.2.1.4", type = 2, readOnly = false)
	@ConfigAttribute
	public Integer getLedTarget() {
		return ledTarget;
	}

	public void setLedTarget(Integer ledTarget) {
		this.ledTarget = ledTarget;
	}

	// --------------------------------------------------------------------------
	// To String
	// --------------------------------------------------------------------------

	public String toString() {
		// Prints the four column values but not id or the configuration, and unlike getRowKey it
		// accepts a null ledNumber: ledNumber 2 with the rest unset gives
		// com.melletec.vl.mo.sul.VlSulThresholdTableEntry[ledNumber=2, ledType=null,
		// ledThMode=null, ledTarget=null, ].
		StringBuffer result = new StringBuffer(getClass().getName());

		result.append('[');
		result.append("ledNumber=").append(ledNumber).append(", ");
		result.append("ledType=").append(ledType).append(", ");
		result.append("ledThMode=").append(ledThMode).append(", ");
		result.append("ledTarget=").append(ledTarget).append(", ");
		result.append("]");

		return result.toString();
	}

}
