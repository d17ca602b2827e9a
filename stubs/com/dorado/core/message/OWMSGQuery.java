/*
 * Stand-in for com.dorado.core.message.OWMSGQuery: the outside network management platform (not served by any registry).
 */
package com.dorado.core.message;

public class OWMSGQuery {
    public static String fetchMessageByNumber(long p0, String p1) { return null; }

    public static String fetchMessageByNumberWithSubstitution(long p0, String p1, String[] p2) { return null; }

}
