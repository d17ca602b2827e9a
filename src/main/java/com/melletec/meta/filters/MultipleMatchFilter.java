/*
 * Accepts when the discriminator's getter for field values[0] returns a value whose toString
 * equals any of values[1] onward; any reflection failure is rethrown as a RuntimeException.
 */
package com.melletec.meta.filters;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class MultipleMatchFilter implements IFilter {
	private static final Logger logger = Logger.getLogger(MultipleMatchFilter.class);


	public boolean accept(Object discriminator, String[] values) {
		try {
		    Method method = discriminator.getClass().getMethod(getMethodName(values[0]));
		    String value = method.invoke(discriminator).toString();
		    // Index 0 holds the field name, so matching starts at 1; with a single value nothing
		    // can match and the result is false.
		    for (int i = 1; i < values.length; i++) {
				if (value.equals(values[i])) { 
				    return true;
				}
		    }
			    
		    return false;
		} catch (Exception e) {
		    throw new RuntimeException("Can't filter.",e);
		}
	}
    
    /**
     * method name from field name
     */
    private String getMethodName(String field) {
		if (logger.isDebugEnabled()) {
		    logger.debug("getMethodName(String) - start");
		}

		// Example: field "status" gives "getStatus"; an empty field name throws.
		String returnString = "get"+ Character.toUpperCase(field.charAt(0)) + field.substring(1);

		if (logger.isDebugEnabled()) {
		    logger.debug("getMethodName(String) - end");
		}
		return returnString;
    }  

}
