/*
 * Maps the threshold comparison codes of a LED threshold row, 1 for above and 2 for below, to
 * constants and back.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * Threshold comparison mode of a LED threshold table row. <br>
 */
public enum LedThMode {

	/** LED on when the measure is above the target */
	above(1),
	/** LED on when the measure is below the target */
	below(2),

	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static LedThMode fromValue(int value) {
		for (LedThMode constant : LedThMode.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// Any other code goes into unexpectedValue; for example fromValue(0) returns it with
		// value() 0, and it prints as LedThMode.unexpectedValue(0).
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	LedThMode(int value) {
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
