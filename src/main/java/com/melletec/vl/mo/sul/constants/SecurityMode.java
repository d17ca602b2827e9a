/*
 * Maps the security mode codes, which start at 0 unlike the other enums here, to constants and
 * back; fromValue(0) gives adaptiveBpsk.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * Security mode of the wireless link. <br>
 */
public enum SecurityMode {

	/** Adaptive-bpsk */
	adaptiveBpsk(0),
	/** Turbo-Mode */
	turboMode(1),

	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static SecurityMode fromValue(int value) {
		for (SecurityMode constant : SecurityMode.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// Any code other than 0 and 1, such as 2, is stored in unexpectedValue and returned.
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	SecurityMode(int value) {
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
