/*
 * Stand-in for com.dorado.oware.core.usermanagement.OWRole: the outside network management platform (no registry serves it); its fields are kept as properties.
 */
package com.dorado.oware.core.usermanagement;

public class OWRole extends com.dorado.runtime.OWBean {
    public String getRoleId() { return (String) readProperty("RoleId"); }

}
