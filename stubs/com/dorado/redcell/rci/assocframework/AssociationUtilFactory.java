/*
 * Stand-in for com.dorado.redcell.rci.assocframework.AssociationUtilFactory: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.rci.assocframework;

public class AssociationUtilFactory {
    public static com.dorado.redcell.rci.assocframework.IHAssociationUtil42 createHAssociationUtil() { return null; }

}
