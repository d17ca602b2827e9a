/*
 * Stand-in for com.dorado.oware.security.OWSecurityPolicy: the outside network management platform (not served by any registry).
 */
package com.dorado.oware.security;

public class OWSecurityPolicy {
    public String getKEY() { return null; }

    public String getDisplayName() { return null; }

    public com.dorado.core.security.OWPermissionCollection getPermCollection() { return null; }

    public String getAvailableActionsMask() { return null; }

}
