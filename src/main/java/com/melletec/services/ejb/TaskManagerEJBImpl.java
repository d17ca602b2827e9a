/*
 * Session bean behind TaskManagerEJB that forwards each task operation to a TaskManagerServiceImpl
 * wrapped by ServiceTransactionManagementInterceptor. Unlike the other beans here, it declares
 * only SessionBean, and its business methods match TaskManagerEJB's signatures instead of an
 * implemented service interface. ejbCreate must run before any business call, since it builds the
 * delegate.
 */
package com.melletec.services.ejb;

import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.TaskManagerService;
import com.melletec.services.impl.TaskManagerServiceImpl;
import com.melletec.util.ServerValidationException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class TaskManagerEJBImpl  implements SessionBean 	{
	/**
	 * SessionBean extends Serializable, so this fixes the serialized form's version; the context
	 * field is transient and is excluded from it.
	 */
	private static final long serialVersionUID = 2790513758617783630L;
	
	private transient SessionContext ctx;
	public static Logger logger = Logger.getLogger(TaskManagerEJBImpl.class);
	private TaskManagerService delegate;
	
	public TaskManagerEJBImpl()   						{}
	public void ejbCreate() throws EJBException, RemoteException	{
		logger.debug("- ejbCreate- Creating TestServiceImpl instance");
		delegate	= new TaskManagerServiceImpl();
		logger.debug("- ejbCreate- Installing transaction manager interceptor");
		// Reassigning delegate means every forwarded call below goes through the transaction
		// interceptor rather than straight to the implementation.
		delegate	= (TaskManagerService)ServiceTransactionManagementInterceptor.install(delegate, TaskManagerService.class);		
	}
	
	public void ejbActivate() throws EJBException, RemoteException{}
	public void ejbPassivate() throws EJBException,RemoteException{	}
	public void ejbRemove() throws EJBException, RemoteException{}
	public void setSessionContext(SessionContext ctx) throws EJBException,RemoteException{	this.ctx = ctx;}
	public List<Task> retrieveTasks(){		return delegate.retrieveTasks();	}
		
	public Task retrieveTask(long taskID){		return delegate.retrieveTask(taskID);}
	/**
	 * manageSchedule is passed through as an int; its meaning is left to the delegate.
	 */
	public Task updateTask(Task oTask,int manageSchedule) {return delegate.updateTask(oTask, manageSchedule);}
	/**
	 * The only forwarded method that lets ServerValidationException reach the caller.
	 */
	public Task validateAndUpdateTask(Task oTask,int manageSchedule) throws ServerValidationException
							{return delegate.validateAndUpdateTask(oTask, manageSchedule);}
	public void deleteTask(long taskID) {	 delegate.deleteTask(taskID); }
	public void startTask(long taskID) { delegate.startTask(taskID);}
	public void stopTask(long taskID) {	delegate.stopTask(taskID);}
	public TaskRuntimeStatus getRuntimeStatus(long taskID, Object extraData) {return delegate.getRuntimeStatus(taskID, extraData); }
	public List<TaskRunResult> getHistory(long taskID)  {return delegate.getHistory(taskID);  }
	public TaskRunResult getLastRunResult(long taskID)  {return delegate.getLastRunResult(taskID);  }
	/**
	 * Volatile tasks are keyed by the String jobId that startVolatileTask returns, not by a stored
	 * taskID.
	 */
	public TaskRuntimeStatus getVolatileRuntimeStatus(String jobId, Object extraData) {return delegate.getVolatileRuntimeStatus(jobId, extraData); }
	public String startVolatileTask(Task oTask){ return delegate.startVolatileTask(oTask);}
	public void stopVolatileTask(String jobId) { delegate.stopVolatileTask(jobId); }
	
}
