/*
 * Maps channel width codes to constants and back, so fromValue(20) gives bw20Mhz and
 * bw20Mhz.value() gives 20.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * Channel bandwidth; the codes equal the channel width in MHz. <br>
 */
public enum Bandwidth {

	/** 5 MHz */
	bw5Mhz(5),
	/** 10 MHz */
	bw10Mhz(10),
	/** 20 MHz */
	bw20Mhz(20),
	/** 40 MHz */
	bw40Mhz(40),

	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static Bandwidth fromValue(int value) {
		for (Bandwidth constant : Bandwidth.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// Matching is exact, so 15 is not rounded to a near width; it is stored in
		// unexpectedValue, which then prints as Bandwidth.unexpectedValue(15).
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	Bandwidth(int value) {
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
