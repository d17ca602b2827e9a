/*
 * Stand-in for com.dorado.redcell.inventory.base.RCFilterPanelDataNPC: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.inventory.base;

public class RCFilterPanelDataNPC {
    public com.dorado.runtime.OWSet getValues() { return null; }

    public String getRuleName() { return null; }

}
