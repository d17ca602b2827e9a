/*
 * Maps the codes choosing RTP with RTCP (1) or RTP only (2) for UDP port range priority to
 * constants and back.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * Prioritization of RTP/RTCP traffic on the UDP port ranges. <br>
 */
public enum SuUdpPortPriRTPRTCP {

	/** RTP and RTCP */
	rtpANDrtcp(1),
	/** RTP only */
	rtpOnly(2),

	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static SuUdpPortPriRTPRTCP fromValue(int value) {
		for (SuUdpPortPriRTPRTCP constant : SuUdpPortPriRTPRTCP.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// Other codes, such as 5, are written into unexpectedValue so value() returns the code
		// that was read.
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	SuUdpPortPriRTPRTCP(int value) {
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
