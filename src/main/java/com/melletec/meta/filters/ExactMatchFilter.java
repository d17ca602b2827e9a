/*
 * Accepts when the discriminator's property named by values[0], converted with toString, equals
 * values[1] exactly.
 */
package com.melletec.meta.filters;

import com.melletec.util.BeanUtils;

public class ExactMatchFilter implements IFilter {

	public boolean accept(Object discriminator, String[] values) {
		boolean result = true;
		try {
			Object value = BeanUtils.getPropertyValue(discriminator, values[0]);
			// A null property value throws here and surfaces as "Can't filter.".
			result = values[1].equals(value.toString());
		} catch (Exception e) {
			throw new RuntimeException("Can't filter.",e);
		}
		return result;
	}

}
