/*
 * Stand-in for com.dorado.redcell.inventory.base.commandhandler.RCEntityRow: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCEntityRow {
    public Object setIconName(Object p0) { return null; }

    public void setColumns(java.util.Vector p0) { }

    public String getColumns() { return null; }

    public void setOidString(String p0) { }

    public void setEntityClassName(Object p0) { }

    public void setParentOidString(String p0) { }

}
