/*
 * Stand-in for the outside network management platform (no registry serves it): the inventory's query command.
 */
package com.dorado.redcell.inventory.base.commandhandler;

/**
 * Holds a query command's arguments and results as named properties of the event; each getter
 * casts whatever was stored under its name, and the int and boolean getters give 0 and false for a
 * property never set.
 */
public class RCQueryCommandParamSet extends com.dorado.runtime.OWEvent {
    public java.util.Vector getAttribs() { return (java.util.Vector) readProperty("Attribs"); }

    public void setAttribs(java.util.Vector pAttribs) { storeProperty("Attribs", pAttribs); }

    public int getRowsToFetch() { return readInt("RowsToFetch"); }

    public void setRowsToFetch(int pRowsToFetch) { storeProperty("RowsToFetch", pRowsToFetch); }

    public int getDepth() { return readInt("Depth"); }

    public void setDepth(int pDepth) { storeProperty("Depth", pDepth); }

    public String getEntityClassName() { return (String) readProperty("EntityClassName"); }

    public void setEntityClassName(String pEntityClassName) { storeProperty("EntityClassName", pEntityClassName); }

    public java.util.HashMap getFilterHash() { return (java.util.HashMap) readProperty("FilterHash"); }

    public void setFilterHash(java.util.HashMap pFilterHash) { storeProperty("FilterHash", pFilterHash); }

    public com.dorado.common.utility.OWOID getOid() { return (com.dorado.common.utility.OWOID) readProperty("Oid"); }

    public void setOid(com.dorado.common.utility.OWOID pOid) { storeProperty("Oid", pOid); }

    public com.dorado.common.utility.OWOID getParentOid() { return (com.dorado.common.utility.OWOID) readProperty("ParentOid"); }

    public void setParentOid(com.dorado.common.utility.OWOID pParentOid) { storeProperty("ParentOid", pParentOid); }

    public boolean getSpecifiedClassOnly() { return readBoolean("SpecifiedClassOnly"); }

    public void setSpecifiedClassOnly(boolean pSpecifiedClassOnly) { storeProperty("SpecifiedClassOnly", pSpecifiedClassOnly); }

    public String getIconAttribName() { return (String) readProperty("IconAttribName"); }

    public void setIconAttribName(String pIconAttribName) { storeProperty("IconAttribName", pIconAttribName); }

    public String getEntityType() { return (String) readProperty("EntityType"); }

    public void setEntityType(String pEntityType) { storeProperty("EntityType", pEntityType); }

    public RCRuleStatus getStatus() { return (RCRuleStatus) readProperty("Status"); }

    public void setStatus(RCRuleStatus pStatus) { storeProperty("Status", pStatus); }

    public RCQueryResults getResults() { return (RCQueryResults) readProperty("Results"); }

    public void setResults(RCQueryResults pResults) { storeProperty("Results", pResults); }
}
