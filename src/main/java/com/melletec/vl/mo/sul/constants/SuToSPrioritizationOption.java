/*
 * Maps the ToS prioritization codes 1 to 3, meaning none, IP precedence and DSCP, to constants and
 * back through fromValue and value().
 */
package com.melletec.vl.mo.sul.constants;

/**
 * ToS based traffic prioritization option. <br>
 */
public enum SuToSPrioritizationOption {

	/** no ToS prioritization */
	disable(1),
	/** by IP precedence */
	ipPrecedence(2),
	/** by DSCP */
	dscp(3),

	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static SuToSPrioritizationOption fromValue(int value) {
		for (SuToSPrioritizationOption constant : SuToSPrioritizationOption.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// A code outside 1 to 3, for example 4, is stored in unexpectedValue and returned, so it
		// shows as SuToSPrioritizationOption.unexpectedValue(4).
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	SuToSPrioritizationOption(int value) {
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
