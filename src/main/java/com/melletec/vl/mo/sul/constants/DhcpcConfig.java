/*
 * Maps the DHCP client setting, code 1 for static parameters and 2 for parameters from a server,
 * to constants and back.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * DHCP client configuration of the unit. <br>
 */
public enum DhcpcConfig {

	/** static IP parameters */
	disabled(1),
	/** IP parameters from a DHCP server */
	enabled(2),

	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static DhcpcConfig fromValue(int value) {
		for (DhcpcConfig constant : DhcpcConfig.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// Any other code, such as 0, is kept in unexpectedValue so value() still returns what was
		// received.
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	DhcpcConfig(int value) {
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
