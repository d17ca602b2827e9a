/*
 * Groups four transmit-frame counters read as SNMP scalars: total frames to the wireless side and
 * three concatenated-frame totals. Each is held as a Long that stays null until it is read.
 * Loading the class registers a default SNMP access handler, which maps each getter to its OID
 * through @SNMPParameter. getRowKey returns the fixed key 0, treating the group as one row, and
 * toString renders the counters as text.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

public class VlSURBTxFramesToWirelessScalar implements NetworkDomainObject {

	private long id;
	private Long brzaccVLTotalTxFramesToWireless;
	private Long brzaccVLTotalTransmittedConcatenatedFramesDouble;
	private Long brzaccVLTotalTransmittedConcatenatedFramesSingle;
	private Long brzaccVLTotalTransmittedConcatenatedFramesMore;

	/**
	 * Each constant equals the field name of one counter, so property lookups by name match the
	 * fields.
	 */
	public static final String BRZACC_VL_TOTAL_TX_FRAMES_TO_WIRELESS = "brzaccVLTotalTxFramesToWireless";
	public static final String BRZACC_VL_TOTAL_TRANSMITTED_CONCATENATED_FRAMES_DOUBLE = "brzaccVLTotalTransmittedConcatenatedFramesDouble";
	public static final String BRZACC_VL_TOTAL_TRANSMITTED_CONCATENATED_FRAMES_SINGLE = "brzaccVLTotalTransmittedConcatenatedFramesSingle";
	public static final String BRZACC_VL_TOTAL_TRANSMITTED_CONCATENATED_FRAMES_MORE = "brzaccVLTotalTransmittedConcatenatedFramesMore";

	static {
		// Runs once on class initialization; referencing only the constants above does not
		// initialize the class, as they are compile-time constants.
		NetworkDomainObjectAccessHandlerRegistry.registerHandler(
				VlSURBTxFramesToWirelessScalar.class, SNMP.class,
				new DefaultNetworkDomainObjectAccessHandler<VlSURBTxFramesToWirelessScalar>(
						VlSURBTxFramesToWirelessScalar.class));
	}

	public String getRowKey() {
		// The key is always 0, the same for every instance of this scalar group.
		return "" + 0;
	}

	/**
	 * The counter OIDs here share one parent and differ in their last arc: .4 for this total, and
	 * .6, .7 and .8 for the three concatenated totals.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.1.4", type = 65)
	/**
	 * Total number of frames transmitted to the wireless medium.
	 */
	public Long getBrzaccVLTotalTxFramesToWireless() {
		return this.brzaccVLTotalTxFramesToWireless;
	}

	public void setBrzaccVLTotalTxFramesToWireless(
			Long brzaccVLTotalTxFramesToWireless) {
		this.brzaccVLTotalTxFramesToWireless = brzaccVLTotalTxFramesToWireless;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.1.6", type = 65)
	/**
	 * Total concatenated "double" frames transmitted to the wireless medium.
	 */
	public Long getBrzaccVLTotalTransmittedConcatenatedFramesDouble() {
		return this.brzaccVLTotalTransmittedConcatenatedFramesDouble;
	}

	public void setBrzaccVLTotalTransmittedConcatenatedFramesDouble(
			Long brzaccVLTotalTransmittedConcatenatedFramesDouble) {
		this.brzaccVLTotalTransmittedConcatenatedFramesDouble = brzaccVLTotalTransmittedConcatenatedFramesDouble;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.1.7", type = 65)
	/**
	 * Total concatenated "single" frames transmitted to the wireless medium.
	 */
	public Long getBrzaccVLTotalTransmittedConcatenatedFramesSingle() {
		return this.brzaccVLTotalTransmittedConcatenatedFramesSingle;
	}

	public void setBrzaccVLTotalTransmittedConcatenatedFramesSingle(
			Long brzaccVLTotalTransmittedConcatenatedFramesSingle) {
		this.brzaccVLTotalTransmittedConcatenatedFramesSingle = brzaccVLTotalTransmittedConcatenatedFramesSingle;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.1.8", type = 65)
	/**
	 * Total concatenated "more" frames transmitted to the wireless medium.
	 */
	public Long getBrzaccVLTotalTransmittedConcatenatedFramesMore() {
		return this.brzaccVLTotalTransmittedConcatenatedFramesMore;
	}

	public void setBrzaccVLTotalTransmittedConcatenatedFramesMore(
			Long brzaccVLTotalTransmittedConcatenatedFramesMore) {
		this.brzaccVLTotalTransmittedConcatenatedFramesMore = brzaccVLTotalTransmittedConcatenatedFramesMore;
	}

	@Override
	public String toString() {
		// Each entry is written as a label, an equals sign and a value, followed by a comma and
		// space, including the last entry, so the text ends with a comma, a space and a closing
		// bracket. A counter that was never set prints as null.
		StringBuffer result = new StringBuffer(this.getClass().getName())
				.append('[');
		result.append("brzaccVLAUBeaconsToWireless=").append(", ");
		result.append("brzaccVLDataAndOtherMngFramesToWireless=").append(", ");
		result.append("brzaccVLTotalTxFramesToWireless=")
				.append(this.brzaccVLTotalTxFramesToWireless).append(", ");
		result.append("brzaccVLTotalTransmittedUnicasts=").append(", ");
		result.append(
				"brzaccVLTotalTransmittedConcatenatedFramesDouble=").append(
				this.brzaccVLTotalTransmittedConcatenatedFramesDouble).append(
				", ");
		result.append(
				"brzaccVLTotalTransmittedConcatenatedFramesSingle=").append(
				this.brzaccVLTotalTransmittedConcatenatedFramesSingle).append(
				", ");
		result.append("brzaccVLTotalTransmittedConcatenatedFramesMore=")
				.append(this.brzaccVLTotalTransmittedConcatenatedFramesMore)
				.append(", ");
		result.append("]");
		return result.toString();
	}
}
