/*
 * Stand-in for com.dorado.oware.core.usermanagement.OWUser: the outside network management platform (not served by any registry).
 */
package com.dorado.oware.core.usermanagement;

public class OWUser extends com.dorado.runtime.OWBean {
    public String getFirstName() { return null; }

    public String getLastName() { return null; }

    public String getUserId() { return null; }

    public String getPassword() { return null; }

    public com.dorado.runtime.OWVector getRoles() { return null; }

}
