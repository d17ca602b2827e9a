/*
 * Mutable holder for a session ID, device ID, level, aggregation time and row ID, with one getter
 * and setter per field and no validation.
 */
package com.melletec.performance.db;

public class PmConfigEntry {

    private String sessionID;
    private String deviceID; 
    private int  level;
    private long aggregationTime;
    private String rowID;
    
    /**
     * Strings stay null and numbers zero until their setters are called.
     */
    public PmConfigEntry()
    {}

    public String getSessionID()
    {
        return sessionID;
    }

    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }

    public String getDeviceID()
    {
        return deviceID;
    }

    public void setDeviceID(String deviceID)
    {
        this.deviceID = deviceID;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public long getAggregationTime()
    {
        return aggregationTime;
    }

    public void setAggregationTime(long aggregationTime)
    {
        this.aggregationTime = aggregationTime;
    }

    public String getRowID()
    {
        return rowID;
    }

    public void setRowID(String rowID)
    {
        this.rowID = rowID;
    }
}
