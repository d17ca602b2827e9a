/*
 * Maps the LED mode codes 1 and 2 to constants and back; fromValue reads a received code and
 * value() gives the code to send.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * LED mode of the unit. In threshold mode the threshold table drives the LEDs. <br>
 */
public enum LedMode {

	/** LEDs show the unit status */
	normal(1),
	/** LEDs show the threshold table measures */
	threshold(2),

	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static LedMode fromValue(int value) {
		for (LedMode constant : LedMode.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// Any other code, such as 3, lands in unexpectedValue, whose value then reads 3 until the
		// next unmatched code.
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	LedMode(int value) {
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
