package com.melletec.services;

import com.melletec.model.Schedule;

import java.util.Date;

/**
 * Schedules when tasks fire. Starting, changing or stopping a schedule never starts or stops the
 * task itself, and running jobs are left alone. startOrUpdateSchedule returns null when nothing
 * was started, and getNextFireTime returns null for an unscheduled id. Stopping an unscheduled
 * schedule fails.
 */
public interface SchedulerService {
	/**
	 * The JNDI name for the scheduler service
	 */
	public static final String JNDI_NAME = "melletec/SchedulerService";
	
	/**
	 * Starts or modifies the scheduling of the specified schedule that has been attached to the
	 * current active task and returns the next time it will fire.
	 * <p>
	 * <b>Note:</b> If the discrete task hasn't been attached to the schedule, the method will fail
	 * </p>
	 * <p>
	 * This will not stop the task that is triggered on the schedule - starting a task and
	 * starting/modifying a schedule is two different operations. Modifying a schedule will
	 * <b>only</b> affect the specified task if it has been modifed, otherwise this call should
	 * only be used when the schedule is being created for the first time.
	 * </p>
	 * 
	 * @param schedule The schedule to start or modify.
	 * @return The time the schedule will next fire, or <tt>null</tt> if no schedule was started at all
	 */
	public Date startOrUpdateSchedule(Schedule schedule);
	
	/**
	 * Stops scheduling of the specified task and removes it from the list of known triggers
	 * <p>
	 * <b>Note:</b> IF the task has not been scheduled, the method will fail
	 * </p>
	 * <p>
	 * This will not stop the task that is triggered on the schedule - or any of the jobs
	 * of that task that are currently running will be untouched.
	 * </p>
	 * 
	 * @param schedule The schedule to stop 
	 */
	public void stopSchedule(Schedule schedule);
	
	/**
	 * Gets the time when the specified schedule will next fire
	 * 
	 * @param scheduleId The id of the schedule to get the next fire time for
	 * @return The time the schedule will next fire, or <tt>null</tt> if the schedule ID hasn't been scheduled
	 */
	public Date getNextFireTime(long scheduleId);
	
}
