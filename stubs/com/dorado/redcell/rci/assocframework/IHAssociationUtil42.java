/*
 * Stand-in for com.dorado.redcell.rci.assocframework.IHAssociationUtil42: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.rci.assocframework;

public interface IHAssociationUtil42 {
    void createAssociation(com.dorado.redcell.rci.assocframework.IECreateHAssociation p0);

}
