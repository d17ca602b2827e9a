/*
 * Stand-in for the outside network management platform (no registry serves it): the request to put an entity under a
 * parent in the hierarchy (H association).
 */
package com.dorado.redcell.rci.assocframework;

import com.dorado.common.utility.OWOID;

public class IECreateHAssociation {
    private OWOID entityId;
    private OWOID parentEntityId;
    private boolean commitChanges;

    public OWOID getEntityId() { return entityId; }

    public void setEntityId(OWOID pEntityId) { entityId = pEntityId; }

    /** Null takes the entity out of the hierarchy. */
    public OWOID getParentEntityId() { return parentEntityId; }

    public void setParentEntityId(OWOID pParentEntityId) { parentEntityId = pParentEntityId; }

    public boolean isCommitChanges() { return commitChanges; }

    public void setCommitChanges(boolean pCommitChanges) { commitChanges = pCommitChanges; }
}
