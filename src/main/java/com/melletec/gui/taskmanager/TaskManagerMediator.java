/*
 * Backs the task manager view. It builds a TaskManagerPanel, loads its table from the task manager
 * service, and keeps the rows in step by observing a shared TaskObserverNotifyer. Static maps
 * keyed by id record which task, schedule, history and report editors are open, so callers can
 * check for, fetch or refresh them, and notifyEditors passes a changed task on to its task and
 * schedule editors. The start, stop, delete and unschedule actions each write an audit entry for
 * the current user before calling the service. The notifier, the editor maps and the pending focus
 * name are static, so every mediator instance shares them.
 */
package com.melletec.gui.taskmanager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.scheduler.TaskScheduleEditorContainer;
import com.melletec.model.Task;
import com.melletec.model.TaskObserver;
import com.melletec.model.TaskRunResult;
import com.melletec.model.TaskSchedule;
import com.melletec.security.Security;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.TaskManagerTableModel;
import com.melletec.util.MessageBox;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

public class TaskManagerMediator implements TaskObserver, ManagerView {
	private static final Logger log = Logger.getLogger(TaskManagerMediator.class);
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskManagerMediator.class);
	/**
	 * Maps a task id to its open task editor, at most one per id, because put replaces any earlier
	 * entry for the same id.
	 */
	private static Map<Long,TaskObserver> editors = new HashMap<Long,TaskObserver>();  
	private static Map<Long,TaskObserver> schEditors = new HashMap<Long,TaskObserver>();
	private static Map<Long,TaskResultsEditorFormContainer> reportEditors = new HashMap<Long,TaskResultsEditorFormContainer>();
	private static Map<Long,TaskResultsTableForm> historyEditors = new HashMap<Long,TaskResultsTableForm>();
	/**
	 * Created by the first instance's registerListener and reused by every later instance.
	 */
	private static TaskObserverNotifyer notifyer;
	/**
	 * Set by focusTask and cleared once the next updated row has been selected; only whether it is
	 * null is checked, never the name itself.
	 */
	private static String focusTaskName;
	private TaskManagerPanel form = new TaskManagerPanel();
	
	/**
	 * Registers as an observer, then adds header sorting, then loads the current tasks into the
	 * table.
	 */
	public TaskManagerMediator() {
		registerListener();
		addTableSorting();
		fillUI();
	}
	
	private void addTableSorting() {
		form.getTable2().getTableHeader().addMouseListener(new MouseAdapter() { 
			public void mouseClicked(MouseEvent e) { 
				// Turns the click position into a view column, and the column model into a model
				// index, so sorting stays correct after the user reorders columns.
				int column = form.getTable2().getTableHeader().columnAtPoint(new Point(e.getX(),e.getY())); 
				TableColumn tblColumn = form.getTable2().getTableHeader().getColumnModel().getColumn(column); 
				sortByColumn(tblColumn.getModelIndex()); 
			} 
		});
	}
	
	protected void sortByColumn(int modelIndex) {
		((TaskManagerTableModel)form.getTable2().getModel()).sortByColumn(modelIndex);
	}

	public TaskManagerPanel getUI() {
		return form;
	}
	
	/**
	 * Removes the row of a deleted task and updates the row of any other task, then refreshes the
	 * buttons. Any Throwable is printed and swallowed, so the notifier never sees it.
	 */
	public void taskStateChanged(Task task) {
		try {
			log.debug("TASK STATE CHANGED "+task.getState());
			// state 3: task was deleted
			if (task.getState() == Task.STATE_DELETED)
				form.getTableModel().removeRow(task);
			else {
			int row = form.getTableModel().updateRow(task);
			if (focusTaskName != null) {
				ListSelectionModel selection = form.getTable2().getSelectionModel();
				// Selects only the row that updateRow reports; for example, if it returns 4, row 4
				// becomes the single selection.
				selection.setSelectionInterval(row, row);
				focusTaskName = null;
			}
			}
			// Runs after every change, because removing or updating a row can change the selection
			// the buttons depend on.
			form.getController().controlTableButtons();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void fillUI() {
		TaskManagerTableModel model = form.getTableModel();
		// Clears the table first, so a second call reloads the rows rather than adding duplicates.
		model.clearTable();
		List<Task> tasks = ServiceRegistry.getTaskManagerService().retrieveTasks();
		for (Task task : tasks)
			model.addRow(task);
	}

	private void registerListener() {
		// Creates the shared notifier on first use, then adds this instance to its observers.
		if (notifyer == null)
			notifyer = new TaskObserverNotifyer();
		notifyer.addObservers(this);
	}

	public List<Serializable> getSelection() {
		return null;
	}

	public List<EntityManagerRow> getSelectionData() {
		return null;
	}

	public boolean close() {
		return false;
	}

	public String getTitle() {
		return i18n.translateString("TaskManager");
	}

	public EntityManagerRow fetchRow(Class<? extends Serializable> clazz,
			Serializable id) {
		return null;
	}

	public List<EntityManagerRow> getData() {
		return null;
	}

	public void performQuery() {
		log.error("Not Implemented");
	}

	public void cleanup() {
		// Detaches this instance, then closes the connection of the shared notifier; the static
		// field still refers to that notifier afterwards.
		notifyer.removeObservers(this);
		notifyer.closeConnection();
		
	}
	
	public static void startTask(Task task) {
		// The audit entry is written first; if that call throws, the service start is never
		// reached. The stop, delete and unschedule actions follow the same order.
		ServiceRegistry.getAuditLogsService().addAuditLogEntryInCurrentSession(
	            Security.getSecurity().getCurrentUserId(),
	            "TaskStart", "TaskManager", task.getName(), task.getClass().getName());
		ServiceRegistry.getTaskManagerService().startTask(task.getId());
	}
	
	public static void stopTask(Task task) {
		ServiceRegistry.getAuditLogsService().addAuditLogEntryInCurrentSession(
	            Security.getSecurity().getCurrentUserId(),
	            "TaskAbort", "TaskManager", task.getName(), task.getClass().getName());
		ServiceRegistry.getTaskManagerService().stopTask(task.getId());
	}
	
	public static void deleteTask(Task task) {
		ServiceRegistry.getAuditLogsService().addAuditLogEntryInCurrentSession(
	            Security.getSecurity().getCurrentUserId(),
	            "TaskDelete", "TaskManager", task.getName(), task.getClass().getName());
		ServiceRegistry.getTaskManagerService().deleteTask(task.getId());
	}

	public static void scheduleTask(Task task) {
		TaskSchedule schedule;
		// Edits the task's own schedule if it has one; otherwise a new schedule is bound to the
		// task. Building the container opens the editor, and a ServiceException is shown in an
		// error box with no parent.
		if (task.getSchedule() != null)
			schedule  = task.getSchedule();
		else {
			schedule = new TaskSchedule();
			schedule.setTask(task);
		}
		try {
			new TaskScheduleEditorContainer(schedule);
		} catch (ServiceException ex) {
			MessageBox.Error.quickShow(null, ex.getMessage());
		}
	}

	public static void addTaskEditor(TaskEditorFormContainer editor) {
		log.debug("ADDING EDITOR FOR TASK "+editor.getTask().getName());
		// Keyed by the task id, which is the same key that taskOpenedForEdit and getTaskEditor
		// look up.
		editors.put(editor.getTask().getId(), editor);
	}

	public static void removeTaskEditor(TaskEditorFormContainer editor) {
		editors.remove(editor.getTask().getId());
	}

	public static boolean taskOpenedForEdit(Task task) {
		return editors.containsKey(task.getId());
	}

	public static TaskObserver getTaskEditor(Task task) {
		return editors.get(task.getId());
	}
	
	public static void addTaskScheduleEditor(TaskScheduleEditorContainer editor) {
		log.debug("ADDING EDITOR FOR SCHEDULE OF TASK "+editor.getEntityId());
		// The map key is getTaskId, while the log message shows getEntityId.
		schEditors.put(editor.getTaskId(), editor);
	}

	public static void removeTaskScheduleEditor(TaskScheduleEditorContainer editor) {
		schEditors.remove(editor.getTaskId());
	}

	public static boolean taskScheduleOpenedForEdit(Task task) {
		return schEditors.containsKey(task.getId());
	}

	public static TaskObserver getTaskScheduleEditor(Task task) {
		return schEditors.get(task.getId());
	}
	
	public static void addTaskHistoryEditor(TaskResultsTableForm editor) {
		log.debug("ADDING EDITOR FOR TaskHistoryEditor OF TASK "+editor.getId());
		// Keyed by the form's own id, but taskHistoryOpenedForEdit and getHistoryEditor look
		// entries up by task id.
		historyEditors.put(editor.getId(), editor);
	}

	public static void removeTaskHistoryEditor(TaskResultsTableForm editor) {
		historyEditors.remove(editor.getId());
	}

	public static boolean taskHistoryOpenedForEdit(Task task) {
		return historyEditors.containsKey(task.getId());
	}

	public static TaskResultsTableForm getHistoryEditor(Task task) {
		return historyEditors.get(task.getId());
	}
	
	public static void addTaskReportEditor(TaskResultsEditorFormContainer editor) {
		log.debug("ADDING EDITOR FOR TaskReport OF TASK "+editor.getEntityId());
		// Keyed by the container's entity id, which the lookups compare against TaskRunResult ids.
		reportEditors.put(editor.getEntityId(), editor);
	}

	public static void removeTaskReportEditor(TaskResultsEditorFormContainer editor) {
		reportEditors.remove(editor.getEntityId());
	}

	public static boolean taskReportEditorOpenedForEdit(TaskRunResult result) {
		return reportEditors.containsKey(result.getId());
	}

	public static TaskResultsEditorFormContainer getReportEditor(TaskRunResult result) {
		return reportEditors.get(result.getId());
	}

	public static void clearTaskSchedule(Task task) {
		ServiceRegistry.getAuditLogsService().addAuditLogEntryInCurrentSession(
				Security.getSecurity().getCurrentUserId(),
				"TaskUnschedule", "TaskManager", task.getName(), task.getClass().getName());
		// Records the unschedule in the audit log, then passes the task to updateTask with the
		// flag 1.
		ServiceRegistry.getTaskManagerService().updateTask(task, 1);
	}
	
	public static void focusTask(String name) {
		// The name is only kept until the next non-deletion state change, which then selects the
		// updated row.
		focusTaskName = name;
	}

	/**
	 * Forwards the task only to its task editor and its schedule editor, and only where one is
	 * registered; history and report editors are not notified.
	 */
	static void notifyEditors(Task task) {
		TaskObserver editor = editors.get(task.getId());
		if (editor!=null) {
			log.debug("UPDATING EDITOR FOR TASK "+task.getName());
			editor.taskStateChanged(task);
		}
		editor = schEditors.get(task.getId());
		if (editor!=null) {
			log.debug("UPDATING SCH EDITOR FOR TASK "+task.getName());
			editor.taskStateChanged(task);
		}
	}
}
