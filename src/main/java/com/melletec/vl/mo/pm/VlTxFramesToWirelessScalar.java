/*
 * Holds seven transmit frame counters of one device in Long fields, where null means no value has
 * been set. Each counter is exposed through a getter whose SNMPParameter annotation gives an OID
 * under one common prefix and type 65. Three getters, for beacons, for data and other management
 * frames, and for unicasts, also carry a MultipleMatchFilter on "basicType" with values 1 and 2.
 * The total and the three concatenated counters carry no filter. The static block registers the
 * default SNMP access handler, and toString prints all seven counters in declaration order.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

 /* VlTxFramesToWirelessScalar */
public class VlTxFramesToWirelessScalar implements NetworkDomainObject {

	// NDO ID
	private long id;

	// register access handlers
	static {
		// This static initializer runs once per class initialization, so the SNMP handler for this
		// class is registered before any instance can be built.
		NetworkDomainObjectAccessHandlerRegistry.registerHandler(
					VlTxFramesToWirelessScalar.class, SNMP.class,
					new DefaultNetworkDomainObjectAccessHandler(VlTxFramesToWirelessScalar.class));
	}

	/**
	 * The key is a constant "0" that does not depend on any counter, so any two instances report
	 * the same row.
	 */
	public String getRowKey() {
		// singular objects have always key 0
		return "0";
	}


	// attributes of the VlTxFramesToWirelessScalar entity
	private Long brzaccVLAUBeaconsToWireless;

	private Long brzaccVLDataAndOtherMngFramesToWireless;

	private Long brzaccVLTotalTxFramesToWireless;

	private Long brzaccVLTotalTransmittedUnicasts;

	/**
	 * The three concatenated counters, Double, Single and More, sit on consecutive OIDs ending .6,
	 * .7 and .8, and none of them is filtered.
	 */
	private Long brzaccVLTotalTransmittedConcatenatedFramesDouble;

	private Long brzaccVLTotalTransmittedConcatenatedFramesSingle;

	private Long brzaccVLTotalTransmittedConcatenatedFramesMore;

	/**
	 * This constant's name is spelled "VLAU", with no underscore after "VL" unlike the other
	 * constants here, yet its value still equals the field name exactly, which is what toString
	 * prints.
	 */
	public static final String BRZACC_VLAU_BEACONS_TO_WIRELESS = "brzaccVLAUBeaconsToWireless"; 
	/**
	 * The filter values put the key "basicType" first and then the accepted values 1 and 2. The
	 * same triple appears on the data and unicast getters, while the site survey scalar uses 3 and
	 * 4 with the same key.
	 */
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType","1","2"})
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.1.1", type = 65)
	public Long getBrzaccVLAUBeaconsToWireless() {
		return brzaccVLAUBeaconsToWireless;
	}
	
	public void setBrzaccVLAUBeaconsToWireless(Long brzaccVLAUBeaconsToWireless) {
		this.brzaccVLAUBeaconsToWireless = brzaccVLAUBeaconsToWireless;
	}
	

	public static final String BRZACC_VL_DATA_AND_OTHER_MNG_FRAMES_TO_WIRELESS = "brzaccVLDataAndOtherMngFramesToWireless"; 
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType","1","2"})
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.1.3", type = 65)
	public Long getBrzaccVLDataAndOtherMngFramesToWireless() {
		return brzaccVLDataAndOtherMngFramesToWireless;
	}
	
	public void setBrzaccVLDataAndOtherMngFramesToWireless(Long brzaccVLDataAndOtherMngFramesToWireless) {
		this.brzaccVLDataAndOtherMngFramesToWireless = brzaccVLDataAndOtherMngFramesToWireless;
	}
	

	public static final String BRZACC_VL_TOTAL_TX_FRAMES_TO_WIRELESS = "brzaccVLTotalTxFramesToWireless"; 
	/**
	 * The total getter has no filter annotation, so unlike the beacon and data getters beside it,
	 * it carries no "basicType" condition.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.1.4", type = 65)
	public Long getBrzaccVLTotalTxFramesToWireless() {
		return brzaccVLTotalTxFramesToWireless;
	}
	
	public void setBrzaccVLTotalTxFramesToWireless(Long brzaccVLTotalTxFramesToWireless) {
		this.brzaccVLTotalTxFramesToWireless = brzaccVLTotalTxFramesToWireless;
	}
	

	public static final String BRZACC_VL_TOTAL_TRANSMITTED_UNICASTS = "brzaccVLTotalTransmittedUnicasts"; 
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType","1","2"})
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.1.5", type = 65)
	public Long getBrzaccVLTotalTransmittedUnicasts() {
		return brzaccVLTotalTransmittedUnicasts;
	}
	
	public void setBrzaccVLTotalTransmittedUnicasts(Long brzaccVLTotalTransmittedUnicasts) {
		this.brzaccVLTotalTransmittedUnicasts = brzaccVLTotalTransmittedUnicasts;
	}
	

	public static final String BRZACC_VL_TOTAL_TRANSMITTED_CONCATENATED_FRAMES_DOUBLE = "brzaccVLTotalTransmittedConcatenatedFramesDouble"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.1.6", type = 65)
	public Long getBrzaccVLTotalTransmittedConcatenatedFramesDouble() {
		return brzaccVLTotalTransmittedConcatenatedFramesDouble;
	}
	
	public void setBrzaccVLTotalTransmittedConcatenatedFramesDouble(Long brzaccVLTotalTransmittedConcatenatedFramesDouble) {
		this.brzaccVLTotalTransmittedConcatenatedFramesDouble = brzaccVLTotalTransmittedConcatenatedFramesDouble;
	}
	

	public static final String BRZACC_VL_TOTAL_TRANSMITTED_CONCATENATED_FRAMES_SINGLE = "brzaccVLTotalTransmittedConcatenatedFramesSingle"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.1.7", type = 65)
	public Long getBrzaccVLTotalTransmittedConcatenatedFramesSingle() {
		return brzaccVLTotalTransmittedConcatenatedFramesSingle;
	}
	
	public void setBrzaccVLTotalTransmittedConcatenatedFramesSingle(Long brzaccVLTotalTransmittedConcatenatedFramesSingle) {
		this.brzaccVLTotalTransmittedConcatenatedFramesSingle = brzaccVLTotalTransmittedConcatenatedFramesSingle;
	}
	

	public static final String BRZACC_VL_TOTAL_TRANSMITTED_CONCATENATED_FRAMES_MORE = "brzaccVLTotalTransmittedConcatenatedFramesMore"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.1.8", type = 65)
	public Long getBrzaccVLTotalTransmittedConcatenatedFramesMore() {
		return brzaccVLTotalTransmittedConcatenatedFramesMore;
	}
	
	public void setBrzaccVLTotalTransmittedConcatenatedFramesMore(Long brzaccVLTotalTransmittedConcatenatedFramesMore) {
		this.brzaccVLTotalTransmittedConcatenatedFramesMore = brzaccVLTotalTransmittedConcatenatedFramesMore;
	}
	


	@Override
	public String toString() {
		// Each pair is written as constant, "=", field and ", ", and an unset counter appears as
		// "null". For example, with beacons set to 12 and the rest unset, the output is
		// "...VlTxFramesToWirelessScalar[brzaccVLAUBeaconsToWireless=12,
		// brzaccVLDataAndOtherMngFramesToWireless=null, ...".
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		result.append(BRZACC_VLAU_BEACONS_TO_WIRELESS).append("=").append(brzaccVLAUBeaconsToWireless).append(", ");
		result.append(BRZACC_VL_DATA_AND_OTHER_MNG_FRAMES_TO_WIRELESS).append("=").append(brzaccVLDataAndOtherMngFramesToWireless).append(", ");
		result.append(BRZACC_VL_TOTAL_TX_FRAMES_TO_WIRELESS).append("=").append(brzaccVLTotalTxFramesToWireless).append(", ");
		result.append(BRZACC_VL_TOTAL_TRANSMITTED_UNICASTS).append("=").append(brzaccVLTotalTransmittedUnicasts).append(", ");
		result.append(BRZACC_VL_TOTAL_TRANSMITTED_CONCATENATED_FRAMES_DOUBLE).append("=").append(brzaccVLTotalTransmittedConcatenatedFramesDouble).append(", ");
		result.append(BRZACC_VL_TOTAL_TRANSMITTED_CONCATENATED_FRAMES_SINGLE).append("=").append(brzaccVLTotalTransmittedConcatenatedFramesSingle).append(", ");
		result.append(BRZACC_VL_TOTAL_TRANSMITTED_CONCATENATED_FRAMES_MORE).append("=").append(brzaccVLTotalTransmittedConcatenatedFramesMore).append(", ");
		result.append("]");
		return result.toString();
	}
}
