/*
 * Serves task lookup, update, deletion, scheduling and runtime control. Persistence of each task
 * class is shaped by an interpreter chosen from a class-name map filled from the plug-in extension
 * registry when the class loads, falling back to EntityPersistenceStrategyAdaptor; fetch, commit
 * and delete each pass through it. Updates commit through PrivateSessionHelper, coordinate with
 * the SchedulerService and then publish the task on topic/TaskObserverTopic. Start, stop and
 * status calls go to an ActiveTaskManager looked up anew on each call, and run history is read
 * from TaskRunResult rows.
 */
package com.melletec.services.impl;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.taskmanager.TaskManagerMediator;
import com.melletec.model.Schedule;
import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.PrivateSessionHelper;
import com.melletec.persistence.PrivateSessionManager;
import com.melletec.platform.PlatformFactory;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtension;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.services.ActiveTaskManager;
import com.melletec.services.SchedulerService;
import com.melletec.services.TaskManagerService;
import com.melletec.util.ServerValidationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.validator.InvalidValue;

public class TaskManagerServiceImpl implements TaskManagerService {
	
	private static final transient Logger log = Logger.getLogger(TaskManagerServiceImpl.class);
	
	public List<Task> retrieveTasks() {
		return (List<Task>) Datastore.session().createQuery("from " + Task.class.getName()).list(); 
	}
	
	public Task retrieveTask(long taskID) {
		log.debug("RETRIEVING ----------- > " + taskID);
		Task task = (Task) Datastore.session().get(Task.class,taskID);
		if(null!=task){
			// The task class's interpreter prepares the loaded task before it is returned; an
			// unknown id returns null and skips this step.
			getPersistenceInterpretor(task.getClass()).prepareFetch(task);			
		}
		return task;
	}

	/**
	 * Same update path as validateAndUpdateTask, but without the name and field checks.
	 */
	public Task updateTask(Task task, int manageSchedule) {
		return justUpdateTask(task, manageSchedule);
	}

	public Task validateAndUpdateTask(Task task, int manageSchedule)
			throws ServerValidationException {

		validateTask(task);
		return justUpdateTask(task, manageSchedule);
	}

	/**
	 * Shared by both update methods. The interpreter's prepareCommit runs first in every case;
	 * with no schedule only the task is committed, otherwise manageSchedule chooses between
	 * dropping the schedule (value 1) and keeping or updating it (any other value).
	 */
	private Task justUpdateTask(Task task, int manageSchedule) {
		log.info("RETRIEVING ----------- > " + task.getId());

		getPersistenceInterpretor(task.getClass()).prepareCommit(task);

		if(task.getSchedule() != null){
			log.info("MANAGE SCHEDULE IS " + manageSchedule);
			Schedule schedule = task.getSchedule();
			SchedulerService service = (SchedulerService) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup("melletec/SchedulerService");
			// 1: drop the schedule from the task
			if(manageSchedule == 1){
				// Stops the schedule in the scheduler and detaches it from the task before the
				// recurrence and schedule are deleted in one commit; the task itself is not
				// committed in this branch.
				service.stopSchedule(schedule);
				task.setSchedule(null);

				PrivateSessionHelper.deleteAndCommit(schedule.getRecurrence(), schedule);
			} else {
				// The recurrence is committed together with the schedule and task only when
				// present.
				if(schedule.getRecurrence()!=null){
					PrivateSessionHelper.persistAndCommit(schedule.getRecurrence(),schedule,task);
				}else{
					PrivateSessionHelper.persistAndCommit(schedule,task);
				}
				
				// The next fire time is looked up by schedule id only after the schedule is
				// committed and registered with the scheduler, so the schedule is committed a
				// second time to store that value.
				service.startOrUpdateSchedule(schedule);
				schedule.setNextRun(service.getNextFireTime(schedule.getId()));
				log.info(" \n\n PERSISTING SCHEDULE WITH NEXT FIRE TIME FOR "+ schedule.getId() + " : " + schedule.getNextRun() + "(" + service.getNextFireTime(schedule.getId())+ ")");
				PrivateSessionHelper.persistAndCommit(schedule);
			}
		} else {
			PrivateSessionHelper.persistAndCommit(task);
		}

		// Every branch ends here, so observers are notified after each update, whether the
		// schedule was dropped, updated or absent.
		PlatformFactory.getApplicationLayerPlatform().getMessaging().publish("topic/TaskObserverTopic", task);
		
		log.debug("FINISHED UPDATING ----------- > " + task.getId());

		return task;
	}

	private void validateTask(Task task) throws ServerValidationException {
		// A private session serves the uniqueness query and is closed right after it. The name
		// clash is merged with the task's own server-side validation errors, so one exception
		// reports every problem; a task named like another task with a different id fails.
		Session session = PrivateSessionManager.privateSession();
		List match = new ArrayList();
		match = session
		.createQuery(
				"from " + Task.class.getName() + " where name=:name and id!=:id")
				.setString("name", task.getName()).setLong("id", task.getId())
				.list();
		session.close();
		List<InvalidValue> ivList = task.performServerValidation();
		if (match.size() > 0) {
			Internationalizer i18n = Internationalizer
			.getInternationalizer(TaskManagerMediator.class);

			ivList.add(new InvalidValue(i18n
					.translateString("uniqueViolation"), Task.class, "name",
					task.getName(), task));
		}
		if (ivList.size() > 0) {
			throw new ServerValidationException(ivList);
		}

	}

	public void startTask(long taskID) {
		ActiveTaskManager activeTaskManager = (ActiveTaskManager) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup("melletec/ActiveTaskManager");
		activeTaskManager.startTask(taskID);
	}

	public void stopTask(long taskID) {
		ActiveTaskManager activeTaskManager = (ActiveTaskManager) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup("melletec/ActiveTaskManager");
		activeTaskManager.stopTask(taskID);		
	}

	public TaskRuntimeStatus getRuntimeStatus(long taskID, Object clientData) {
		ActiveTaskManager activeTaskManager = (ActiveTaskManager) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup("melletec/ActiveTaskManager");
		return activeTaskManager.getTaskRuntimeStatus(taskID, clientData);
	}
	
	public List<TaskRunResult> getHistory(long taskID) {
		// Results come oldest first by start.
		Query query = Datastore.session().createQuery("from " + TaskRunResult.class.getName() + " where taskID=:id order by start asc");
		query.setLong("id", taskID);
		return (List<TaskRunResult>) query.list();
	}
	
	public void deleteTask(long taskID) {
		Task task = (Task) Datastore.session().get(Task.class,taskID);
		// An unknown id is ignored. The ActiveTaskManager is told to delete only when
		// prepareDelete returns true, but afterDelete runs either way.
		if(null==task){
			return;
		}
		EntityPersistenceInterpretor interpreter = getPersistenceInterpretor(task.getClass());
		
		if(interpreter.prepareDelete(task)){
			ActiveTaskManager activeTaskManager = (ActiveTaskManager) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup("melletec/ActiveTaskManager");
			activeTaskManager.deleteTask(taskID);
		}
		interpreter.afterDelete(taskID);
			
	}

	public TaskRunResult getLastRunResult(long taskID) {
		// Two queries: the latest end time among the task's runs, then the run with that end. No
		// runs gives null; if two runs share the latest end, uniqueResult throws.
		Query query = Datastore.session().createQuery("select max(trr.end) from " + TaskRunResult.class.getName() + " as trr where trr.task.id = :taskID");
		query.setLong("taskID", taskID);
		Long lastRunTime = (Long)query.uniqueResult();
		if(lastRunTime == null)
			return null;
		query = Datastore.session().createQuery("from " + TaskRunResult.class.getName() + " as trr where trr.end = :end and trr.task.id = :taskID");
		query.setLong("end", lastRunTime);
		query.setLong("taskID", taskID);
		return (TaskRunResult) query.uniqueResult();
	}

	/**
	 * Maps an entity class name to its interpreter class. It is filled once, when this class
	 * loads, from the "com.melletec.task.persistenceInterpretor" extension point.
	 */
	private static Map<String, Class> taskPersistenceInterpretor = new HashMap<String, Class>();

	static{
		// Each configuration element maps its "class" attribute to the class named by
		// "interpretorClass"; a class that cannot be loaded is logged and skipped, and a repeated
		// "class" keeps the last one read.
		IExtensionRegistry extensionRegistry =  ExtensionRegistryFactory.getExtensionRegistry();
		IExtensionPoint extensionPoint =  extensionRegistry.getExtensionPoint("com.melletec.task.persistenceInterpretor");
		for(IExtension extension:extensionPoint.getExtensions()){
			IConfigurationElement[] configElements = extension.getConfigurationElements();
			for(int i=0;i<configElements.length;i++){
				try {
					taskPersistenceInterpretor.put(configElements[i].getAttribute("class"),Class.forName(configElements[i].getAttribute("interpretorClass")));
				} catch (ClassNotFoundException cnfe) {
					log.error("Class not found "+configElements[i].getAttribute("interpretorClass")+" for class "+configElements[i].getAttribute("class"));
					cnfe.printStackTrace();
				}				
			}
	}
	}
	
	private static EntityPersistenceInterpretor getPersistenceInterpretor(Class entityClass){
		// Lookup is by exact class name, so a subclass does not inherit its parent's entry. A new
		// interpreter is made on each call; with no entry, or if instantiation fails, an
		// EntityPersistenceStrategyAdaptor is returned.
		Class strategyClass = taskPersistenceInterpretor.get(entityClass.getName());
		if(null!=strategyClass){
			try {
				return (EntityPersistenceInterpretor)strategyClass.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			return new EntityPersistenceStrategyAdaptor();
		}
		return new EntityPersistenceStrategyAdaptor();		
	}
	
	public TaskRuntimeStatus getVolatileRuntimeStatus(String userId, Object clientData) {
		ActiveTaskManager activeTaskManager = (ActiveTaskManager) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup("melletec/ActiveTaskManager");
		return activeTaskManager.getVolatileRuntimeStatus(userId, clientData);
	}
	
	/**
	 * Volatile tasks are addressed by the String id this returns, not by a persisted task id.
	 */
	public String startVolatileTask(Task task) {
		ActiveTaskManager activeTaskManager = (ActiveTaskManager) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup("melletec/ActiveTaskManager");
		return activeTaskManager.startVolatileTask(task);
	}
	
	public void stopVolatileTask(String userId) {
		ActiveTaskManager activeTaskManager = (ActiveTaskManager) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup("melletec/ActiveTaskManager");
		activeTaskManager.stopVolatileTask(userId);
	}
}
