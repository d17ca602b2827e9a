/*
 * Stand-in for the platform's performance collection (no registry serves it): stored values of one row at one time, for display.
 */
package com.ngnms.apps.pmcollection.db;

import java.io.Serializable;

public class AvPmDisplayData implements Serializable {
    private final String rowID;
    private final long time;
    private final double[] values;

    public AvPmDisplayData(String pRowID, long pTime, double[] pValues) {
        rowID = pRowID;
        time = pTime;
        values = pValues;
    }

    public String getRowID() { return rowID; }

    public long getTime() { return time; }

    public double[] getValues() { return values; }
}
