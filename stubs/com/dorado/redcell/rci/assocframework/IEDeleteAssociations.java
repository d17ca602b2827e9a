/*
 * Stand-in for the outside network management platform (no registry serves it): the request to take entities (by id
 * text) out of the hierarchy, and their descendents when asked.
 */
package com.dorado.redcell.rci.assocframework;

import java.util.Set;

public class IEDeleteAssociations {
    private Set entityIds;
    private boolean descendents;
    private boolean commitChanges;

    public Set getEntityIds() { return entityIds; }

    public void setEntityIds(Set pEntityIds) { entityIds = pEntityIds; }

    public boolean isDescendents() { return descendents; }

    public void setDescendents(boolean pDescendents) { descendents = pDescendents; }

    public boolean isCommitChanges() { return commitChanges; }

    public void setCommitChanges(boolean pCommitChanges) { commitChanges = pCommitChanges; }
}
