/*
 * Stand-in for com.dorado.common.utility.OWXMLConversionUtils: the outside network management platform (not served by any registry).
 */
package com.dorado.common.utility;

public class OWXMLConversionUtils {
    public static String escapeDelimiters(Object p0) { return null; }

}
