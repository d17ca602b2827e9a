/*
 * Registers, replaces and removes Quartz jobs, one per Schedule, named "job-" plus the schedule id
 * in group DEFAULT. startOrUpdateSchedule deletes any job with that name before scheduling a fresh
 * one, so calling it twice leaves one job. The Quartz scheduler is looked up on first use and kept
 * for later calls.
 */
package com.melletec.services.impl;

import com.melletec.model.Schedule;
import com.melletec.platform.PlatformFactory;
import com.melletec.schedule.ScheduleHelper;
import com.melletec.schedule.jobs.RunnableJob;
import com.melletec.services.SchedulerService;

import java.util.Date;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;

public class SchedulerServiceImpl  implements SchedulerService {

    private Scheduler scheduler;

    public Date startOrUpdateSchedule(Schedule schedule) {
        try {
            // Deleting first is what makes this an update as well; for a new schedule there is no
            // job to delete and Quartz's deleteJob simply returns false.
            getScheduler().deleteJob("job-"+schedule.getId(), "DEFAULT");
        } catch (SchedulerException e1) {
            throw new RuntimeException(e1);
        }
        JobDetail jobDetail = new JobDetail("job-"+schedule.getId(), "DEFAULT", RunnableJob.class);
        jobDetail.getJobDataMap().put("runnable", schedule.getRunnableJob());
        Trigger trigger = ScheduleHelper.makeTrigger(schedule);
        try {
            getScheduler().scheduleJob(jobDetail, trigger);
            // Returns the first fire time after now; for a trigger firing hourly on the hour, a
            // call at 10:20 gives 11:00.
            return trigger.getFireTimeAfter(new Date());
        } catch (SchedulerException e) {
            throw new RuntimeException(e);
        }

    }

    public void stopSchedule(Schedule schedule) {
        try {
            getScheduler().deleteJob("job-"+schedule.getId(), "DEFAULT");
        } catch (SchedulerException e) {
            throw new RuntimeException(e);
        }
    }

    private Scheduler getScheduler() {
        if(scheduler==null){
            scheduler = (Scheduler) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup("Quartz");
        }
        return scheduler;
    }

    public Date getNextFireTime(long scheduleId){
        try {
            // Returns null both when no trigger has this name and when the scheduler throws.
            Trigger trigger = getScheduler().getTrigger("trigger-"+scheduleId, "DEFAULT");
            if(trigger==null){
                return null;
            }else{
                return trigger.getFireTimeAfter(new Date());
            }
        } catch (SchedulerException e) {
            e.printStackTrace();
            return null;
        }
    }
}
