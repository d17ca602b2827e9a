/*
 * Maps the LED threshold type codes 1 to 5 to constants and back; the target ranges in the
 * constant comments are not checked anywhere in this enum.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * LED threshold type of a threshold table row (which measure the LED shows). <br>
 */
public enum LedType {

	/** LED threshold off */
	typeDisabled(1),
	/** modulation level, target 1 to 8 */
	typeModulation(2),
	/** RSSI in dBm, target -108 to 0 */
	typeRSSI(3),
	/** SNR in dB, target 0 to 80 */
	typeSNR(4),
	/** CRC errors in percent, target 0 to 100 */
	typeCRC(5),

	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static LedType fromValue(int value) {
		for (LedType constant : LedType.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// For example fromValue(6) finds no type, stores 6 in unexpectedValue and returns it, so
		// value() still shows the received 6.
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	LedType(int value) {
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
