/*
 * Edits the schedule of one task in an editor frame, with ScheduleView as its form. Saving
 * attaches the schedule to its task, updates the task through the task manager service and records
 * an audit log entry. The container registers with TaskManagerMediator on construction and
 * unregisters in cleanup; while registered it receives task state changes that switch its default
 * button.
 */
package com.melletec.gui.scheduler;

import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.gui.taskmanager.TaskManagerMediator;
import com.melletec.model.Task;
import com.melletec.model.TaskObserver;
import com.melletec.model.TaskSchedule;
import com.melletec.security.Security;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.ServerValidationException;

import java.awt.Frame;

public class TaskScheduleEditorContainer extends EntityEditorContainer<TaskSchedule> implements TaskObserver
{
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskScheduleEditorContainer.class);

	public TaskScheduleEditorContainer(TaskSchedule entity) throws ServiceException
	{
		super(entity);
		// add new TaskSchedule observer
		TaskManagerMediator.addTaskScheduleEditor(this);
	}

	public void requestFocus()
	{
		// Restores the frame from an iconified state before asking for focus.
		getFrame().setState(Frame.NORMAL);
		getFrame().requestFocus();
	}

	@Override
	protected void saveEntity() throws ServerValidationException
	{
		// The task must reference this schedule before it is sent, since the service updates the
		// task, not the schedule.
		getEntity().getTask().setSchedule(getEntity());
		ServiceRegistry.getTaskManagerService().updateTask(getEntity().getTask(), 0);
		ServiceRegistry.getAuditLogsService().addAuditLogEntryInCurrentSession(Security.getSecurity().getCurrentUserId(), "TaskSchedule", "TaskManager", getEntity().getTask().getName(), getEntity().getTask().getClass().getName());
	}

	public Long getTaskId()
	{
		return getEntity().getTask().getId();
	}

	/*
	 * A schedule not yet saved has id 0, so the task id identifies it instead.
	 */
	public String getEntityId()
	{
		if (getEntity().getId() == 0L)
		{
			return String.valueOf(getEntity().getTask().getId());
		}
		return String.valueOf(getEntity().getId());
	}

	public EditorView<TaskSchedule> initView()
	{
		return new ScheduleView();
	}

	public String getTitle()
	{
		return i18n.translateString("ScheduleEditor");
	}

	public void cleanup()
	{
		// Unregisters before the inherited cleanup so no more state changes reach this editor.
		TaskManagerMediator.removeTaskScheduleEditor(this);
		super.cleanup();
	}

	@Override
	protected String getEntityClass()
	{
		return i18n.translateString(TaskSchedule.class.getName());
	}

	@Override
	protected String getEntityName()
	{
		return ((getEntity() != null) && (getEntity().getTask() != null)) ? getEntity().getTask().getName() : "";
	}

	public void taskStateChanged(Task task)
	{
		// Saving is allowed only while the task is inactive; any other state disables the default
		// button.
		if (task.getState() != Task.STATE_INACTIVE)
		{
			form.getDefaultButton().setEnabled(false);
		} else
		{
			form.getDefaultButton().setEnabled(true);
		}
	}
}
