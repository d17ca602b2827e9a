/*
 * Stand-in for com.dorado.common.utility.OWStringUtility: the outside network management platform (not served by any registry).
 */
package com.dorado.common.utility;

public class OWStringUtility {
    public static String createIDFromString(String p0, int p1) { return null; }

}
