/*
 * Holds a device's transmit event counters in Long fields, where null means no value has been set.
 * Four of the counters have a getter and setter, and each of those getters is annotated with an
 * SNMPParameter OID under one shared prefix and with type 65. None of these getters carries a
 * filter annotation. The static block registers the default SNMP access handler for the class.
 * toString lists the four exposed counters under their name constants.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

 /* VlTxEventsScalar */
public class VlTxEventsScalar implements NetworkDomainObject {

	// NDO ID
	private long id;

	// register access handlers
	static {
		// Registration happens at class initialization, before any instance is built, and the
		// handler is given this class so it can find the annotated getters.
		NetworkDomainObjectAccessHandlerRegistry.registerHandler(
					VlTxEventsScalar.class, SNMP.class,
					new DefaultNetworkDomainObjectAccessHandler(VlTxEventsScalar.class));
	}

	/**
	 * The key is fixed and ignores every field, so all instances share row "0".
	 */
	public String getRowKey() {
		// singular objects have always key 0
		return "0";
	}


	// attributes of the VlTxEventsScalar entity
	private Long brzaccVLDroppedFrameEvents;

	private Long brzaccVLFramesDelayedDueToSwRetry;

	private Long brzaccVLUnderrunEvents;

	private Long brzaccVLOthersTxEvents;

	private Long brzaccVLTotalTxEvents;

	/**
	 * Each name constant equals its field name character for character and serves as the label in
	 * toString, so a renamed field needs its constant changed to match.
	 */
	public static final String BRZACC_VL_DROPPED_FRAME_EVENTS = "brzaccVLDroppedFrameEvents"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.4.1.1", type = 65)
	public Long getBrzaccVLDroppedFrameEvents() {
		return brzaccVLDroppedFrameEvents;
	}
	
	public void setBrzaccVLDroppedFrameEvents(Long brzaccVLDroppedFrameEvents) {
		this.brzaccVLDroppedFrameEvents = brzaccVLDroppedFrameEvents;
	}
	

	public static final String BRZACC_VL_UNDERRUN_EVENTS = "brzaccVLUnderrunEvents"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.4.1.3", type = 65)
	public Long getBrzaccVLUnderrunEvents() {
		return brzaccVLUnderrunEvents;
	}
	
	public void setBrzaccVLUnderrunEvents(Long brzaccVLUnderrunEvents) {
		this.brzaccVLUnderrunEvents = brzaccVLUnderrunEvents;
	}
	

	public static final String BRZACC_VL_OTHERS_TX_EVENTS = "brzaccVLOthersTxEvents"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.4.1.4", type = 65)
	public Long getBrzaccVLOthersTxEvents() {
		return brzaccVLOthersTxEvents;
	}
	
	public void setBrzaccVLOthersTxEvents(Long brzaccVLOthersTxEvents) {
		this.brzaccVLOthersTxEvents = brzaccVLOthersTxEvents;
	}
	

	public static final String BRZACC_VL_TOTAL_TX_EVENTS = "brzaccVLTotalTxEvents"; 
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.4.1.5", type = 65)
	public Long getBrzaccVLTotalTxEvents() {
		return brzaccVLTotalTxEvents;
	}
	
	public void setBrzaccVLTotalTxEvents(Long brzaccVLTotalTxEvents) {
		this.brzaccVLTotalTxEvents = brzaccVLTotalTxEvents;
	}
	


	@Override
	public String toString() {
		// Null counters print as "null" via String.valueOf. For example, if only dropped events is
		// set to 7, the output is "...VlTxEventsScalar[brzaccVLDroppedFrameEvents=7,
		// brzaccVLUnderrunEvents=null, ...". Every entry, including the last before "]", is
		// followed by ", ".
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		result.append(BRZACC_VL_DROPPED_FRAME_EVENTS).append("=").append(brzaccVLDroppedFrameEvents).append(", ");
		result.append(BRZACC_VL_UNDERRUN_EVENTS).append("=").append(brzaccVLUnderrunEvents).append(", ");
		result.append(BRZACC_VL_OTHERS_TX_EVENTS).append("=").append(brzaccVLOthersTxEvents).append(", ");
		result.append(BRZACC_VL_TOTAL_TX_EVENTS).append("=").append(brzaccVLTotalTxEvents).append(", ");
		result.append("]");
		return result.toString();
	}
}
