package com.melletec.meta.filters;

import com.melletec.util.BeanUtils;

import java.util.ArrayList;

/**
 * Utility to aid in working with AttributeFilter 
 */
public class AttributeFilterUtil {

	/**
	 * Returns a list of attributes which match the object and class.
	 * Filtering is based on annotations.
	 * @param discriminator
	 * @param targetClass
	 * @return the accepted attributes, possibly empty
	 */
	public static String[] getMatchedAttributes(
			Object discriminator, Class targetClass ) {
		ArrayList<String> ret = new ArrayList<String>();

		// Get the filter
		AttributeFilter filter = AttributeFilterFactory.createFilter(discriminator, targetClass );
		
		
		// Output order follows BeanUtils.getProperties, not the filter. A property is returned
		// only if its name equals one derived from an accepted getter.
		for ( String property : BeanUtils.getProperties(targetClass)) {
			if (filter.acceptAttribute( property )) {
				ret.add(property);
			}
		}

		// Convert to an array
		return ret.toArray(new String[ret.size()]);

	}
	
	/**
	 * Returns a list of attributes which the filter accepts.
	 * @param filter
	 * @param attributes
	 * @return the accepted attributes, possibly empty
	 */
	public static String[] getMatchedAttributes(
			AttributeFilter filter, String[] attributes ) {
		ArrayList<String> ret = new ArrayList<String>();

		// Keeps input order and duplicates. A null array throws NullPointerException; an empty one
		// gives an empty array.
		for ( String property : attributes) {
			if (filter.acceptAttribute( property )) {
				ret.add(property);
			}
		}

		// Convert to an array
		return ret.toArray(new String[ret.size()]);

	}

}
