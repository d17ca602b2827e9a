/*
 * Stand-in for com.dorado.runtime.OWXMLizer: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public class OWXMLizer {
    public static String getDateString(java.util.Date p0) { return null; }

}
