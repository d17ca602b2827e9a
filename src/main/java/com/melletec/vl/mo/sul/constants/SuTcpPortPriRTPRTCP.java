/*
 * Maps the codes choosing RTP with RTCP (1) or RTP only (2) for TCP port range priority to
 * constants and back.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * Prioritization of RTP/RTCP traffic on the TCP port ranges. <br>
 */
public enum SuTcpPortPriRTPRTCP {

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
	public static SuTcpPortPriRTPRTCP fromValue(int value) {
		for (SuTcpPortPriRTPRTCP constant : SuTcpPortPriRTPRTCP.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// Other codes, such as 3, are kept in unexpectedValue so value() returns the code that
		// came in.
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	SuTcpPortPriRTPRTCP(int value) {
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
