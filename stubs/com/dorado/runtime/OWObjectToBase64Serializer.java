/*
 * Stand-in for com.dorado.runtime.OWObjectToBase64Serializer: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public class OWObjectToBase64Serializer {
    public static Object getStringFromObject(Object p0) { return null; }

}
