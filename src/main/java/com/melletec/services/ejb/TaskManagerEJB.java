/*
 * Remote interface for the task manager bean. Stored tasks are addressed by a long taskID,
 * covering retrieval, update, start and stop, run status and run history. Volatile tasks are
 * addressed by a String jobId returned from startVolatileTask. Only validateAndUpdateTask declares
 * ServerValidationException.
 */
package com.melletec.services.ejb;

import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.util.ServerValidationException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public interface TaskManagerEJB  extends EJBObject, Remote {
	public List<Task> retrieveTasks() throws RemoteException;
	public Task retrieveTask(long taskID) throws RemoteException;
	public Task updateTask(Task oTask,int manageSchedule) throws RemoteException;
	public Task validateAndUpdateTask(Task oTask,int manageSchedule)  throws ServerValidationException,RemoteException;
	public void deleteTask(long taskID)  throws RemoteException;
	public void startTask(long taskID)  throws RemoteException;
	public void stopTask(long taskID)  throws RemoteException;
	/**
	 * extraData is an untyped Object passed through to the implementation; the same parameter
	 * appears on getVolatileRuntimeStatus.
	 */
	public TaskRuntimeStatus getRuntimeStatus(long taskID,Object extraData) throws RemoteException;
	public List<TaskRunResult> getHistory(long taskID)   throws RemoteException;
	public TaskRunResult getLastRunResult(long taskID)   throws RemoteException;
	public TaskRuntimeStatus getVolatileRuntimeStatus(String jobId,Object extraData)  throws RemoteException;;
	public String startVolatileTask(Task oTask)  throws RemoteException;;
	public void stopVolatileTask(String jobId)   throws RemoteException;;
}
