/*
 * Runs tasks on their own threads through execution contexts that drive each task's executor and
 * report back to this manager as observer. Persisted tasks are tracked by id while they run, then
 * kept in a five-minute cache of finished contexts so their status stays readable. Each state
 * change is saved, the task's schedule is updated when it has one, and the change is published on
 * a topic. Volatile tasks use generated session ids and skip persistence and publishing.
 * Construction resets every stored task to inactive, and cleanup removes the topic and stops the
 * cache.
 */
package com.melletec.services.impl;

import com.melletec.model.Schedule;
import com.melletec.model.Task;
import com.melletec.model.TaskExecutionContext;
import com.melletec.model.TaskExecutor;
import com.melletec.model.TaskObserver;
import com.melletec.model.TaskRunResult;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.persistence.PrivateSessionHelper;
import com.melletec.persistence.PrivateSessionManager;
import com.melletec.platform.PlatformFactory;
import com.melletec.security.Security;
import com.melletec.services.ActiveTaskManager;
import com.melletec.services.SchedulerService;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.TimedObjectCache;

import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.hibernate.Session;

public class ActiveTaskManagerImpl implements ActiveTaskManager, TaskObserver {

	private static final Logger log = Logger.getLogger(ActiveTaskManagerImpl.class);

	/**
	 * Resets all stored tasks in one transaction, since no context exists yet for any of them. Any
	 * failure aborts construction as a RuntimeException, and the session is closed either way.
	 */
	public ActiveTaskManagerImpl() {
		PlatformFactory.getApplicationLayerPlatform().getMessaging().createTopic(
		        "topic/TaskObserverTopic");
		log.info("--------------------------");
		//reseting states
		Session session = null;
		try{
    	    session = PrivateSessionManager.privateSession();

    	    List<Task> tasks = session.createQuery("from "+Task.class.getName()).list();

    	    for( Task task:tasks){
    	        task.setState(Task.STATE_INACTIVE); // stopped
    	    }
  	        PrivateSessionManager.commit(session);
		}catch( Exception ex){
			throw new RuntimeException(ex);
		}finally{
				if( session != null ){
					session.close();
				}
			}
	}

	public void cleanup() {
		PlatformFactory.getApplicationLayerPlatform().getMessaging().destroyTopic(
		        "topic/TaskObserverTopic");
		
		finishedTasks.shutdown();
	}

	/**
	 * Running tasks.
	 */
	private Map<Long, TaskExecutionContextImpl> activeTasks = new Hashtable<Long, TaskExecutionContextImpl>();

	/**
	 * Cache of finished tasks.
	 */
	private TimedObjectCache<Long, TaskExecutionContextImpl> finishedTasks = new TimedObjectCache<Long, TaskExecutionContextImpl>(
	        "finishedTasks", 5 * 60l /* 5 min */, TimeUnit.SECONDS);



	/**
	 * Under the manager lock, a task that is inactive and still in activeTasks has its context
	 * moved to the finished cache. Scheduling and publishing then run outside the lock.
	 */
	public void taskStateChanged(Task task) {
		synchronized (this) {
			log.debug("********** TASK STATE CHANGED **********");
			if (task.getState() == Task.STATE_INACTIVE
			        && activeTasks.get(task.getId()) != null) {
				finishedTasks.put(task.getId(), activeTasks.remove(task.getId()));
			}
		}
		// A null next fire time means there are no further runs, so the schedule is stopped,
		// detached and deleted. Otherwise its new next-run time is saved.
		if( task.getSchedule() != null ){
			Schedule schedule = task.getSchedule();
			SchedulerService service = (SchedulerService)PlatformFactory.getApplicationLayerPlatform()
			.getLookup().lookup("melletec/SchedulerService");
			Date nextRun = service.getNextFireTime(schedule.getId());
			schedule.setNextRun(nextRun);
			if( null == nextRun){
				service.stopSchedule(schedule);
				task.setSchedule(null);
				PrivateSessionHelper.deleteAndCommit(schedule);
			}else{
				PrivateSessionHelper.persistAndCommit(task.getSchedule());
			}
		}
		// Every change, including deletion, reaches the observer topic.
		PlatformFactory.getApplicationLayerPlatform().getMessaging().publish(
				"topic/TaskObserverTopic", task);
	}

	/**
	 * If the id is already active, the stored task is re-published through taskStateChanged and
	 * the call returns without starting anything.
	 */
	public void startTask(long taskID) {
		TaskExecutionContextImpl exec = activeTasks.get(taskID);
        if (exec!= null) {
          Task task = (Task) PrivateSessionHelper.getAndCloseSession(Task.class,taskID);
	    	taskStateChanged(task);
	    	log.warn("Task already running !");
	        return;

		}
		Task task = (Task) PrivateSessionHelper.getAndCloseSession(Task.class,taskID);
		final TaskExecutionContextImpl executionCtx = new TaskExecutionContextImpl(task);

		log.debug("TASK " + taskID + " IS STARTING...");
		synchronized (this) {
			// Checked again under the lock, because another caller may have registered the id
			// after the first check; only one context is stored.
			if (activeTasks.get(taskID) != null) {
				log.warn("Task already running !");
				return;
			}
			activeTasks.put(task.getId(), executionCtx);
		}
		// run the task on its own thread
		new Thread(new Runnable() {
			public void run() {
				// The run itself persists the running state, so startTask can return before the
				// task is marked running.
				executionCtx.run(ActiveTaskManagerImpl.this);
			}
		}, task.getClass().getName() + ".startTask").start();

	}

	public void stopTask(long taskID) {
		TaskExecutionContextImpl exec = activeTasks.get(taskID);
		// Only a context whose task is in state 2, the same state stop() demands, is asked to
		// stop.
		if (exec == null ||exec.getTaskState()!=2) {
			log.warn("Task is not running !");
			return;
		}
		log.debug("Stopping task "+exec.getTaskId());

		// This only saves the stopping state and sets the flag that shouldAbort returns; the
		// task's thread is not interrupted.
		exec.stop();
	}

	/**
	 * Refuses while the id is active. Otherwise the loaded Task is deleted, together with its
	 * stopped schedule if it has one, and is then passed to taskStateChanged marked deleted.
	 */
	public synchronized void deleteTask(long taskID) {
		log.info(" ------------------------------ DELETE TASK "+taskID);
		TaskExecutionContextImpl exec = activeTasks.get(taskID);
		if (exec != null) {
			log.warn("Task is not stopped !");
			return;
		}
		Task task = (Task) PrivateSessionHelper.getAndCloseSession(Task.class,taskID);
		

		if( task.getSchedule() != null ){
			SchedulerService service = (SchedulerService)PlatformFactory.getApplicationLayerPlatform()
			.getLookup().lookup("melletec/SchedulerService");
			Schedule schedule = task.getSchedule();
			service.stopSchedule(schedule);			
			// Detaching first makes the later taskStateChanged call skip its schedule branch.
			task.setSchedule(null);
			PrivateSessionHelper.deleteAndCommit(schedule, task);
		}else{						
			PrivateSessionHelper.deleteAndCommit(task);
		}
		task.setState(Task.STATE_DELETED); // deleted
		taskStateChanged(task);
		log.info(" ------------------------------ DELETED TASK "+taskID);

	}

	/**
	 * Reads the live context if there is one, otherwise the finished cache, and marks a cached
	 * status as finished. Any exception on either path is logged and null is returned.
	 */
	public TaskRuntimeStatus getTaskRuntimeStatus(long taskID, Object clientData) {
		TaskExecutionContextImpl exec = activeTasks.get(taskID);
		try {
			if (exec == null) {
				TaskRuntimeStatus status = finishedTasks.get(taskID)
				        .getRuntimeStatus(clientData);
				status.setFinished(true);
				return status;
			} else {
				return exec.getRuntimeStatus(clientData);
			}
		} catch (Exception ex) {
			log.error( ex );
		}
		return null;
	}


	// TaskExecutionContextImpl
	private class TaskExecutionContextImpl implements TaskExecutionContext {
		private Task task;
		private TaskExecutor executor;
		/**
		 * Set in run() under the context lock; stop() and taskFinished() call it.
		 */
		protected TaskObserver observer;
		protected TaskRunResult taskResult = null;
		private boolean abort = false;

		public TaskExecutionContextImpl(Task task) {
			this.task = task;
			this.taskResult = new TaskRunResult();
		}

		/**
		 * Under the context lock, refuses a task that is not in state 0, then saves it as running
		 * before notifying the observer and executing on the calling thread. If anything throws
		 * before execute returns, done stays false and the finally block unregisters this context
		 * and saves a non-zero state back to 0.
		 */
		public final void run(TaskObserver observer) {
			boolean done = false;
			try {
			synchronized (this) {
				if (getTaskState() != 0) {
					throw new IllegalStateException("Task already running");
				}
				task.setState(Task.STATE_ACTIVE); // running
				task.setLastRun(System.currentTimeMillis());
				PrivateSessionHelper.persistAndCommit(task);
				this.observer = observer;
			}
			observer.taskStateChanged(task);
			this.executor = task.createExecutor();
			this.taskResult.setStart(System.currentTimeMillis());
			executor.execute(this);
			done = true;
			} finally {
				if (!done) {
					synchronized (ActiveTaskManagerImpl.this) {
						// Identity check, so a newer context registered for the same id is left in
						// place.
						if (activeTasks.get(task.getId()) == this) {
							activeTasks.remove(task.getId());
						}
					}
					synchronized (this) {
						if (getTaskState() != 0) {
							task.setState(0); // stopped
							PrivateSessionHelper.persistAndCommit(task);
						}
					}
				}
			}
		}

		/**
		 * Reloads the task so the check sees the stored state rather than this context's copy; any
		 * state but 2 throws. The stopping state is saved and published before abort is set.
		 */
		public final synchronized void stop() {
			task = (Task)PrivateSessionHelper.getAndCloseSession(task.getClass(),task.getId());
			if (getTaskState() != 2) {
				throw new IllegalStateException("Task already stopping or stopped");
			}
			task.setState(Task.STATE_STOPPING); // stopping
			PrivateSessionHelper.persistAndCommit(task);
			observer.taskStateChanged(task);
			abort = true;
		}



		/**
		 * Copies the end time, report and result onto the task and a TaskRunResult, and saves both
		 * together. It then notifies the observer, which moves this context to the finished cache,
		 * and logs an audit entry for the current user.
		 */
		public synchronized void taskFinished() {
			log.debug("******* FINISHING TASK "+task.getId());
			task.setState(Task.STATE_INACTIVE);
			taskResult.setEnd(System.currentTimeMillis());
			taskResult.setReport(executor.getReport());
			taskResult.setTask(task);
			int result = executor.getExecutionResult();
			task.setLastRunResult(result);
			taskResult.setResult(result);
			PrivateSessionHelper.persistAndCommit(task, taskResult);
			log.debug("******* FINISHED TASK "+task.getId());
			observer.taskStateChanged(task);
			ServiceRegistry.getAuditLogsService().addAuditLogEntryInNewSession(Security.getSecurity().getCurrentUserId(), "TaskFinish", "TaskManager", task.getName(), task.getClass().getName());
		}

		public final synchronized TaskRuntimeStatus getRuntimeStatus(
		        Object clientData) {
			return executor.getStatus(clientData);
		}

		public long getTaskId() {
			return task.getId();
		}

		public synchronized int getTaskState() {
			return task.getState();
		}

		public synchronized boolean shouldAbort() {
			return abort;
		}
	}

// Volatile Tasks
	
	private Map<String, VolatileTaskExecutionContextImpl> activeVolatileTasks = new Hashtable<String, VolatileTaskExecutionContextImpl>();

	/**
	 * Holds finished volatile contexts for five minutes, keyed by session id, so their final
	 * status stays readable.
	 */
	private TimedObjectCache<String, VolatileTaskExecutionContextImpl> finishedVolatileTasks = new TimedObjectCache<String, VolatileTaskExecutionContextImpl>(
	        "finishedTasks", 5 * 60l /* 5 min */, TimeUnit.SECONDS);
	
	/**
	 * Every session id handed out by generateUserId, checked to keep ids unique.
	 */
	private Set<String> userSessions = new HashSet<String>();
	

	/**
	 * The returned session id is the caller's handle for status and stop requests; the task starts
	 * on its own thread.
	 */
	public String startVolatileTask(final Task task) {
		final String userId = generateUserId();
		final VolatileTaskExecutionContextImpl executionCtx = new VolatileTaskExecutionContextImpl(task,userId);

		log.debug("VOLATILE TASK " + task.getClass().getName() +" IS STARTING...");
		synchronized (this) {
			activeVolatileTasks.put(userId, executionCtx);
		}
		// run the task on its own thread
		new Thread(new Runnable() {
			public void run() {
				executionCtx.run(ActiveTaskManagerImpl.this);
			}
		}, task.getClass().getName() + ".startTask").start();
		return userId;

	}
	/**
	 * Unlike stopTask, any registered context is flagged to stop, whatever its state.
	 */
	public synchronized void stopVolatileTask(String userId) {
		VolatileTaskExecutionContextImpl exec = activeVolatileTasks.get(userId);
		if (exec == null) {
			log.warn("Task is not running !");
			return;
		}
		log.debug("Stopping volatile task "+userId);

		exec.stop();
	}		
	
	/**
	 * Appends Math.random() to a fixed prefix and retries while the string is already in
	 * userSessions, then records it.
	 */
	private String  generateUserId(){
    	    StringBuilder temp;
    	    do{
    	    	temp = new StringBuilder();
                temp.append("VolatileTaskUserSession").append(Math.random());
    	    }while(userSessions.contains(temp.toString()));
    	    userSessions.add(temp.toString());
    	    return temp.toString();
	}
	
	public TaskRuntimeStatus getVolatileRuntimeStatus(String userId, Object clientData) {
		VolatileTaskExecutionContextImpl exec = activeVolatileTasks.get(userId);
		try {
			if (exec == null) {
				TaskRuntimeStatus status = finishedVolatileTasks.get(userId)
				        .getRuntimeStatus(clientData);
				status.setFinished(true);
				return status;
			} else {
				return exec.getRuntimeStatus(clientData);
			}
		} catch (Exception ex) {
			log.error( ex );
		}
		return null;
	}	
	
	
	/**
	 * Context for unsaved tasks, with no persistence, no observer calls and no state check before
	 * running.
	 */
	private class VolatileTaskExecutionContextImpl implements TaskExecutionContext {
		private Task task;
		private TaskExecutor executor;
		protected TaskRunResult taskResult = null;
		private boolean abort = false;
		private String userId;

		public VolatileTaskExecutionContextImpl(Task task, String userId) {
			this.task = task;
			this.userId = userId;
			this.taskResult = new TaskRunResult();
		}

		public final void run(TaskObserver observer) {
			this.executor = task.createExecutor();
			this.taskResult.setStart(System.currentTimeMillis());
			executor.execute(this);
		}

		/**
		 * Changes only the in-memory task; nothing is saved or published.
		 */
		public final synchronized void stop() {
			task.setState(Task.STATE_STOPPING);
			abort = true;
		}


		
		
		public synchronized void taskFinished() {
			log.debug("******* FINISHING TASK "+task.getId());
			task.setState(Task.STATE_INACTIVE);
			taskResult.setEnd(System.currentTimeMillis());
			taskResult.setReport(executor.getReport());
			taskResult.setTask(task);
			int result = executor.getExecutionResult();
			task.setLastRunResult(result);
			taskResult.setResult(result);
			log.debug("******* FINISHED VOLATILE TASK "+task.getClass().getName());			
			// Done here because no observer callback moves volatile contexts to the finished
			// cache.
			finishedVolatileTasks.put(userId, activeVolatileTasks.remove(userId));
			ServiceRegistry.getAuditLogsService().addAuditLogEntryInNewSession(Security.getSecurity().getCurrentUserId(), "TaskFinish", "TaskManager", task.getName(), task.getClass().getName());
		}

		public final synchronized TaskRuntimeStatus getRuntimeStatus(
		        Object clientData) {
			return executor.getStatus(clientData);
		}

		
		public synchronized int getTaskState() {
			return task.getState();
		}

		public synchronized boolean shouldAbort() {
			return abort;
		}
	}	
	
}
