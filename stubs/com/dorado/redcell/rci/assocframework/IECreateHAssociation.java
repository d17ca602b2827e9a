/*
 * Stand-in for com.dorado.redcell.rci.assocframework.IECreateHAssociation: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.rci.assocframework;

public class IECreateHAssociation {
    public void setEntityId(com.dorado.common.utility.OWOID p0) { }

    public void setParentEntityId(com.dorado.common.utility.OWOID p0) { }

    public void setCommitChanges(boolean p0) { }

}
