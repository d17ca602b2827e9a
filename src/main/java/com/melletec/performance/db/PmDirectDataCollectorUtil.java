/*
 * Static facade that forwards each call unchanged to the same-named static method of
 * PmDirectDataCollector and returns its result. Exceptions from the target pass straight through
 * to the caller.
 */
package com.melletec.performance.db;

import java.util.List;
import java.util.Vector;

public class PmDirectDataCollectorUtil {

    public static void deleteSessionData(String pSessionID) throws Exception {
        PmDirectDataCollector.deleteSessionData(pSessionID);
    }

    public static void deleteData(String pSessionID, String pDeviceID) throws Exception {
        PmDirectDataCollector.deleteData(pSessionID, pDeviceID);
    }

    public static int getDisplayInterval(long pStartTime, long pEndTime) {
        return PmDirectDataCollector.getDisplayInterval(pStartTime, pEndTime);
    }

    /**
     * pRowIDs is a raw Vector passed through as given, and the returned List is untyped.
     */
    public static List getDisplayDataValues(String pSessionID, String pDeviceID, Vector pRowIDs, long pStartTime, long pEndTime) throws Exception {
        return PmDirectDataCollector.getDisplayDataValues(pSessionID, pDeviceID, pRowIDs, pStartTime, pEndTime);
    }
    
    /**
     * Unlike the other forwarding methods, this one declares no checked exception.
     */
    public static List getRowInstances(String pSessionID, String pDeviceID) {
        return PmDirectDataCollector.getRowInstances(pSessionID, pDeviceID);
    }
}
