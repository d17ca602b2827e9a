/*
 * Stand-in for com.dorado.core.security.OWPermissionCollection: the outside network management platform (not served by any registry).
 */
package com.dorado.core.security;

public class OWPermissionCollection {
    public java.util.Enumeration elements() { return null; }

}
