/*
 * Maps the port range prioritization codes 1 to 4, meaning none, UDP only, TCP only or both, to
 * constants and back through fromValue and value().
 */
package com.melletec.vl.mo.sul.constants;

/**
 * UDP/TCP port range traffic prioritization option. <br>
 */
public enum SuUdpTcpPortRangePrioritizationOption {

	/** no port range prioritization */
	disable(1),
	/** UDP port ranges only */
	udpOnly(2),
	/** TCP port ranges only */
	tcpOnly(3),
	/** UDP and TCP port ranges */
	udpANDtcp(4),

	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static SuUdpTcpPortRangePrioritizationOption fromValue(int value) {
		for (SuUdpTcpPortRangePrioritizationOption constant : SuUdpTcpPortRangePrioritizationOption.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// A code outside 1 to 4, such as 5, is written into unexpectedValue and returned, so it
		// prints as SuUdpTcpPortRangePrioritizationOption.unexpectedValue(5).
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	SuUdpTcpPortRangePrioritizationOption(int value) {
		this.value = value;
	}

	public int value() {
		return this.value;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "." + name() + "(" + value() + ")";
	}
}
