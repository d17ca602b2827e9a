/*
 * Stand-in for the outside network management platform (no registry serves it): XML helpers.
 */
package com.dorado.common.utility;

public class OWXMLConversionUtils {
    /** Escapes the XML delimiters &, <, >, " and '. */
    public static String escapeDelimiters(String pText) {
        if (pText == null) return null;
        return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }
}
