/*
 * Accepts when the Version reached from the discriminator through the dotted getter path in
 * values[0] lies inside the version domain built from values[1].
 */
package com.melletec.meta.filters;

import com.melletec.util.version.Version;
import com.melletec.util.version.VersionDomain;
import com.melletec.util.version.VersionFactory;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class VersionFilter implements IFilter {
	private static final Logger logger = Logger.getLogger(VersionFilter.class);


	public boolean accept(Object discriminator, String[] values) {
		try {
			Object obj = discriminator;
			// Split the list of fields into a list of methods to query
			String[] tokens = values[0].split("\\.");
			// Example: "device.firmware" calls getDevice() then getFirmware() on its result; a
			// null at any step throws and becomes "Can't filter.".
			for ( String token : tokens ) {
				Method method = obj.getClass().getMethod(getMethodName(token));
			    obj = method.invoke(obj);
			}
			VersionDomain domain = VersionFactory.getInstance().createDomain(values[1]);
		    // The last value reached must be a Version, or the cast fails and the filter throws.
		    return domain.includes((Version)obj);
		} catch (Exception e) {
		    throw new RuntimeException("Can't filter.",e);
		}
	}
    
    /**
     * method name from field name
     */
    private String getMethodName(String field) {
		String returnString = "get"+ Character.toUpperCase(field.charAt(0)) + field.substring(1);
		return returnString;
    }  

}
