/*
 * Stand-in for com.dorado.redcell.inventory.base.commandhandler.RCQueryResults: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCQueryResults {
    public void setHasMoreRows(boolean p0) { }

    public void setTotalRows(int p0) { }

    public void setResults(java.util.Vector p0) { }

    public java.util.Vector getResults() { return null; }

}
