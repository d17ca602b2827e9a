/*
 * Stand-in for the outside network management platform (no registry serves it): makes H associations.
 */
package com.dorado.redcell.rci.assocframework;

public interface IHAssociationUtil42 {
    void createAssociation(IECreateHAssociation pRequest) throws Exception;
}
