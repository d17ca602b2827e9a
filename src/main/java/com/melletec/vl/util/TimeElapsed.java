package com.melletec.vl.util;

/**
 * This class is used to determine time elapsed between 2 instances
 * It has no real hi-precision metering, so making measurements with
 * it for durations below 1ms is unreliable.
 *
 */
public class TimeElapsed
{
    private static final long ONE_SEC = 1000L;
    private static final long ONE_MIN = 60000L;
    private static final long ONE_HOUR = 3600000L;

    private long startTime;

    public TimeElapsed()
    {
        reset();
    }

    public long elapsedTime()
    {
        return now() - startTime;
    }

    /**
     * Zero hours, minutes or seconds are left out, but milliseconds are always shown. For example,
     * 3,723,045 ms gives "[1h:2m:3s:45ms]" and 61,000 ms gives "[1m:1s:0ms]".
     */
    public String formattedElapsedTime()
    {
        long rest = elapsedTime();
        StringBuilder builder = new StringBuilder("[");
        long hours = rest / ONE_HOUR;
        if (hours > 0)
        {
            rest -= hours * ONE_HOUR;
            builder.append(hours).append("h:");
        }
        long mins = rest / ONE_MIN;
        if (mins > 0)
        {
            rest -= mins * ONE_MIN;
            builder.append(mins).append("m:");
        }
        long secs = rest / ONE_SEC;
        if (secs > 0)
        {
            rest -= secs * ONE_SEC;
            builder.append(secs).append("s:");
        }
        builder.append(rest).append("ms");
        builder.append("]");
        return builder.toString();
    }

    private long now()
    {
        // This is wall-clock time, so a change of the system clock during a measurement shifts the
        // result.
        return System.currentTimeMillis();
    }

    public void reset()
    {
        startTime = now();
    }
}
