/*
 * Stand-in for com.dorado.redcell.inventory.base.commandhandler.RCFilterQueryParamSet: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCFilterQueryParamSet {
    public void setFilterData(com.dorado.redcell.inventory.base.RCFilterPanelDataNPC p0) { }

    public void setEntityClassName(String p0) { }

    public int getIgnoreQuery() { return 0; }

    public java.util.Vector getBeans() { return null; }

}
