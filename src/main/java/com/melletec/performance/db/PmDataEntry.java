/*
 * Mutable holder for one collected sample: session, device and row identifiers, level, collection
 * time, a double array of values, and sequence and update-flag fields.
 */
package com.melletec.performance.db;

public class PmDataEntry {

    private String sessionID;
    private String deviceID;
    private String rowID;
    private int    cLevel;
    private long   collectionTime;
    /**
     * The array is stored by reference in both the constructor and setData, so later changes by
     * the caller show through this entry.
     */
    private double[] data;
    private int    crtSequence;
    private boolean toUpdate;
    private long   sequenceID;

    public PmDataEntry() {
	}

    /**
     * Sets only the identifiers, time and data; cLevel, crtSequence and sequenceID stay 0 and
     * toUpdate false until set.
     */
    public PmDataEntry(String pSessionID, String pDeviceID, String pRowID, long pCollectionTime, double[] pData) {
        this.sessionID = pSessionID;
        this.deviceID = pDeviceID;
        this.rowID = pRowID;
        this.collectionTime = pCollectionTime;
        this.data = pData;
    }
    
    public String getSessionID() {
        return sessionID;
    }
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
    public String getDeviceID() {
        return deviceID;
    }
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
    
    public String getRowID() {
        return rowID;
    }
    public void setRowID(String rowID) {
        this.rowID = rowID;
    }

    public int getCLevel() {
        return cLevel;
    }
    public void setCLevel(int cLevel) {
        this.cLevel = cLevel;
    }
    
    public long getCollectionTime() {
        return collectionTime;
    }
    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }
    public double[] getData() {
        return data;
    }
    public void setData(double[] data) {
        this.data = data;
    }
    public int getCrtSequence() {
        return crtSequence;
    }
    public void setCrtSequence(int crtSequence) {
        this.crtSequence = crtSequence;
    }
    /**
     * Defaults to false, so an entry counts as not needing update unless setToUpdate(true) is
     * called.
     */
    public boolean isToUpdate() {
        return toUpdate;
    }
    public void setToUpdate(boolean toUpdate) {
        this.toUpdate = toUpdate;
    }
    public long getSequenceID() {
        return sequenceID;
    }
    public void setSequenceID(long sequenceID) {
        this.sequenceID = sequenceID;
    }
}
