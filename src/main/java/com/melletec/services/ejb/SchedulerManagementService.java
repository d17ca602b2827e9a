/*
 * JBoss service MBean wrapping a SchedulerServiceImpl. On start it binds a SchedulerService proxy
 * under melletec/SchedulerService. It then loads every stored Schedule, registers each with the
 * scheduler and saves the next run date the scheduler returns. Proxy calls reach the three
 * forwarding methods here through the MBean server.
 */
package com.melletec.services.ejb;

import com.melletec.model.Schedule;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.SchedulerService;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.impl.SchedulerServiceImpl;

import java.util.Date;
import java.util.List;

import org.jboss.system.ServiceMBeanSupport;

public class SchedulerManagementService extends ServiceMBeanSupport implements SchedulerManagementServiceMBean {

	private SchedulerServiceImpl schedulerService;
	
	@Override
    public String getName() {
        return "SchedulerManagementService";
    }

	public void startService() throws Exception {
		schedulerService = new SchedulerServiceImpl();
		// Bound before stored schedules are loaded, so proxy calls can already arrive while the
		// loop below runs; schedulerService is set just above, so they find it.
		rebind();
		List<Schedule> schedules = ServiceRegistry.getEntityManagerService().retrieveAll(Schedule.class);
		// Load up all schedules
		for(Schedule schedule : schedules) {
			// The stored nextRun is overwritten with the date the scheduler computes, then the
			// schedule is saved one at a time.
			schedule.setNextRun(schedulerService.startOrUpdateSchedule(schedule));
			ServiceRegistry.getEntityManagerService().save(schedule);
		}
	}
	
	public void stopService() throws Exception {
		// Only the lookup entry is removed; the scheduler instance and its registered schedules
		// are left as they are.
		unbind();
	}
	
	public Date startOrUpdateSchedule(Schedule schedule) {
		return schedulerService.startOrUpdateSchedule(schedule);
	}

	public void stopSchedule(Schedule schedule) {
		schedulerService.stopSchedule(schedule);
	}

	public Date getNextFireTime(long scheduleId) {
		return schedulerService.getNextFireTime(scheduleId);
	}
	
	private void rebind() {
		PlatformFactory.getApplicationLayerPlatform().getLookup().bind("melletec/SchedulerService", MBeanProxyFactory.createProxy(SchedulerService.class,getServiceName()));
	}

	private void unbind() {
		PlatformFactory.getApplicationLayerPlatform().getLookup().unbind("melletec/SchedulerService");
	}


}
