/*
 * JPA entity for table BwTaskSchedule that ties a Schedule to one Task through the task_id column.
 * Its runnable job first writes a "TaskStart" audit entry with the current user and the task's
 * name and class, then asks the task manager service to start the task by id. Because the audit
 * entry is written first, it is recorded even when the start fails. Any exception from either step
 * is logged and not rethrown, so it never reaches the code that runs the job.
 */
package com.melletec.model;

import com.melletec.security.Security;
import com.melletec.services.ServiceRegistry;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;

@Entity
@Table(name = "BwTaskSchedule")
public class TaskSchedule extends Schedule {

    private static final Logger log = Logger.getLogger(TaskSchedule.class);
    private Task task;

    @Override
    @Transient
    public Runnable getRunnableJob() {
        return new Runnable() {

            public void run() {
                try {
                    ServiceRegistry.getAuditLogsService().addAuditLogEntryInCurrentSession(
                            Security.getSecurity().getCurrentUserId(),
                            "TaskStart", "TaskManager",
                            task.getName(), task.getClass().getName());
                    ServiceRegistry.getTaskManagerService().startTask(task.getId());
                } catch (Exception ex) {
                    log.error("Task starting on schedule FAILED", ex);
                }
            }
        };
    }

    /**
     * Eager fetch loads the task together with the schedule, so the job's calls to task.getName()
     * and task.getId() use an already loaded object.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "task_id")
    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }
}
