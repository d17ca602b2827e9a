/*
 * Stand-in for com.dorado.redcell.inventory.base.commandhandler.RCQueryCommandParamSet: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCQueryCommandParamSet {
    public java.util.Vector getAttribs() { return null; }

    public int getRowsToFetch() { return 0; }

    public int getDepth() { return 0; }

    public String getEntityClassName() { return null; }

    public java.util.HashMap getFilterHash() { return null; }

    public com.dorado.common.utility.OWOID getOid() { return null; }

    public com.dorado.common.utility.OWOID getParentOid() { return null; }

    public Object getSpecifiedClassOnly() { return null; }

    public String getIconAttribName() { return null; }

    public String getEntityType() { return null; }

    public void setStatus(com.dorado.redcell.inventory.base.commandhandler.RCRuleStatus p0) { }

    public void setResults(com.dorado.redcell.inventory.base.commandhandler.RCQueryResults p0) { }

}
