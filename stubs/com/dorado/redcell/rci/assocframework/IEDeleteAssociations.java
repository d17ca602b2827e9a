/*
 * Stand-in for com.dorado.redcell.rci.assocframework.IEDeleteAssociations: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.rci.assocframework;

public class IEDeleteAssociations {
    public void setEntityIds(java.util.Set p0) { }

    public void setDescendents(boolean p0) { }

    public void setCommitChanges(boolean p0) { }

}
