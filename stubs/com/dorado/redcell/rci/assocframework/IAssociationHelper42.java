/*
 * Stand-in for the outside network management platform (no registry serves it): removes associations.
 */
package com.dorado.redcell.rci.assocframework;

public interface IAssociationHelper42 {
    void deleteAssociations(IEDeleteAssociations pRequest) throws Exception;
}
