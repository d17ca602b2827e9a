/*
 * Stand-in for the outside network management platform (no registry serves it): the rows an inventory query found.
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCQueryResults extends com.dorado.runtime.OWEvent {
    public boolean getHasMoreRows() { return readBoolean("HasMoreRows"); }

    public void setHasMoreRows(boolean pHasMoreRows) { storeProperty("HasMoreRows", pHasMoreRows); }

    public int getTotalRows() { return readInt("TotalRows"); }

    public void setTotalRows(int pTotalRows) { storeProperty("TotalRows", pTotalRows); }

    public java.util.Vector getResults() { return (java.util.Vector) readProperty("Results"); }

    public void setResults(java.util.Vector pResults) { storeProperty("Results", pResults); }
}
