package com.melletec.services;

import com.melletec.model.Task;
import com.melletec.model.TaskObserver;
import com.melletec.model.TaskRuntimeStatus;

/**
 * Controls running tasks and also receives task observer callbacks. Persisted tasks are addressed
 * by long ids and volatile tasks by the String ids that startVolatileTask returns.
 */
public interface ActiveTaskManager extends TaskObserver
{
	
	/**
	 * Name under which this manager is looked up.
	 */
	public static final String JNDI_NAME = "melletec/ActiveTaskManager";
	
	/**
	 * Topic name for task observer messages. Note that getTaskRuntimeStatus also updates the
	 * stored status, while the volatile variant persists nothing.
	 */
	public static final String TOPIC_NAME = "topic/TaskObserverTopic";
	
	/**
	 * Start a task. If an existing task with the supplied id is already running it will be stopped
	 * and the new one started in its place. Will also cause the task status of the task to be
	 * updated.
	 * 
	 * @param id The id of the task to start
	 */
	public void startTask(long id);
	
	/**
	 * Stops a task that's currently running. If the task is not currently running there is no effect
	 * 
	 * @param id The task to stop
	 */
	public void stopTask(long id);
	
	/**
	 * Gets the status of the specified task. Note that this will also cause the status of the task
	 * in the datastore to be updated!
	 * 
	 * @param id The task id to get the status for
	 * @param requestor The requestor of the runtime status
	 * @return The actual status of the task or null if no task with the specified id exists
	 */
	public TaskRuntimeStatus getTaskRuntimeStatus(long id, Object requestor);
	
	/**
	 * Gets a status for a volatile task. This ensures that task statuses are not persisted ANYWHERE.
	 * 
	 * @param id The volatile task id to get the status for, returned by {@link #startVolatileTask(Task)}
	 * @param requestor The requestor issuing the runtime status request
	 * @return The actual status of the task or null if no task with the specified id exists
	 */
	public TaskRuntimeStatus getVolatileRuntimeStatus(String id, Object requestor);
	
	/**
	 * <p>
	 * Runs a volatile task. Volatile tasks aren't relatable to any scheduling or persistence
	 * functionality - they just get considered concrete tasks in the center cloud.
	 * </p>
	 * 
	 * <p>
	 * Once started, the delete method {@link ActiveTaskManager#deleteTask} can be used to delete
	 * all of its results, as normal with the exception of the fact that no task info will be
	 * persisted and a delete task object is not a requirement.
	 * </p>
	 * 
	 * @param task The task to run. No check will be made to the schedule field of that task - it can be anything
	 * @return The id that can be used to get back the status of the task
	 */
	public String startVolatileTask(Task task);
	
	/**
	 * Stops a volatile task.
	 * 
	 * @param id The id of the volatile task to stop, as specified by {@link #startVolatileTask(Task)}
	 */
	public void stopVolatileTask(String id);
	
	/**
	 * Deletes a task <b>from within the cloud</b>. This only causes the check and delete logic of the
	 * specified task to be executed - no persisting logic is run.
	 * 
	 * @param id The id of the task to delete-run
	 */
	public void deleteTask(long id);
	
}
