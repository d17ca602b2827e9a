/*
 * Stand-in for com.dorado.oware.core.usermanagement.OWUser: the outside network management platform (no registry serves it); its fields are kept as properties.
 */
package com.dorado.oware.core.usermanagement;

public class OWUser extends com.dorado.runtime.OWBean {
    public String getFirstName() { return (String) readProperty("FirstName"); }

    public String getLastName() { return (String) readProperty("LastName"); }

    public String getUserId() { return (String) readProperty("UserId"); }

    public String getPassword() { return (String) readProperty("Password"); }

    public com.dorado.runtime.OWVector getRoles() { return (com.dorado.runtime.OWVector) readProperty("Roles"); }

}
