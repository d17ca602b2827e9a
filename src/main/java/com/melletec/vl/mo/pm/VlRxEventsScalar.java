/*
 * Groups five receive-side counters read as SNMP scalars into one object, each held as a Long so
 * that a counter never read stays null. Loading the class registers a default SNMP access handler,
 * which maps each getter to the OID in its @SNMPParameter. The five OIDs are siblings under one
 * parent, with last arcs .1 to .5. The fixed row key 0 marks the object as a single-row group, and
 * toString lists every counter.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

public class VlRxEventsScalar implements NetworkDomainObject {

	private long id;
	private Long brzaccVLPhyErrors;
	private Long brzaccVLCRCErrors;
	private Long brzaccVLOverrunEvents;
	private Long brzaccVLRxDecryptEvents;
	private Long brzaccVLTotalRxEvents;

	/**
	 * Each constant is the exact field name of one counter, so code that addresses properties by
	 * name stays in step with the fields.
	 */
	public static final String BRZACC_VL_PHY_ERRORS = "brzaccVLPhyErrors";
	public static final String BRZACC_VLCRC_ERRORS = "brzaccVLCRCErrors";
	public static final String BRZACC_VL_OVERRUN_EVENTS = "brzaccVLOverrunEvents";
	public static final String BRZACC_VL_RX_DECRYPT_EVENTS = "brzaccVLRxDecryptEvents";
	public static final String BRZACC_VL_TOTAL_RX_EVENTS = "brzaccVLTotalRxEvents";

	static {
		// Registration happens on class initialization; referencing only the constants above does
		// not initialize the class, because they are inlined at compile time.
		NetworkDomainObjectAccessHandlerRegistry.registerHandler(VlRxEventsScalar.class, SNMP.class, new DefaultNetworkDomainObjectAccessHandler<VlRxEventsScalar>(VlRxEventsScalar.class));
	}

	public String getRowKey() {
		// Every instance yields the key 0, so two snapshots of this group cannot be told apart by
		// key alone.
		return "" + 0;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.4.2.1", type = 65)
	/**
	 * Number of PHY errors.
	 */
	public Long getBrzaccVLPhyErrors() {
		return this.brzaccVLPhyErrors;
	}

	public void setBrzaccVLPhyErrors(Long brzaccVLPhyErrors) {
		this.brzaccVLPhyErrors = brzaccVLPhyErrors;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.4.2.2", type = 65)
	/**
	 * Number of CRC errors.
	 */
	public Long getBrzaccVLCRCErrors() {
		return this.brzaccVLCRCErrors;
	}

	public void setBrzaccVLCRCErrors(Long brzaccVLCRCErrors) {
		this.brzaccVLCRCErrors = brzaccVLCRCErrors;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.4.2.3", type = 65)
	/**
	 * Number of overrun events.
	 */
	public Long getBrzaccVLOverrunEvents() {
		return this.brzaccVLOverrunEvents;
	}

	public void setBrzaccVLOverrunEvents(Long brzaccVLOverrunEvents) {
		this.brzaccVLOverrunEvents = brzaccVLOverrunEvents;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.4.2.4", type = 65)
	/**
	 * Number of Rx decrypt events.
	 */
	public Long getBrzaccVLRxDecryptEvents() {
		return this.brzaccVLRxDecryptEvents;
	}

	public void setBrzaccVLRxDecryptEvents(Long brzaccVLRxDecryptEvents) {
		this.brzaccVLRxDecryptEvents = brzaccVLRxDecryptEvents;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.4.2.5", type = 65)
	/**
	 * Total number of Rx events.
	 */
	public Long getBrzaccVLTotalRxEvents() {
		return this.brzaccVLTotalRxEvents;
	}

	public void setBrzaccVLTotalRxEvents(Long brzaccVLTotalRxEvents) {
		this.brzaccVLTotalRxEvents = brzaccVLTotalRxEvents;
	}

	@Override
	public String toString() {
		// Output has the form ClassName[brzaccVLPhyErrors=5, ..., brzaccVLTotalRxEvents=null, ],
		// with a separator after every entry including the last; a counter that was never set
		// prints as null.
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("brzaccVLPhyErrors=").append(this.brzaccVLPhyErrors).append(", ");
		result.append("brzaccVLCRCErrors=").append(this.brzaccVLCRCErrors).append(", ");
		result.append("brzaccVLOverrunEvents=").append(this.brzaccVLOverrunEvents).append(", ");
		result.append("brzaccVLRxDecryptEvents=").append(this.brzaccVLRxDecryptEvents).append(", ");
		result.append("brzaccVLTotalRxEvents=").append(this.brzaccVLTotalRxEvents).append(", ");
		result.append("]");
		return result.toString();
	}
}
