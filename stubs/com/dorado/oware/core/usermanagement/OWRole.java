/*
 * Stand-in for com.dorado.oware.core.usermanagement.OWRole: the outside network management platform (not served by any registry).
 */
package com.dorado.oware.core.usermanagement;

public class OWRole extends com.dorado.runtime.OWBean {
    public String getRoleId() { return null; }

}
