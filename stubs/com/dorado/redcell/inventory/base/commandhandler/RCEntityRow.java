/*
 * Stand-in for the outside network management platform (no registry serves it): one row of an inventory query.
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCEntityRow extends com.dorado.runtime.OWEvent {
    public String getOidString() { return (String) readProperty("OidString"); }

    public void setOidString(String pOidString) { storeProperty("OidString", pOidString); }

    public String getEntityClassName() { return (String) readProperty("EntityClassName"); }

    public void setEntityClassName(String pEntityClassName) { storeProperty("EntityClassName", pEntityClassName); }

    public String getIconName() { return (String) readProperty("IconName"); }

    public void setIconName(String pIconName) { storeProperty("IconName", pIconName); }

    public String getParentOidString() { return (String) readProperty("ParentOidString"); }

    public void setParentOidString(String pParentOidString) { storeProperty("ParentOidString", pParentOidString); }

    public java.util.Vector getColumns() { return (java.util.Vector) readProperty("Columns"); }

    public void setColumns(java.util.Vector pColumns) { storeProperty("Columns", pColumns); }
}
