/*
 * Stand-in for the outside network management platform (no registry serves it): a user of its user management.
 */
package com.dorado.oware.core.usermanagement;

public class OWUser extends com.dorado.runtime.OWBean {
    public String getFirstName() { return (String) readProperty("FirstName"); }

    public String getLastName() { return (String) readProperty("LastName"); }

    public String getUserId() { return (String) readProperty("UserId"); }

    public String getPassword() { return (String) readProperty("Password"); }

    public com.dorado.runtime.OWVector getRoles() { return (com.dorado.runtime.OWVector) readProperty("Roles"); }
}
