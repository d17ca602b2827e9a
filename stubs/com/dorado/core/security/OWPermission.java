/*
 * Stand-in for com.dorado.core.security.OWPermission: the outside network management platform (not served by any registry).
 */
package com.dorado.core.security;

public class OWPermission {
    public OWPermission(String p0) { }

    public OWPermission() { }

    public String getName() { return null; }

    public String getActions() { return null; }

    public boolean getRoleFlag() { return false; }

    public String getTarget() { return null; }

}
