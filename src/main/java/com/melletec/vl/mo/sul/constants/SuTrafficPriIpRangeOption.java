/*
 * Maps the per-IP-range prioritization codes, 1 disable and 2 enable, to constants and back;
 * fromValue reads a code and value() gives it back.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * Traffic prioritization for an IP range. <br>
 */
public enum SuTrafficPriIpRangeOption {

	/** no prioritization for the range */
	disable(1),
	/** prioritization for the range */
	enable(2),

	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static SuTrafficPriIpRangeOption fromValue(int value) {
		for (SuTrafficPriIpRangeOption constant : SuTrafficPriIpRangeOption.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// Other codes, such as 0, go into unexpectedValue, whose value then reads 0 until the next
		// unmatched lookup.
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	SuTrafficPriIpRangeOption(int value) {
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
