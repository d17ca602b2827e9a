/*
 * Stand-in for the outside network management platform (no registry serves it): the command to a filter's own rule, which finds the objects the filter keeps.
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCFilterQueryParamSet extends com.dorado.runtime.OWEvent {
    public com.dorado.redcell.inventory.base.RCFilterPanelDataNPC getFilterData() { return (com.dorado.redcell.inventory.base.RCFilterPanelDataNPC) readProperty("FilterData"); }

    public void setFilterData(com.dorado.redcell.inventory.base.RCFilterPanelDataNPC pFilterData) { storeProperty("FilterData", pFilterData); }

    public String getEntityClassName() { return (String) readProperty("EntityClassName"); }

    public void setEntityClassName(String pEntityClassName) { storeProperty("EntityClassName", pEntityClassName); }

    public boolean getIgnoreQuery() { return readBoolean("IgnoreQuery"); }

    public void setIgnoreQuery(boolean pIgnoreQuery) { storeProperty("IgnoreQuery", pIgnoreQuery); }

    public java.util.Vector getBeans() { return (java.util.Vector) readProperty("Beans"); }

    public void setBeans(java.util.Vector pBeans) { storeProperty("Beans", pBeans); }
}
