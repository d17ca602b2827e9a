/*
 * Builds a Quartz trigger from a Schedule and its optional recurrence, and prints the triggers a
 * scheduler holds. makeTrigger uses a CronTrigger for recurrence type 5 and a SimpleTrigger
 * otherwise, sets the start time, and then derives the interval or cron expression and the end
 * condition. The weekly alignment and the cron expression both read the trigger's start time, so
 * the start must be set before the recurrence switch.
 */
package com.melletec.schedule;

import com.melletec.model.Schedule;
import com.melletec.model.ScheduleRecurrence;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.quartz.CronTrigger;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;

public class ScheduleHelper {

	public static Trigger makeTrigger(Schedule schedule) {
		Trigger trigger;

		if (schedule.getRecurrence() != null
				&& schedule.getRecurrence().getType() == 5) {
			// Triggers are named "trigger-" plus the schedule id, all in group "DEFAULT".
			trigger = new CronTrigger("trigger-" + schedule.getId(), "DEFAULT");
			((CronTrigger) trigger).setMisfireInstruction(CronTrigger.MISFIRE_INSTRUCTION_DO_NOTHING);
		} else {
			trigger = new SimpleTrigger("trigger-" + schedule.getId(),
					"DEFAULT");
			((SimpleTrigger) trigger).setMisfireInstruction(5);
		}
		if (schedule.getScheduleStart() != null) {
			trigger.setStartTime(schedule.getScheduleStart());
		} else {
			trigger.setStartTime(new Date());
		}

		// No recurrence, or type 0, leaves the SimpleTrigger with its default repeat settings and
		// no end time.
		if (schedule.getRecurrence() == null
				|| schedule.getRecurrence().getType() == 0) {
			// do not set intervals or end condition
		} else {
			String exp = null;
			ScheduleRecurrence recurrence = schedule.getRecurrence();

			switch (recurrence.getType()) {
			// Types 1 to 3 repeat every param2 minutes, hours or days; the l suffix makes the
			// product long, so 30 days (2,592,000,000 ms) does not overflow int.
			case 1:
				((SimpleTrigger) trigger).setRepeatInterval(schedule.getRecurrence().getParam2() * 60l * 1000);
				break;
			case 2:
				((SimpleTrigger) trigger).setRepeatInterval(schedule.getRecurrence().getParam2() * 60l * 60l * 1000);
				break;
			case 3:
				((SimpleTrigger) trigger).setRepeatInterval(schedule.getRecurrence().getParam2() * 24l * 60l * 60l * 1000);
				break;
			case 4: {
				// A param1 of 1 repeats every param2 weeks from the start as given; any other
				// value first moves the start to weekday param3.
				if (recurrence.getParam1() == 1) {
					((SimpleTrigger) trigger).setRepeatInterval(schedule.getRecurrence().getParam2() * 7l * 24l * 60l * 60l * 1000);
				} else {
					// Moves the start forward to the weekday in param3 (Calendar.DAY_OF_WEEK,
					// Sunday = 1), keeping the time of day. A Friday (6) start with param3 = 2
					// moves 7 - (6 - 2) = 3 days to Monday, and a start already on that weekday is
					// not moved. This reads the trigger's start, including the default set above.
					Calendar startTime = Calendar.getInstance();
					startTime.setTime(trigger.getStartTime());
					if (startTime.get(Calendar.DAY_OF_WEEK) > recurrence.getParam3()) {
						startTime.add(Calendar.DATE, 7 - (startTime.get(Calendar.DAY_OF_WEEK) - recurrence.getParam3()));
					} else if (startTime.get(Calendar.DAY_OF_WEEK) < recurrence.getParam3()) {
						startTime.add(Calendar.DATE, recurrence.getParam3() - startTime.get(Calendar.DAY_OF_WEEK));
					}
					trigger.setStartTime(startTime.getTime());
					((SimpleTrigger) trigger).setRepeatInterval(schedule.getRecurrence().getParam2() * 7l * 24l * 60l * 60l * 1000);
				}
				break;
			}
			case 5:
				// Fields are second, minute, hour, day of month, month/step and "?" for day of
				// week. A 10:30:00 start on 15 March with param1 = 1 and param2 = 2 gives "0 30 10
				// 15 3/2 ?"; otherwise param3 sets the day and param4 the step.
				Calendar now = Calendar.getInstance();
				now.setTime(trigger.getStartTime());

				StringBuilder buf = new StringBuilder();
				buf.append(now.get(Calendar.SECOND));
				buf.append(" ");
				buf.append(now.get(Calendar.MINUTE));
				buf.append(" ");
				buf.append(now.get(Calendar.HOUR_OF_DAY));
				buf.append(" ");
				if (recurrence.getParam1() == 1) {
					buf.append(now.get(Calendar.DATE));
				} else {
					buf.append(recurrence.getParam3());
				}
				buf.append(" ");
				buf.append(now.get(Calendar.MONTH) + 1);
				buf.append("/");
				if (recurrence.getParam1() == 1) {
					buf.append(recurrence.getParam2());
				} else {
					buf.append(recurrence.getParam4());
				}
				buf.append(" ?");
				exp = buf.toString();

				if (exp != null) {
					setCronExpression(trigger, exp);
				}
				break;
			}

			switch (recurrence.getEndType()) {
			case 0:
				// no end type
				if (recurrence.getType() != 5) {
					((SimpleTrigger) trigger).setRepeatCount(SimpleTrigger.REPEAT_INDEFINITELY);
				}
				break;
			// The first firing is not a repeat, so 5 occurrences give a repeat count of 4.
			case 1: {
				// use number occurrences instead of end date
				if (recurrence.getType() != 5) {
					((SimpleTrigger) trigger).setRepeatCount(recurrence.getEndOcurrences() - 1);
				} else {
					// A cron trigger has no repeat count, so it ends at its last wanted fire time.
					List<?> fireTimes = TriggerUtils.computeFireTimes(trigger, null, recurrence.getEndOcurrences());
					// A cron trigger has no repeat count, so the last of the first
					// getEndOcurrences fire times becomes its end time.
					trigger.setEndTime((Date) fireTimes.get(fireTimes.size() - 1));
				}
				break;
			}
			case 2: {
				// use end date instead of number occurrences
				if (recurrence.getType() != 5) {
					((SimpleTrigger) trigger).setRepeatCount(SimpleTrigger.REPEAT_INDEFINITELY);
				}
				// The end date applies to both trigger kinds; the simple trigger repeats without
				// limit until then.
				trigger.setEndTime(recurrence.getEndDate());
				break;
			}
			}
		}
		return trigger;
	}
	
	/**
	 * A ParseException is only printed, and the trigger does not get the built expression.
	 */
	private static void setCronExpression(Trigger trigger, String exp) {
		try {
			((CronTrigger) trigger).setCronExpression(exp);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prints every trigger group and the names of its triggers to standard output; any exception
	 * is printed and ends the listing.
	 */
	public static void testTriggers(Scheduler scheduler) {
		try {
			String[] triggerGroups = scheduler.getTriggerGroupNames();
			for (int i = 0; i < triggerGroups.length; i++) {
				System.out.println("Group: " + triggerGroups[i]
						+ " contains the following triggers");
				String[] triggersInGroup = scheduler
						.getTriggerNames(triggerGroups[i]);
				for (int j = 0; j < triggersInGroup.length; j++) {
					System.out.println("-" + triggersInGroup[j]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
