/*
 * Base class for performance data collectors. It fixes a one-week full-resolution window and three
 * coarser levels, maps a requested time range to one of those levels, and rounds timestamps to
 * interval boundaries. Subclasses receive data through storePmData, bracketed by the cycleStarted
 * and cycleFinished hooks.
 */
package com.melletec.performance.db;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class PmDataCollector {
    private static final Logger logger = Logger.getLogger (PmDataCollector.class);

    public static final int HOUR_IN_SECONDS = 3600;

    /**
     * One week: 3600 * 24 * 7 = 604800 seconds.
     */
    public static final int COLLECTION_PERIOD_SEC = HOUR_IN_SECONDS * 24 * 7;
    /**
     * Levels 1 to 3 use 1, 4 and 12 hour steps: 3600, 14400 and 43200 seconds.
     */
    public static final int[] RRA_COLLECTION_INTERVALS_SEC = { (HOUR_IN_SECONDS * 1), (HOUR_IN_SECONDS * 4), (HOUR_IN_SECONDS * 12) };
    /**
     * Row counts: 14 days / 1 h = 336, 56 days / 4 h = 336, 365 days / 12 h = 730. So the levels
     * span 1209600, 4838400 and 31536000 seconds.
     */
    public static final int[] RRA_COLLECTION_ROW_COUNT = { (HOUR_IN_SECONDS * 24 * 14) / RRA_COLLECTION_INTERVALS_SEC[0], (HOUR_IN_SECONDS * 24 * 56) / RRA_COLLECTION_INTERVALS_SEC[1],
            (HOUR_IN_SECONDS * 24 * 365) / RRA_COLLECTION_INTERVALS_SEC[2] };

    public PmDataCollector() {
    }

    public abstract void storePmData(List pDataList);
    public abstract void cycleStarted();
    public abstract void cycleFinished();

    /**
     * Measures against the current time rather than pEndTime. It returns -1 for level 0, otherwise
     * the step in seconds of the chosen level.
     */
    public static int getDisplayInterval(long pStartTime, long pEndTime) {
        long crtTime = System.currentTimeMillis();
        int level = getDisplayLevel(crtTime, pStartTime, pEndTime);
        if (0 == level) {
            return -1;
        }

        return RRA_COLLECTION_INTERVALS_SEC[level - 1];
    }

    /**
     * Picks level 0 when pStartTime lies within COLLECTION_PERIOD_SEC of pRefTime, else the first
     * level whose span reaches back that far. pEndTime is only checked for being negative.
     */
    protected static int getDisplayLevel(long pRefTime, long pStartTime, long pEndTime) {
        int level = 0;
        /** Note: the case of endtime before the startTime is not checked here. */
        if (pStartTime < 0 || pEndTime < 0 || pStartTime >= pRefTime) {
            logger.info("getDisplayLevel() - invalid time, try to get data using level: " + level);
        }
        else {
            logger.debug("getDisplayLevel() - Start Time is " + new Date(pStartTime) + " End Time is " + new Date(pEndTime));
            long dataLenInSeconds = (pRefTime - pStartTime) / 1000;
            logger.debug("getDisplayLevel() - dataLen in Seconds is: " + dataLenInSeconds);

            /** if the data is not within the collection period then try the coarser levels 1, 2 and 3 */
            if (dataLenInSeconds > COLLECTION_PERIOD_SEC) {
                // The loop only tests levels 1 and 2; if neither span suffices it exits with level
                // 3, even for starts older than a year. Example: a start 20 days back is 1728000
                // s, above 1209600 but not above 4838400, giving level 2.
                for (level = 1; level < RRA_COLLECTION_INTERVALS_SEC.length; level++) {
                    if (dataLenInSeconds <= (RRA_COLLECTION_INTERVALS_SEC[level - 1] * RRA_COLLECTION_ROW_COUNT[level - 1])) {
                        break;
                    }
                }
            }

            logger.info("getDisplayLevel() - get data using level: " + level);
        }

        return level;
    }
    
    /**
     * Rounds pTime to the nearest multiple of the interval, measured in local standard time.
     * ZONE_OFFSET excludes daylight saving, so boundaries follow the standard offset all year.
     */
    public static long getRoundTime(long pTime, int pIntervalInSeconds) {
        long interval = pIntervalInSeconds * 1000;
        
        long ZoneOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET);
        // Dividing as a double keeps the fraction, so Math.round rounds to the nearest step
        // instead of truncating. Example: interval 3600 and zone time 5400000 ms give 1.5, rounded
        // to 2, i.e. 7200000; halves round up.
        double crtZoneTime = pTime + ZoneOffset;
        
        long newZoneTime = Math.round( crtZoneTime / interval) * interval;
        
        return newZoneTime - ZoneOffset;
    }
}
