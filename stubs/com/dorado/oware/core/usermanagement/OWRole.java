/*
 * Stand-in for com.dorado.oware.core.usermanagement.OWRole: the outside network management platform (no registry serves it; a property holder).
 */
package com.dorado.oware.core.usermanagement;

public class OWRole extends com.dorado.runtime.OWBean {
    public String getRoleId() { return (String) readProperty("RoleId"); }

}
