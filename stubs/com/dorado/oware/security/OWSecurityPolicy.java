/*
 * Stand-in for the outside network management platform (no registry serves it): a security policy: its permissions and the actions it offers (a mask, see OWPermissionUtility).
 */
package com.dorado.oware.security;

public class OWSecurityPolicy extends com.dorado.runtime.OWBean {
    public String getDisplayName() { return (String) readProperty("DisplayName"); }

    public void setDisplayName(String pDisplayName) { storeProperty("DisplayName", pDisplayName); }

    public com.dorado.core.security.OWPermissionCollection getPermCollection() { return (com.dorado.core.security.OWPermissionCollection) readProperty("PermCollection"); }

    public void setPermCollection(com.dorado.core.security.OWPermissionCollection pPermCollection) { storeProperty("PermCollection", pPermCollection); }

    public int getAvailableActionsMask() { return readInt("AvailableActionsMask"); }

    public void setAvailableActionsMask(int pAvailableActionsMask) { storeProperty("AvailableActionsMask", pAvailableActionsMask); }
}
