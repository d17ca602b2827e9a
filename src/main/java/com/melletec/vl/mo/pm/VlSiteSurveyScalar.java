/*
 * Holds two signal readings of one device in Integer fields, where null means no value has been
 * set. Each reading is exposed through a getter whose SNMPParameter annotation gives its OID and
 * type. Both getters also carry filter annotations: both have a condition on "basicType", and the
 * RSSI getter adds a condition on "softwareVersion". The static block ties the class to the SNMP
 * protocol through the default access handler.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.FiltersOn;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

 /* VlSiteSurveyScalar */
public class VlSiteSurveyScalar implements NetworkDomainObject {

	// NDO ID
	private long id;

	// register access handlers
	static {
		// This runs once, when the class is first initialized, so the handler is registered only
		// after something touches the class, not when the program starts.
		NetworkDomainObjectAccessHandlerRegistry.registerHandler(
					VlSiteSurveyScalar.class, SNMP.class,
					new DefaultNetworkDomainObjectAccessHandler(VlSiteSurveyScalar.class));
	}

	/**
	 * The key is a constant rather than drawn from any field, so every instance reports the same
	 * row.
	 */
	public String getRowKey() {
		// singular objects have always key 0
		return "0";
	}


	// attributes of the VlSiteSurveyScalar entity
	private Integer brzaccVLAverageReceiveSNR;

	private Integer brzaccVLAverageReceiveRSSI;

	public static final String BRZACC_VL_AVERAGE_RECEIVE_SNR = "brzaccVLAverageReceiveSNR"; 
	/**
	 * This getter uses the same "basicType" filter with values 3 and 4 as the RSSI getter, but it
	 * has no version condition.
	 */
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType","3","4"})
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.1", type = 2)
	public Integer getBrzaccVLAverageReceiveSNR() {
		return brzaccVLAverageReceiveSNR;
	}
	
	public void setBrzaccVLAverageReceiveSNR(Integer brzaccVLAverageReceiveSNR) {
		this.brzaccVLAverageReceiveSNR = brzaccVLAverageReceiveSNR;
	}
	

	public static final String BRZACC_VL_AVERAGE_RECEIVE_RSSI = "brzaccVLAverageReceiveRSSI"; 
	/**
	 * FiltersOn groups two conditions here: a VersionFilter with "softwareVersion" and ">=5.1",
	 * and the same MultipleMatchFilter on "basicType" with 3 and 4 that the SNR getter has alone.
	 */
	@FiltersOn(filters = {
    @Filter (filterClass = VersionFilter.class, values={"softwareVersion", ">=5.1"}),
    @Filter  (filterClass = MultipleMatchFilter.class, values = {"basicType","3","4"})
	})
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.10", type = 2)
	public Integer getBrzaccVLAverageReceiveRSSI() {
		return brzaccVLAverageReceiveRSSI;
	}
	
	public void setBrzaccVLAverageReceiveRSSI(Integer brzaccVLAverageReceiveRSSI) {
		this.brzaccVLAverageReceiveRSSI = brzaccVLAverageReceiveRSSI;
	}
	


	@Override
	public String toString() {
		// StringBuffer.append(Object) goes through String.valueOf, so an unset reading prints as
		// "null", giving for example "...VlSiteSurveyScalar[brzaccVLAverageReceiveSNR=null, ]".
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		result.append(BRZACC_VL_AVERAGE_RECEIVE_SNR).append("=").append(brzaccVLAverageReceiveSNR).append(", ");
		result.append("]");
		return result.toString();
	}
}
