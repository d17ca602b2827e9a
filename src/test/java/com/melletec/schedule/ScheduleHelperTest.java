/*
 * Builds Schedules from recurrence panel values and checks the quartz trigger that
 * ScheduleHelper.makeTrigger returns: a SimpleTrigger for days and weeks, a CronTrigger for
 * months. The first value picks the panel (3 days, 4 weeks, 5 months), and the end values say
 * whether the trigger stops after a count of runs. Every start is moved into the future before
 * use.
 */
package com.melletec.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletec.model.Schedule;
import com.melletec.model.ScheduleRecurrence;

import java.util.Calendar;

import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;

/**
 * The recurrence a schedule view stores, as ScheduleHelper turns it into quartz triggers.
 */
public class ScheduleHelperTest {

    /**
     * Schedule is subclassed inline with a null job because only the trigger is built. endType and
     * occurrences go to setEndValues, and the slot between them is left null.
     */
    private static Schedule schedule(Calendar start, Integer[] panelValues, int endType, Integer occurrences) {
        Schedule schedule = new Schedule() {
            public Runnable getRunnableJob() {
                return null;
            }
        };
        schedule.setScheduleStart(start.getTime());
        ScheduleRecurrence recurrence = new ScheduleRecurrence();
        recurrence.setValues(panelValues);
        recurrence.setEndValues(endType, null, occurrences);
        schedule.setRecurrence(recurrence);
        return schedule;
    }

    @Test
    public void everyThreeDaysEndingAfterFourRuns() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 1);
        // the days panel: type 3 with the number of days in slot 2
        Trigger trigger = ScheduleHelper.makeTrigger(schedule(start, new Integer[] {3, null, 3, null, null}, 1, 4));
        SimpleTrigger simple = (SimpleTrigger) trigger;
        // Three days in milliseconds: 3 * 24 * 60 * 60 * 1000 = 259,200,000.
        assertEquals(3L * 24 * 60 * 60 * 1000, simple.getRepeatInterval());
        // Ending after 4 runs gives a repeat count of 3, because quartz counts repeats after the
        // first fire.
        assertEquals(3, simple.getRepeatCount());
    }

    @Test
    public void weeklyOnAWeekdayMovesTheStartToThatDay() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 1);
        // This moves the start to the next Friday, so that the Monday rule must shift it forward.
        while (start.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY)
            start.add(Calendar.DATE, 1);
        // the weeks panel, second mode: every 2 weeks on Monday
        Trigger trigger = ScheduleHelper.makeTrigger(schedule(start, new Integer[] {4, 2, 2, Calendar.MONDAY, 2}, 0, null));
        Calendar first = Calendar.getInstance();
        first.setTime(trigger.getStartTime());
        assertEquals(Calendar.MONDAY, first.get(Calendar.DAY_OF_WEEK));
        // From Friday to the following Monday is 3 whole days, so the start moves to the first
        // matching weekday, not back to an earlier one.
        assertEquals(3, (first.getTimeInMillis() - start.getTimeInMillis()) / (24L * 60 * 60 * 1000));
        // End type 0 means no end, so the trigger repeats without limit.
        assertEquals(SimpleTrigger.REPEAT_INDEFINITELY, ((SimpleTrigger) trigger).getRepeatCount());
    }

    @Test
    public void monthlyBecomesACronExpression() {
        Calendar start = Calendar.getInstance();
        // A year ahead, 15 March at 09:30:00, a known date that still lies in the future.
        start.add(Calendar.YEAR, 1);
        start.set(Calendar.MONTH, Calendar.MARCH);
        start.set(Calendar.DATE, 15);
        start.set(Calendar.HOUR_OF_DAY, 9);
        start.set(Calendar.MINUTE, 30);
        start.set(Calendar.SECOND, 0);
        // the months panel, first mode: the start's day every 2 months
        Trigger trigger = ScheduleHelper.makeTrigger(schedule(start, new Integer[] {5, 1, 2, 1, 1}, 0, null));
        assertTrue(trigger instanceof CronTrigger);
        // The cron fields are seconds, minutes, hours, day of month, month and day of week. That
        // gives 0 30 9, the 15th, then "3/2" for March and every second month after it, with "?"
        // for the day of week.
        assertEquals("0 30 9 15 3/2 ?", ((CronTrigger) trigger).getCronExpression());
    }

    @Test
    public void monthlyEndingAfterThreeRuns() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 1);
        // the months panel, first mode: the start's day every month, ending after 3 runs
        Trigger trigger = ScheduleHelper.makeTrigger(schedule(start, new Integer[] {5, 1, 1, 1, 1}, 1, 3));
        // Up to 10 fire times are asked for, but only 3 come back, because the monthly trigger
        // ends after its third run.
        assertEquals(3, TriggerUtils.computeFireTimes(trigger, null, 10).size());
    }
}
