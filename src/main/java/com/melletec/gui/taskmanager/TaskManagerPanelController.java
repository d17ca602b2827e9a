/*
 * Reacts to selection and model changes in the task table of a TaskManagerPanel and carries out
 * its button actions. Each action reads the selected row and fetches the Task from the panel's
 * table model. It then either hands the task to TaskManagerMediator or opens an editor, history,
 * report or schedule window, focusing one that is already open instead of opening a second.
 * controlTableButtons recomputes which buttons are enabled from the selection, the task's state,
 * its schedule, its last run result and the user's permissions. It runs whenever a table model
 * event reaches this listener, and again after actions that open windows or clear a schedule.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.longoperation.AbstractLongOperation;
import com.melletec.gui.longoperation.LongOperation;
import com.melletec.gui.longoperation.LongOperationUtil;
import com.melletec.gui.scheduler.TaskScheduleEditorContainer;
import com.melletec.model.SystemTask;
import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.security.Security;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.MessageBox;
import com.melletec.util.TaskPluginUtil;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class TaskManagerPanelController implements
		TableModelListener {

	private static final Internationalizer i18n = Internationalizer
			.getInternationalizer(TaskManagerPanelController.class);
	/**
	 * The panel whose table, table model and buttons every method here reads and updates.
	 */
	private TaskManagerPanel form;

	public TaskManagerPanelController(TaskManagerPanel form) {
		this.form = form;
	}

	/**
	 * With nothing selected, all five state-driven buttons go off. With several rows selected,
	 * only Delete can be on, and only when every selected task is inactive and none is a
	 * SystemTask; three inactive tasks enable Delete, but if one of them is a SystemTask it stays
	 * off. With one row, the task's state picks the flags.
	 */
	public void controlTableButtons() {
		int row = getTable().getSelectedRow();
		if (row < 0) {
			controlTableButtons(false, false, false, false, false);
			return;
		}
		int[] rows = getTable().getSelectedRows();

		if (rows.length != 1) {
			boolean deletable = true;

			for (int selectedRow : rows) {
				Task task = form.getTableModel().getTask(selectedRow);
				if (task.getState() != Task.STATE_INACTIVE
						|| task instanceof SystemTask) {
					deletable = false;
					break;
				}
			}

			controlTableButtons(false, deletable, false, false, false);
			return;
		}

		Task task = form.getTableModel().getTask(row);

		// State 0 allows modify, run and schedule, and delete unless the task is a SystemTask;
		// state 1 allows none. State 2 allows abort, and allows modify only when a runtime results
		// viewer exists for the task's class. Any other state makes no call, so the buttons keep
		// their previous settings.
		switch (task.getState()) {
		case 0:
			controlTableButtons(true, !(task instanceof SystemTask), true,
					false, true);
			break;
		case 1:
			controlTableButtons(false, false, false, false, false);
			break;
		case 2:
			controlTableButtons(TaskPluginUtil
					.getRuntimeResultsViewerForClass(task.getClass()) != null,
					false, false, true, false);
			break;
		}
	}

	/**
	 * Applies the five flags, then sets Delete, Report, History and Clear Schedule from the
	 * current selection. With one row, Report and History need a task that has run at least once,
	 * and Clear Schedule needs a scheduled, inactive task. With several rows those three are off.
	 */
	private void controlTableButtons(boolean modify, boolean delete,
			boolean run, boolean abort, boolean schedule) {
		form.getBtnModify().setEnabled(modify);
		form.getBtnRun().setEnabled(run);
		form.getBtnAbort().setEnabled(abort);
		form.getBtnSchedule().setEnabled(schedule);

		int row = getTable().getSelectedRow();
		int[] rows = getTable().getSelectedRows();
		if (rows.length == 1) {
			if (row < 0) {
				form.getBtnDelete().setEnabled(false);
				form.getBtnReport().setEnabled(false);
				form.getBtnHistory().setEnabled(false);
				form.getBtnClearSchedule().setEnabled(false);
			} else {
				Task task = form.getTableModel().getTask(row);
				form.getBtnDelete().setEnabled(delete);
				form.getBtnReport().setEnabled(
						task.getLastRunResult() != Task.RESULT_NEVER_RUN);
				form.getBtnHistory().setEnabled(
						task.getLastRunResult() != Task.RESULT_NEVER_RUN);
				form.getBtnClearSchedule().setEnabled(
						task.getSchedule() != null
								&& task.getState() == Task.STATE_INACTIVE);
			}
		} else {
			form.getBtnDelete().setEnabled(delete);
			form.getBtnReport().setEnabled(false);
			form.getBtnHistory().setEnabled(false);
			form.getBtnClearSchedule().setEnabled(false);
		}

		// Permission checks run last, so a missing right overrides whatever the state logic
		// enabled; New is touched only here, and only to disable it.
		if (!Security.getSecurity().checkPermissions("Av:ConfigureTasks",
				"write")) {
			form.getBtnRun().setEnabled(false);
			form.getBtnSchedule().setEnabled(false);
		}

		if (!Security.getSecurity().checkPermissions("Av:ConfigureTasks", "add")) {
			form.getBtnNew().setEnabled(false);
		}
		if (!Security.getSecurity().checkPermissions("Av:ConfigureTasks",
				"delete")) {
			form.getBtnDelete().setEnabled(false);
		}

	}

	public void tableChanged(TableModelEvent e) {
		controlTableButtons();
	}

	public void abortTask() {
		int row = getTable().getSelectedRow();
		if (row < 0)
			return;
		Task task = form.getTableModel().getTask(row);
		if (MessageBox.Confirm.showResult(form,
				i18n.translateString("ConfirmAbort", task.getName()),
				i18n.translateString("ConfirmAbortTask"))) {
			TaskManagerMediator.stopTask(task);
		}
	}

	public void runTask() {
		int row = getTable().getSelectedRow();
		if (row < 0)
			return;
		Task task = form.getTableModel().getTask(row);
		// Run is disabled at once so a second click cannot start the task again before a table
		// event recomputes the buttons.
		form.getBtnRun().setEnabled(false);
		TaskManagerMediator.startTask(task);
	}

	public void newTask() {
		String taskType = null;
		// The panel must sit inside a JFrame or this cast throws; a null task type is passed on as
		// is.
		new TaskTypeConfigForm(taskType, (JFrame) SwingUtilities
				.getWindowAncestor(form));
	}

	public void modifyTask() {
		int row = getTable().getSelectedRow();
		if (row < 0)
			return;
		Task task = form.getTableModel().getTask(row);
		// Only an inactive task is edited; in any other state its runtime results window opens
		// instead. An editor already open for the task is focused rather than opened twice.
		if (task.getState() == Task.STATE_INACTIVE) {
			if (!TaskManagerMediator.taskOpenedForEdit(task)) {
				new TaskEditorFormContainer(task.getClass(), task);
			} else {
				TaskEditorFormContainer taskEditor = (TaskEditorFormContainer) TaskManagerMediator
						.getTaskEditor(task);
				taskEditor.requestFocus();
			}
		} else {
			new TaskRuntimeResultsFormContainer(task.getClass(), task);
		}
	}

	public void deleteTask() {
		// Several selected rows go through a confirmed, cancelable long operation; a single row is
		// deleted directly after its own confirmation.
		int[] rows = getTable().getSelectedRows();
		if (rows == null || rows.length < 1)
			return;

		if (rows.length > 1) {
			// Tasks are copied out of the table model before the user confirms, so the operation
			// works on this list even if the table changes while it runs.
			final ArrayList<Task> tasks = new ArrayList<Task>();
			for (int row : rows) {
				Task task = form.getTableModel().getTask(row);
				tasks.add(task);
			}

			LongOperation deleteOperation = new AbstractLongOperation() {
				public String getTitle() {
					return i18n.translateString("DeleteTask");
				}

				public boolean isCancelable() {
					return true;
				}

				public long getMaxProgress() {
					// Equals the number of tasks collected, so progress counts 1, 2, 3 for three
					// tasks.
					return rows.length;
				}

				public void run() {

					long progress = 0;
					for (Task task : tasks) {
						// Cancel is checked before each task, so a deletion already under way
						// finishes first.
						if (shouldCancel) {
							monitor
									.logMessage(i18n
											.translateString("Canceled"));
							break;
						}
						monitor.updateProgress(++progress, i18n
								.translateString("DeletingTask", task
										.getName()));
						try {
							// A scheduled task is skipped with a log entry rather than deleted.
							if (task.getSchedule() != null) {
								monitor.logMessage(i18n.translateString(
										"TaskScheduled", task.getName()));
							} else {
								TaskManagerMediator.deleteTask(task);
								monitor.logMessage(i18n.translateString(
										"DeletedTask", task.getName()));
							}
						} catch (Exception ex) {
							// A failure on one task is logged and the loop moves on to the next.
							monitor.logMessage(i18n.translateString(
									"FailedToDeletTask", task.getName()));
						}
					}
					// Reported the same way whether the loop finished, was cancelled or had
					// failures.
					monitor.operationCompleted(false);
				}

			};

			if (MessageBox.Confirm.showResult(
					form,
					i18n
							.translateString("AreYouSureYouWantToDeleteSelectedTasks"),
					i18n.translateString("ConfirmTasksDelete"))) {
				LongOperationUtil.startDetailLongOperationDialog(form,
						deleteOperation);
			}
		} else {

			int row = getTable().getSelectedRow();
			Task task = form.getTableModel().getTask(row);
			// A scheduled task is not deleted on this path; the user only gets an alert naming it.
			if (task.getSchedule() == null) {
				if (MessageBox.Confirm.showResult(form, i18n.translateString(
						"ConfirmDelete", task.getName()), i18n
						.translateString("ConfirmTaskDelete"))) {
					TaskManagerMediator.deleteTask(task);
				}
			} else {
				MessageBox.Alert.showResult(form, i18n.translateString(
						"TaskScheduled", task.getName()));
			}

		}
	}

	public void taskHistory() {
		int row = getTable().getSelectedRow();
		if (row < 0)
			return;
		Task task = form.getTableModel().getTask(row);
		// Opens one history window per task, or focuses the one already open, then refreshes the
		// buttons.
		if (!TaskManagerMediator.taskHistoryOpenedForEdit(task)) {
			new TaskResultsTableForm(task).run(530, 400);
		} else {
			TaskManagerMediator.getHistoryEditor(task).requestFocus();
		}
		controlTableButtons();
	}

	private JTable getTable() {
		return form.getTable2();
	}

	public void showReport() {
		int row = getTable().getSelectedRow();
		if (row < 0)
			return;
		Task task = form.getTableModel().getTask(row);
		// The latest run result is fetched from the task manager service by task id, and open
		// report editors are looked up by that result.
		TaskRunResult result = ServiceRegistry.getTaskManagerService()
				.getLastRunResult(task.getId());
		if (!TaskManagerMediator.taskReportEditorOpenedForEdit(result)) {
			new TaskResultsEditorFormContainer(result);
		} else {
			TaskManagerMediator.getReportEditor(result).requestFocus();
		}
		controlTableButtons();
	}

	public void scheduleTask() {
		int row = getTable().getSelectedRow();
		if (row < 0)
			return;
		Task task = form.getTableModel().getTask(row);

		// A schedule editor already open for this task is focused rather than a new one requested.
		TaskScheduleEditorContainer schEditor = getOpenedScheduleEditor(task);
		if (schEditor != null) {
			(schEditor).requestFocus();
		} else {
			TaskManagerMediator.scheduleTask(task);
		}
		controlTableButtons();
	}

	public void clearTaskSchedule() {
		int row = getTable().getSelectedRow();
		if (row < 0)
			return;
		Task task = form.getTableModel().getTask(row);
		TaskScheduleEditorContainer schEditor = getOpenedScheduleEditor(task);
		// Clearing is refused with a warning while a schedule editor for the task is open.
		if (schEditor != null) {
			MessageBox.WarnConfirm.quickShow(form, i18n
					.translateString("CannotClearTaskScheduler"));
		} else {
			TaskManagerMediator.clearTaskSchedule(task);
			controlTableButtons();
		}
	}

	/**
	 * Returns the open schedule editor for the task, or null when the mediator reports none.
	 */
	private TaskScheduleEditorContainer getOpenedScheduleEditor(Task task) {
		if (TaskManagerMediator.taskScheduleOpenedForEdit(task)) {
			return (TaskScheduleEditorContainer) TaskManagerMediator
					.getTaskScheduleEditor(task);
		}
		return null;
	}

}
