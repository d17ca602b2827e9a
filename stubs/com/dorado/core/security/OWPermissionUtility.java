/*
 * Stand-in for com.dorado.core.security.OWPermissionUtility: the outside network management platform (not served by any registry).
 */
package com.dorado.core.security;

public class OWPermissionUtility {
    public static String getActions(String p0) { return null; }

}
