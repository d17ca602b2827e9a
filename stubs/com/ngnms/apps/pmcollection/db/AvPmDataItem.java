/*
 * Stand-in for com.ngnms.apps.pmcollection.db.AvPmDataItem: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.apps.pmcollection.db;

public class AvPmDataItem {
    public boolean isSuccess() { return false; }

    public String getEntityID() { return null; }

    public String getRowID() { return null; }

    public long getTimestamp() { return 0; }

    public double[] getValues() { return null; }

    public AvPmDataItem(Object p0, String p1, String p2, int p3, String[] p4, double[] p5) { }

    public AvPmDataItem() { }

}
