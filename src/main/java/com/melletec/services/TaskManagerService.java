/*
 * Service contract for tasks. Stored tasks are addressed by long id and can be listed, read,
 * updated (optionally after validation that throws ServerValidationException), started, stopped,
 * checked for runtime status and run history, and deleted. Volatile tasks follow their own path:
 * startVolatileTask returns a String id, which the volatile status and stop calls then take.
 */
package com.melletec.services;

import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.util.ServerValidationException;

import java.util.List;

public interface TaskManagerService {
    List<Task>  retrieveTasks();
    Task        retrieveTask(long id);
    Task        updateTask(final Task task, int type);
    Task        validateAndUpdateTask(final Task task, int type) throws ServerValidationException;
    void        startTask(final long taskID);
    void        stopTask(final long taskID);
    TaskRuntimeStatus getRuntimeStatus(final long taskID, final Object clientData);
    List<TaskRunResult> getHistory(final long taskID);
    TaskRunResult getLastRunResult(final long taskID);
    void        deleteTask(final long taskID);

    // Volatile Tasks
    TaskRuntimeStatus getVolatileRuntimeStatus(String taskID, Object clientData);
    String startVolatileTask(Task task);
    void stopVolatileTask(String taskID);
}
