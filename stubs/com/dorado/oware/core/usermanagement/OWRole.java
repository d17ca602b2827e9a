/*
 * Stand-in for the outside network management platform (no registry serves it): a role of its user management.
 */
package com.dorado.oware.core.usermanagement;

public class OWRole extends com.dorado.runtime.OWBean {
    public String getRoleId() { return (String) readProperty("RoleId"); }
}
