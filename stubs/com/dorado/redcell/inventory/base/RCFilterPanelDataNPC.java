/*
 * Stand-in for the outside network management platform (no registry serves it): a filter of an inventory query: the values it keeps, or the rule that applies it.
 */
package com.dorado.redcell.inventory.base;

public class RCFilterPanelDataNPC extends com.dorado.runtime.OWEvent {
    public com.dorado.runtime.OWSet getValues() { return (com.dorado.runtime.OWSet) readProperty("Values"); }

    public void setValues(com.dorado.runtime.OWSet pValues) { storeProperty("Values", pValues); }

    public String getRuleName() { return (String) readProperty("RuleName"); }

    public void setRuleName(String pRuleName) { storeProperty("RuleName", pRuleName); }
}
