/*
 * Maps the SU authentication type codes 1 to 4 to constants and back; fromValue reads a received
 * code and value() gives the code to send.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * Type of authentication that the SU uses to log in to an AU. <br>
 */
public enum AuthenticationType {

	/** auth-open */
	authOpen(1),
	/** auth-shared-key */
	authSharedKey(2),
	/** auth-double */
	authDouble(3),
	/** auth-eap */
	authEap(4),

	/**
	 * Stands for any code outside 1 to 4; it starts at -1, but fromValue replaces that with each
	 * unmatched code, so after fromValue(5) its value() is 5.
	 */
	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static AuthenticationType fromValue(int value) {
		for (AuthenticationType constant : AuthenticationType.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	AuthenticationType(int value) {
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
