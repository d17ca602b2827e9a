/*
 * Accepts a value if its numeric form falls in any interval from the annotation's ranges array.
 */
package com.melletec.validation;

import org.hibernate.validator.Validator;

public class WeakMultiRangesValidator implements Validator<WeakMultiRanges> {
	private double[] ranges;

	public void initialize(WeakMultiRanges parameters) {
		ranges = parameters.ranges();
	}

	public boolean isValid(Object value) {
		// A null value, or an absent or empty range list, imposes no limit.
		if (value == null || ranges == null || ranges.length == 0) {
			return true;
		}

		// ensure supported type before casting to double
		final double dv;
		if (value instanceof String) {
			try {
				dv = Double.parseDouble((String) value);
			} catch (NumberFormatException e) {
				return false;
			}
		} else if (value instanceof Number) {
			dv = ((Number) value).doubleValue();
		} else {
			return false;
		}

		// Pairs are scanned in order, and the first interval that matches returns true.
		for (int i = 0; i < ranges.length; i += 2) {
			// With an odd-length array the last element stands alone: for {1,5,7}, 3 and 7 pass
			// but 6 fails.
			if (ranges.length - 1 == i) {
				return ranges[i] == dv;
			}
			if (ranges[i] <= dv && dv <= ranges[i + 1]) {
				return true;
			}
		}

		return false;
	}
}
