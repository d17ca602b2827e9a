package com.melletec.services.ejb;

import com.melletec.gui.Internationalizer;
import com.melletec.model.NetworkScanTask;
import com.melletec.model.Task;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.ActiveTaskManager;
import com.melletec.services.EntityManagerService;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.impl.ActiveTaskManagerImpl;
import com.melletec.tasks.databaseaging.DatabaseAgingTask;

import java.util.List;

import javax.naming.NamingException;

import org.jboss.system.ServiceMBeanSupport;

/**
 * Service MBean that owns one ActiveTaskManagerImpl, binds a proxy to itself in the lookup context
 * and forwards every ActiveTaskManager call to that instance.
 */
public class ActiveTaskManagerService extends ServiceMBeanSupport implements ActiveTaskManagerServiceMBean {

	private ActiveTaskManagerImpl activeTaskManagerInstance = null;

	/**
	 * @see org.jboss.system.ServiceMBeanSupport#getName()
	 */
	public String getName() {
		return "ActiveTaskManagerService";
	}

	/**
	 * Called by the framework when the server (i.e., MBean Server) containing
	 * this mBean starts up. This implementation rebinds the mBean to JNDI.
	 *
	 * @throws Exception If something catastrophic occurs binding to JNDI.
	 * @see org.jboss.system.ServiceMBeanSupport#startService()
	 */
	public void startService() throws Exception {
		// Created before rebind, because every call arriving through the bound proxy dereferences
		// this field.
		activeTaskManagerInstance = new ActiveTaskManagerImpl();
		rebind();

		// Create scheduled network scan task...if can't find it
		final EntityManagerService ems = ServiceRegistry.getEntityManagerService();

		@SuppressWarnings("unchecked")
		List<NetworkScanTask> tasks = ems.retrieveAll(NetworkScanTask.class);
		// Seeds the default network scan task only when none is stored, so restarts add no
		// duplicates; a null result counts as empty.
		if (tasks == null || tasks.isEmpty()) {
			// Add a task
			NetworkScanTask task = new NetworkScanTask();
			task.setName("Network Scan");
			task.setState(Task.STATE_INACTIVE);
			task.setRetries(2);
			task.setTimeout(5000L);
			task.setCreatedBy("SYSTEM");
			task.setModifiedBy("SYSTEM");

			ems.save(task);
		}

		@SuppressWarnings("unchecked")
		List<DatabaseAgingTask> dbaTasks = ems.retrieveAll(DatabaseAgingTask.class);
		// Same rule for the database aging task: seeded once, only when none exists.
		if (dbaTasks == null || dbaTasks.isEmpty()) {
			// Add a task
			final DatabaseAgingTask dbaTask = new DatabaseAgingTask();

			final Internationalizer i18n =
				Internationalizer.getInternationalizer(DatabaseAgingTask.class);

			// The name is translated from the TaskTitle key of the DatabaseAgingTask
			// internationalizer.
			dbaTask.setName(i18n.translateString("TaskTitle"));
			dbaTask.setState(Task.STATE_INACTIVE);
			dbaTask.setCreatedBy("SYSTEM");
			dbaTask.setModifiedBy("SYSTEM");

			// The OWARE_USER_ROOT system property wins; when it is unset or empty, oware.user.root
			// is used. For example, a root of /opt/u gives /opt/u/filesystem/archive.
			String destination = System.getProperty("OWARE_USER_ROOT");
			if (destination == null || destination.length() == 0) {
				destination = System.getProperty("oware.user.root");
			}
			destination += "/filesystem/archive";

			// The El and Al settings below get identical values: retention 90, archived and
			// compressed, threshold 1000000, and the same destination.
			dbaTask.setElRetentionInterval(90);
			dbaTask.setElArchive(Boolean.TRUE);
			dbaTask.setElCompressArchive(Boolean.TRUE);
			dbaTask.setElRecordCountThreshold(1000000);
			dbaTask.setElPrimaryArchiveDestination(destination);

			dbaTask.setAlRetentionInterval(90);
			dbaTask.setAlArchive(Boolean.TRUE);
			dbaTask.setAlCompressArchive(Boolean.TRUE);
			dbaTask.setAlRecordCountThreshold(1000000);
			dbaTask.setAlPrimaryArchiveDestination(destination);

			ems.save(dbaTask);
		}

	}

   /**
     * Called by the framework when the server (i.e., MBean Server) containing
     * this mBean is being shut down.
     *
     * @see org.jboss.system.ServiceMBeanSupport#stopService()
     */
    public void stopService() throws Exception {
        unbind();
    }

    /**
     * Binds a proxy for this mBean into the lookup context under
     * "melletec/ActiveTaskManager".
     *
     * @throws NamingException If something unexpected occurs during binding.
     */
    private void rebind() throws NamingException {
        // The bound object is a proxy on the ActiveTaskManager interface built from this MBean's
        // service name, so callers reach the implementation through the MBean.
        PlatformFactory.getApplicationLayerPlatform().getLookup().bind(
         	"melletec/ActiveTaskManager", MBeanProxyFactory.createProxy(ActiveTaskManager.class, this.getServiceName()));
    }

    /**
     * Removes the binding of this mBean from the lookup context.
     */
    private void unbind() {
        PlatformFactory.getApplicationLayerPlatform().getLookup().unbind("melletec/ActiveTaskManager");
    }

	/**
	 * @see com.melletec.services.ActiveTaskManager#startTask(long)
	 */
	public void startTask(final long taskID) {
	    activeTaskManagerInstance.startTask(taskID);
	}

	/**
	 * @see com.melletec.services.ActiveTaskManager#stopTask(long)
	 */
	public void stopTask(final long taskID){
	    activeTaskManagerInstance.stopTask(taskID);
	}

	/**
	 * @see com.melletec.services.ActiveTaskManager#taskStateChanged(com.melletec.model.Task)
	 */
	public void taskStateChanged(Task task) {
        activeTaskManagerInstance.taskStateChanged( task );
	}

	public void deleteTask(final long taskID) {
	    activeTaskManagerInstance.deleteTask(taskID);
	}

	/**
	 * @see com.melletec.services.ActiveTaskManager#getTaskRuntimeStatus(long, Object)
	 */
	public TaskRuntimeStatus getTaskRuntimeStatus(final long taskID, final Object clientData) {
	    return activeTaskManagerInstance.getTaskRuntimeStatus(taskID, clientData);
	}

	/**
	 * @see com.melletec.services.ActiveTaskManager#getVolatileRuntimeStatus(String, Object)
	 */
	public TaskRuntimeStatus getVolatileRuntimeStatus(final String taskID, final Object clientData) {
	    return activeTaskManagerInstance.getVolatileRuntimeStatus(taskID, clientData);
	}

	/**
     * @see com.melletec.services.ActiveTaskManager#startVolatileTask(com.melletec.model.Task)
	 */
	public String startVolatileTask(final Task task) {
	    return activeTaskManagerInstance.startVolatileTask(task);
	}

	/**
     * @see com.melletec.services.ActiveTaskManager#stopVolatileTask(String)
	 */
	public void stopVolatileTask(final String trackingID) {
	    activeTaskManagerInstance.stopVolatileTask(trackingID);
	}
}
