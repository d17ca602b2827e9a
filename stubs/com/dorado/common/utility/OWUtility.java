/*
 * Stand-in for the outside network management platform (no registry serves it): general helpers.
 */
package com.dorado.common.utility;

public class OWUtility {
    /** "a.b.Router" gives "Router". */
    public static String stripPkgNameFromClassName(String pClassName) {
        return pClassName.substring(pClassName.lastIndexOf('.') + 1);
    }

    /** A new instance of the named class, made with its no-argument constructor. */
    public static Object newInstance(String pClassName) throws Exception {
        return Class.forName(pClassName).newInstance();
    }
}
