/*
 * Hibernate Validator check for the WeakRange annotation: initialize copies both bounds once, then
 * isValid turns each value into a long and tests it against them.
 */
package com.melletec.validation;

import org.hibernate.validator.Validator;

/**
 * Same as RangeValidator, but accepts the value as a number or as a string holding an integer
 * number, then checks it against the inclusive bounds.
 */
public class WeakRangeValidator implements Validator<WeakRange> {
	private long min;
	private long max;

	public void initialize(WeakRange parameters) {
		this.min = parameters.min();
		this.max = parameters.max();
	}

	/**
	 * null passes. A String is parsed as a long, other Number types are converted, and any other
	 * type fails.
	 */
	public boolean isValid(Object value) {
		if (value == null) return true;

		long lv;

		if (value instanceof String) {
			try {
				// Only whole numbers parse; "12.5" or an empty string fails instead of throwing.
				lv = Long.parseLong(((String) value).trim());
			} catch (NumberFormatException e) {
				return false;
			}
		} else if (value instanceof Number) {
			// longValue truncates fractions, so a Double 10.9 becomes 10 and passes when max is
			// 10.
			lv = ((Number) value).longValue();
		} else {
			return false;
		}

		// Both bounds are inclusive: with min 1 and max 5, the values 1 and 5 pass, while 0 and 6
		// fail.
		return min <= lv && lv <= max;
	}
}
