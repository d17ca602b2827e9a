package com.melletec.services.local;

import com.melletec.model.Schedule;
import com.melletec.services.SchedulerService;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.impl.SchedulerServiceImpl;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Gives one lazily created SchedulerService that forwards to a SchedulerServiceImpl. Its
 * getInstance also pushes every stored Schedule to that implementation: it reloads all Schedule
 * entities through the entity manager service, starts or updates each one and saves it back.
 */
public class SchedulerServiceLocal implements SchedulerService {

    private static final Logger log = Logger.getLogger(SchedulerServiceLocal.class);
    private SchedulerServiceImpl delegate;
    private static SchedulerServiceLocal instance;

    private SchedulerServiceLocal() {
        delegate = new SchedulerServiceImpl();
    }

    /**
     * Gets the instance of the singleton.
     *
     * @return singleton instance
     */
    public static SchedulerServiceLocal getInstance() {
        if (instance == null) {
            instance = new SchedulerServiceLocal();
        }
        // This pass runs on every call, not only the first, so each getInstance repeats the
        // retrieve, schedule and save work; with no stored schedules the loop does nothing.
        List<Schedule> schedules = ServiceRegistry.getEntityManagerService().retrieveAll(
                Schedule.class);
        for (Schedule schedule : schedules) {
            instance.startOrUpdateSchedule(schedule);
            try {
                // The Date returned by startOrUpdateSchedule is ignored. A failed save is only
                // logged, and the loop goes on with the next schedule.
                ServiceRegistry.getEntityManagerService().save(schedule);
            } catch (ServiceException e) {
                log.error("Failed to save schedule.", e);
            }
        }
        return instance;
    }

    @Override
    public Date startOrUpdateSchedule(Schedule schedule) {
        return delegate.startOrUpdateSchedule(schedule);
    }

    @Override
    public void stopSchedule(Schedule schedule) {
        delegate.stopSchedule(schedule);
    }

    @Override
    public Date getNextFireTime(long scheduleId) {
        return delegate.getNextFireTime(scheduleId);
    }
}
