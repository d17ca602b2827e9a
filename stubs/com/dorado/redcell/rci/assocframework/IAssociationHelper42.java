/*
 * Stand-in for com.dorado.redcell.rci.assocframework.IAssociationHelper42: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.rci.assocframework;

public interface IAssociationHelper42 {
    void deleteAssociations(com.dorado.redcell.rci.assocframework.IEDeleteAssociations p0);

}
