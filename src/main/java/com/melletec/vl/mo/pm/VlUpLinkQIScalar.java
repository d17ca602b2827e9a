/*
 * Holds an uplink quality reading and the status of its test, both as Integer fields. Each is read
 * through a getter annotated with an SNMPParameter OID and type 2. The static block registers the
 * default SNMP access handler for the class. The status has two named codes, 1 and 2. A static
 * helper turns a code into a label, and toString uses that label in place of the raw status
 * number.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

 /* VlUpLinkQIScalar */
public class VlUpLinkQIScalar implements NetworkDomainObject {

	// NDO ID
	private long id;

	// register access handlers
	static {
		// Registration takes place at class initialization, once, and binds this class to the SNMP
		// protocol through the default handler.
		NetworkDomainObjectAccessHandlerRegistry.registerHandler(
					VlUpLinkQIScalar.class, SNMP.class,
					new DefaultNetworkDomainObjectAccessHandler(VlUpLinkQIScalar.class));
	}

	/**
	 * The key is a fixed "0" and ignores both fields, so every instance reports the same row.
	 */
	public String getRowKey() {
		// singular objects have always key 0
		return "0";
	}


	// attributes of the VlUpLinkQIScalar entity
	private Integer brzaccVLReadUpLinkQualityIndicator;

	private Integer brzaccVLUpLinkQualityIndicatorStatus;

	public static final String BRZACC_VL_READ_UP_LINK_QUALITY_INDICATOR = "brzaccVLReadUpLinkQualityIndicator"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.6.2", type = 2)
	public Integer getBrzaccVLReadUpLinkQualityIndicator() {
		return brzaccVLReadUpLinkQualityIndicator;
	}
	
	public void setBrzaccVLReadUpLinkQualityIndicator(Integer brzaccVLReadUpLinkQualityIndicator) {
		this.brzaccVLReadUpLinkQualityIndicator = brzaccVLReadUpLinkQualityIndicator;
	}
	

	public static final String BRZACC_VL_UP_LINK_QUALITY_INDICATOR_STATUS = "brzaccVLUpLinkQualityIndicatorStatus"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.6.3", type = 2)
	public Integer getBrzaccVLUpLinkQualityIndicatorStatus() {
		return brzaccVLUpLinkQualityIndicatorStatus;
	}
	
	public void setBrzaccVLUpLinkQualityIndicatorStatus(Integer brzaccVLUpLinkQualityIndicatorStatus) {
		this.brzaccVLUpLinkQualityIndicatorStatus = brzaccVLUpLinkQualityIndicatorStatus;
	}
	
	/**
	 * These codes match the literal cases in toStringBrzaccVLUpLinkQualityIndicatorStatus, which
	 * does not refer to the constants, so a change here must be repeated there.
	 */
	public static final int BrzaccVLUpLinkQualityIndicatorStatusFullTest = 1;
	public static final int BrzaccVLUpLinkQualityIndicatorStatusLimitedTest = 2;

	/**
	 * The null check comes before the switch because switching on an Integer unboxes it, and a
	 * null would throw NullPointerException. For example, 1 gives "fullTest(1)", 2 gives
	 * "limitedTest(2)", and 7 falls to the default and gives "!!undefined(7)".
	 */
	public static String toStringBrzaccVLUpLinkQualityIndicatorStatus(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch(value) {
			case 1: result = "fullTest(1)"; break;
			case 2: result = "limitedTest(2)"; break;
			default: result = "!!undefined(" + value + ")"; break;
		}
		return result;
	}


	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		result.append(BRZACC_VL_READ_UP_LINK_QUALITY_INDICATOR).append("=").append(brzaccVLReadUpLinkQualityIndicator).append(", ");
		// A null status makes the helper return null, and StringBuffer.append(String) writes that
		// as "null". A status of 2 prints as "brzaccVLUpLinkQualityIndicatorStatus=limitedTest(2),
		// ".
		result.append(BRZACC_VL_UP_LINK_QUALITY_INDICATOR_STATUS).append("=").append(toStringBrzaccVLUpLinkQualityIndicatorStatus(brzaccVLUpLinkQualityIndicatorStatus)).append(", ");
		result.append("]");
		return result.toString();
	}
}
