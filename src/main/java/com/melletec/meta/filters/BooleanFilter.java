package com.melletec.meta.filters;

import java.lang.reflect.Method;

/**
 * Accepts when the named boolean method of the discriminator returns true.
 * 
 */
public class BooleanFilter implements IFilter {

	public boolean accept(Object discriminator, String[] values) {
		boolean result = true;

		try {
			// values[0] names a public no-arg method. A missing name, or a null return that fails
			// unboxing, surfaces as the RuntimeException below.
			Method method = discriminator.getClass().getMethod(values[0]);
			result = (Boolean)method.invoke(discriminator);
		} catch (Exception e) {
			throw new RuntimeException("Can't filter.",e);
		}
		
		return result;
	}

}
