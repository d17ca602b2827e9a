/*
 * Stand-in for com.ngnms.apps.pmcollection.db.AvPmDataItem: the platform's performance collection and its widgets (no registry serves it; a property holder).
 */
package com.ngnms.apps.pmcollection.db;

public class AvPmDataItem extends com.dorado.runtime.OWBean {
    public boolean getSuccess() { return readBoolean("Success"); }

    public String getEntityID() { return (String) readProperty("EntityID"); }

    public String getRowID() { return (String) readProperty("RowID"); }

    public long getTimestamp() { return readLong("Timestamp"); }

    public double[] getValues() { return (double[]) readProperty("Values"); }

    public AvPmDataItem(Object p0, String p1, String p2, int p3, String[] p4, double[] p5) { }

    public AvPmDataItem() { }

}
