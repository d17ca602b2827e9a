/*
 * Maps the wireless data encryption codes 1 to 6 to constants and back; fromValue reads a received
 * code and value() gives the code to send.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * Encryption of the data over the wireless link. <br>
 */
public enum DataEncryptionOption {

	/** not encrypted */
	disabled(1),
	/** 64 bit WEP */
	wep40(2),
	/** 128 bit WEP */
	wep128(3),
	/** TKIP, no authentication and key management */
	tkip(4),
	/** 8021x-disabled-tkip */
	dot1xDisabledTkip(5),
	/** 8021x-with-tkip */
	dot1xWithTkip(6),

	/**
	 * Catches codes outside 1 to 6; fromValue writes the unmatched code into its value, so 7
	 * prints as DataEncryptionOption.unexpectedValue(7).
	 */
	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static DataEncryptionOption fromValue(int value) {
		for (DataEncryptionOption constant : DataEncryptionOption.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	DataEncryptionOption(int value) {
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
