/*
 * Accepts an object based on a type property and, for some types, its version. The type getter is
 * derived from values[0] and its value is compared as text. Types 1 and 3 always pass. Types 2 and
 * 4 pass only if the version read through the getter for values[1] is within the fixed domain in
 * vlVersion. Any other value fails, and reflection errors are rethrown as RuntimeException.
 */
package com.melletec.vl.filters;

import com.melletec.meta.filters.IFilter;
import com.melletec.util.version.Version;
import com.melletec.util.version.VersionDomain;
import com.melletec.util.version.VersionFactory;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class VlPerformanceThresholdFilter implements IFilter {
    /**
     * Version domain expression applied only to types 2 and 4.
     */
    String vlVersion = ">=5.1";
    private static final Logger logger = Logger.getLogger(VlPerformanceThresholdFilter.class);

    public boolean accept(Object discriminator, String[] values) {
        try {
            Method methodType = discriminator.getClass().getMethod(getMethodName(values[0]));
            String valueType = methodType.invoke(discriminator).toString();
            if ((valueType.equals(String.valueOf(1))) || (valueType.equals(String.valueOf(3)))) {
                return true;
            } else if ((valueType.equals(String.valueOf(2))) || (valueType.equals(String.valueOf(4)))) {
                // values[1] is a single property name, not a dotted path.
                Method methodVersion = discriminator.getClass().getMethod(getMethodName(values[1]));
                Version version = (Version) methodVersion.invoke(discriminator);
                VersionDomain domain = VersionFactory.getInstance().createDomain(vlVersion);
                return domain.includes(version);
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new RuntimeException("Can't filter.", e);
        }
    }

    private String getMethodName(String field) {
        if (logger.isDebugEnabled()) {
            logger.debug("getMethodName(String) - start");
        }
        String returnString = "get" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
        if (logger.isDebugEnabled()) {
            logger.debug("getMethodName(String) - end");
        }
        return returnString;
    }

}
