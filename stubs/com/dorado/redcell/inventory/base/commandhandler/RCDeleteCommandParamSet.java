/*
 * Stand-in for the outside network management platform (no registry serves it): the inventory's delete command: the ids (text) of the objects to delete.
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCDeleteCommandParamSet extends com.dorado.runtime.OWEvent {
    public com.dorado.runtime.OWSet getOids() { return (com.dorado.runtime.OWSet) readProperty("Oids"); }

    public void setOids(com.dorado.runtime.OWSet pOids) { storeProperty("Oids", pOids); }

    public String getBaseClassName() { return (String) readProperty("BaseClassName"); }

    public void setBaseClassName(String pBaseClassName) { storeProperty("BaseClassName", pBaseClassName); }

    public boolean getDeleteChildren() { return readBoolean("DeleteChildren"); }

    public void setDeleteChildren(boolean pDeleteChildren) { storeProperty("DeleteChildren", pDeleteChildren); }

    public RCRuleStatus getStatus() { return (RCRuleStatus) readProperty("Status"); }

    public void setStatus(RCRuleStatus pStatus) { storeProperty("Status", pStatus); }
}
