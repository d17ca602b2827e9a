/*
 * Keeps the two scalar settings that go with the MAC deny-list table as one persisted managed
 * object: the number of listed addresses, which is a state value, and the list action, which is a
 * configuration value. The static block registers a DefaultManagedObjectAccessHandler for SNMP and
 * a VlConfigFileMOAccessHandler for the config-file protocol, both keyed by this class. Every
 * instance reports the fixed row key "0". Both values are nullable Integers that use 255 as a
 * named "na" code, and toString shows them through their static helpers.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlMacAddressDenyListScalar extends ScalarMO {

	static {
		// Registration runs once, when the class is initialized; the two factories differ only in
		// which protocol class they are bound to.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlMacAddressDenyListScalar.class,
				SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlMacAddressDenyListScalar>() {
					@Override
					public ManagedObjectAccessHandler<VlMacAddressDenyListScalar> createHandler() {
						return new DefaultManagedObjectAccessHandler(VlMacAddressDenyListScalar.class);
					}
				} ); 
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlMacAddressDenyListScalar.class,
				VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlMacAddressDenyListScalar>() {
					@Override
					public ManagedObjectAccessHandler<VlMacAddressDenyListScalar> createHandler() {
						return new VlConfigFileMOAccessHandler<VlMacAddressDenyListScalar>(VlMacAddressDenyListScalar.class);
					}
				} ); 
	}
	
		
	@Transient
	public String getRowKey() {
		// The key is a constant, so any instance of this scalar gets the same key; @Transient
		// keeps it from being stored.
		return "0";
	}
	
	private long id;	

	/**
	 * The provider generates the id on insert; AUTO lets it choose the strategy.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	private NetworkResourceConfiguration nrConfiguration;

	/**
	 * The link to the owning NetworkResourceConfiguration is stored in the nrConfigId column, and
	 * several objects may share one configuration.
	 */
	@ManyToOne @JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
		
	private Integer brzaccVLNumberOfMacAddressesInDenyList;	
	
	/**
	 * 255 is the only named code for the count, and its helper shows it as "na(255)".
	 */
	public static final int BrzaccVLNumberOfMacAddressesInDenyListNa = 255;
	public static final String BRZACC_VL_NUMBER_OF_MAC_ADDRESSES_IN_DENY_LIST = "brzaccVLNumberOfMacAddressesInDenyList";
	
	@Column(name="no_addresses_in_list")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.5.10.4", type=2) 
	@StateAttribute
	public Integer getBrzaccVLNumberOfMacAddressesInDenyList() {
		return brzaccVLNumberOfMacAddressesInDenyList;
	}
	
	public void setBrzaccVLNumberOfMacAddressesInDenyList(Integer brzaccVLNumberOfMacAddressesInDenyList) {
		this.brzaccVLNumberOfMacAddressesInDenyList = brzaccVLNumberOfMacAddressesInDenyList;
	}
	
	public static String toStringBrzaccVLNumberOfMacAddressesInDenyList(Integer value) {
		String result = null;
		if (value == null) { return null; }
		switch (value) {
			case 255: result = "na(255)"; break;
			default: result = "!!undefined(" + value + ")"; break;
		}
		return result;
	}
	
	
	
	private Integer brzaccVLMacAddressDenyListAction;
	
	/**
	 * Codes 1, 2 and 255 match the three named cases in toStringBrzaccVLMacAddressDenyListAction.
	 */
	public static final int BrzaccVLMacAddressDenyListActionDenyList = 1;
	public static final int BrzaccVLMacAddressDenyListActionAllowedList = 2;
	public static final int BrzaccVLMacAddressDenyListActionNa = 255;
	
	public static final String BRZACC_VL_MAC_ADDRESS_DENY_LIST_ACTION = "brzaccVLMacAddressDenyListAction";
	
	@Column(name="mac_address_deny_list_action")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.5.10.5", type=2) 
	@ConfigAttribute
	public Integer getBrzaccVLMacAddressDenyListAction() {
		return brzaccVLMacAddressDenyListAction;
	}
	
	public void setBrzaccVLMacAddressDenyListAction(Integer brzaccVLMacAddressDenyListAction) {
		this.brzaccVLMacAddressDenyListAction = brzaccVLMacAddressDenyListAction;
	}
	
	/**
	 * Turns an action code into a name, for example 1 gives "denyList", 255 gives "na(255)", 4
	 * gives "!!undefined(4)" and null gives null.
	 */
	public static String toStringBrzaccVLMacAddressDenyListAction(Integer value) {
		String result = null;
		if (value == null) { return null; }
		switch (value) {
			case 1: result = "denyList"; break;
			case 2: result = "allowedList"; break;
			case 255: result = "na(255)"; break;
			default: result = "!!undefined(" + value + ")"; break;
		}
		return result;
	}
	
	
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		// Both values pass through their helpers, so a null count is appended as the text "null".
		result.append("brzaccVLNumberOfMacAddressesInDenyList=").append(toStringBrzaccVLNumberOfMacAddressesInDenyList(brzaccVLNumberOfMacAddressesInDenyList)).append(", ");
		result.append("brzaccVLMacAddressDenyListAction=").append(toStringBrzaccVLMacAddressDenyListAction(brzaccVLMacAddressDenyListAction)).append(", ");
		result.append("]");
		return result.toString();
	}
	
	
}
