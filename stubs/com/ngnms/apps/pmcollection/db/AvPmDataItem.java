/*
 * Stand-in for the platform's performance collection (no registry serves it): the values one collection of one row of
 * an entity gave.
 */
package com.ngnms.apps.pmcollection.db;

import java.io.Serializable;

public class AvPmDataItem implements Serializable {
    private final boolean success;
    private final String entityID;
    private final String rowID;
    private final long timestamp;
    private final String[] names;
    private final double[] values;

    public AvPmDataItem(boolean pSuccess, String pEntityID, String pRowID, long pTimestamp, String[] pNames, double[] pValues) {
        success = pSuccess;
        entityID = pEntityID;
        rowID = pRowID;
        timestamp = pTimestamp;
        names = pNames;
        values = pValues;
    }

    public boolean isSuccess() { return success; }

    public String getEntityID() { return entityID; }

    public String getRowID() { return rowID; }

    public long getTimestamp() { return timestamp; }

    public String[] getNames() { return names; }

    public double[] getValues() { return values; }
}
