/*
 * Stand-in for com.dorado.common.utility.OWUtility: the outside network management platform (not served by any registry).
 */
package com.dorado.common.utility;

public class OWUtility {
    public static Object stripPkgNameFromClassName(String p0) { return null; }

    public static Object newInstance(String p0) { return null; }

}
