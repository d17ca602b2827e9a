/*
 * Models one row of an SNMP table that is keyed by a MAC address string and has one integer age
 * column, and persists it as a JPA entity linked to a NetworkResourceConfiguration. When the class
 * is initialized it registers a default SNMP access handler. The annotations on the getters map
 * each property to its column OID and mark which property identifies the row. getRowKey derives
 * the row's key from the MAC column.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.protocols.snmp.SNMP;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * The index column is spelled in the getter's capitalized form, so it matches
 * getBrzaccVLHiddenESSIDMacAddress rather than the lower-case name held in the constant below.
 */
@SNMPTableEntry(
		entryOID = "1.3.6.1.4.1.12394.1.1.11.9.1",
		indexColumns = "BrzaccVLHiddenESSIDMacAddress")
public class VlHiddenESSIDEntry implements NetworkDomainObject {

	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	
	private String brzaccVLHiddenESSIDMacAddress;
	private Integer brzaccVLHiddenESSIDAge;

	/**
	 * These constants hold the exact property names, so callers can refer to the two columns by
	 * name without repeating the literals.
	 */
	public static final String BRZACC_VL_HIDDEN_ESSID_MAC_ADDRESS = "brzaccVLHiddenESSIDMacAddress";
	public static final String BRZACC_VL_HIDDEN_ESSID_AGE = "brzaccVLHiddenESSIDAge";

	static {
		// Runs once, when the class is initialized. Reading only the String constants above does
		// not trigger it, since they are compile-time constants, so the handler is registered only
		// after the class is used in some other way.
		NetworkDomainObjectAccessHandlerRegistry.registerHandler(VlHiddenESSIDEntry.class, SNMP.class, new DefaultNetworkDomainObjectAccessHandler<VlHiddenESSIDEntry>(VlHiddenESSIDEntry.class));
	}

	public String getRowKey() {
		// Concatenating with an empty string turns an unset address into the text null instead of
		// throwing.
		return "" + this.brzaccVLHiddenESSIDMacAddress;
	}

	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return this.nrConfiguration;
	}

	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}

	/**
	 * Because the JPA annotations sit on getters, the persistence provider uses property access,
	 * and it generates the id value itself.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.9.1.1", type = 112)
	@IdentifierAttribute
	/**
	 * MAC address of the hidden ESSID entry; identifies the table row.
	 */
	public String getBrzaccVLHiddenESSIDMacAddress() {
		return this.brzaccVLHiddenESSIDMacAddress;
	}

	public void setBrzaccVLHiddenESSIDMacAddress(String brzaccVLHiddenESSIDMacAddress) {
		this.brzaccVLHiddenESSIDMacAddress = brzaccVLHiddenESSIDMacAddress;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.9.1.2", type = 2)
	@ConfigAttribute
	/**
	 * Age of the hidden ESSID entry.
	 */
	public Integer getBrzaccVLHiddenESSIDAge() {
		return this.brzaccVLHiddenESSIDAge;
	}

	public void setBrzaccVLHiddenESSIDAge(Integer brzaccVLHiddenESSIDAge) {
		this.brzaccVLHiddenESSIDAge = brzaccVLHiddenESSIDAge;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("brzaccVLHiddenESSIDMacAddress=").append(this.brzaccVLHiddenESSIDMacAddress).append(", ");
		result.append("brzaccVLHiddenESSIDAge=").append(this.brzaccVLHiddenESSIDAge).append(", ");
		result.append("]");
		return result.toString();
	}
}
