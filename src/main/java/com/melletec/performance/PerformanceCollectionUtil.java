package com.melletec.performance;

import java.util.Calendar;

public class PerformanceCollectionUtil {

  /**
   * Type codes 0, 65, 66, 67 and 70 map to 2; every other code maps to 1.
   */
  @Deprecated
  public static int getCVType(int pType) {
    switch (pType) {
      case 0:
      case 65:
      case 66:
      case 67:
      case 70:
        return 2;

      default:
        return 1;
    }
  }

  /**
   * Get a timestamp rounded to a number of seconds
   * 
   * @param pTime time in millisecconds
   * @param pIntervalInSeconds rounding interval in seconds
   * @return long - the rounded time 
   */
  public static long getRoundTime(long pTime, int pIntervalInSeconds) {
    long interval = pIntervalInSeconds * 1000;
    long ZoneOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET);

    // we must compute the rounded time based on the current zone time.
    
    // normalize time to 0
    double crtZoneTime = pTime + ZoneOffset;
       
    // Rounds to the nearest interval in local standard time, since ZONE_OFFSET excludes daylight
    // saving. With offset 0 and a 300 s interval, 450000 ms gives 1.5, which rounds to 2, giving
    // 600000.
    long newZoneTime = Math.round(crtZoneTime / interval) * interval;
    // return time back in GMT
    return newZoneTime - ZoneOffset;
  }
  
}
