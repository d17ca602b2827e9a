package com.melletec.gui.taskmanager;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.scheduler.TaskScheduleEditorContainer;
import com.melletec.model.Task;
import com.melletec.model.TaskObserver;
import com.melletec.model.TaskRunResult;
import com.melletec.security.Security;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.InvalidValuesUtil;
import com.melletec.util.FrameUtil;
import com.melletec.util.ServerValidationException;
import com.melletec.util.TaskPluginUtil;

import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Controller used to provide basic function editors must
 * provide.
 */
@SuppressWarnings("unused")
public class TaskEditorFormContainer implements TaskObserver {
  private static final Logger log = Logger.getLogger(TaskEditorFormContainer.class);

  /**
   * Only "local", in any case, attaches the frame to the manager window and hides OK and Cancel.
   * Any other value, including the default "remote", gives a frame with no owner.
   */
  private static final String platformType = System.getProperty("com.melletec.platform", "remote");

  public static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskEditorForm.class);

  private final JFrame frame;
  private Task task;
  private TaskEditorForm form;
  private AbstractBindedEditorView<Task> view;

  private InvalidValuesUtil invalidValuesUtil;
  private List<InvalidValue> invalidValues;

  public void requestFocus() {
    frame.setState(Frame.NORMAL);
    frame.requestFocus();
  }

  /**
   * Creates a new TaskEditorFormContainer.
   * 
   * @param clazz the interface for the view holding the editor.
   * @param task the task whose editor will be displayed.
   * @param <T>
   *            the task class.
   */
  public <T extends Task> TaskEditorFormContainer(Class<? extends Task> clazz, T task) {
	  this(clazz, task, null);
  }
  
  /**
   * Creates a new TaskEditorFormContainer.
   * 
   * @param clazz the interface for the view holding the editor.
   * @param task the task whose editor will be displayed.
   * @param manager the TaskManager view.  
   * @param <T>
   *            the task class.
   */
  public <T extends Task> TaskEditorFormContainer(Class<? extends Task> clazz, T task, ManagerView manager) {
    // If the task exists in db use the stored instance.
    Task dbTask = ServiceRegistry.getTaskManagerService().retrieveTask(task.getId());
    
    // A stored instance takes precedence over the one passed in; task must be non-null because its
    // id is read above.
    this.task = (null != dbTask) ? dbTask : task;
    
    form = new TaskEditorForm(this);
    
    if(platformType.equalsIgnoreCase("local")){
    
	    // Requires a non-null manager. The two-argument constructor passes null, so it suits only
	    // the non-local platform.
	    frame = FrameUtil.createModalFrame((Window) manager.getUI().getTopLevelAncestor(), true);
	
	    form.getBtnCancel().setVisible(false);
	    form.getBtnOK().setVisible(false);
    }
    else{
        frame = FrameUtil.createModalFrame(null, true);  	
    }

    // These calls need the form created above. They run before the permission check, so missing
    // write permission still leaves OK and Run disabled when the editor opens.
    updateStatus();
    updateButtons();

    view = TaskPluginUtil.getViewForClass(clazz);
    form.setInternalPanel(view.getUI());

    form.getErrorReportEditorPane1().setTitle(view.getTitle());

    if (!Security.getSecurity().checkPermissions(view.getApplicationPermission(), "write")) {
      form.setBtnOKEnabled(false);
      form.setBtnRunEnabled(false);
    }

    invalidValuesUtil = new InvalidValuesUtil();
    invalidValues = new ArrayList<InvalidValue>();

    // The entity is set only after the view's panel has been placed in the form.
    view.setEntity(this.task);

    FrameUtil.runTaskEditorFrame(frame, view.getTitle(), form, 400, 300, this);

    // Only register the editor for a task that already has an id.
    if(this.task.getId() != 0L) {
      TaskManagerMediator.addTaskEditor(this);
    }
  }

  /**
   * Validates and saves the task. It returns a flag
   * indicating if the update was successful or not.
   * 
   * @param refreshTask whether the task is reloaded after saving.
   * @return a value indicating if the update was successful or not.
   */
  public final boolean save(boolean refreshTask) {
    form.getErrorReportEditorPane1().removeMessages();
    // Markers from the previous attempt are cleared before the list is replaced with the new
    // validation result.
    invalidValuesUtil.clearReportedInvalidValues(invalidValues);
    invalidValues = view.configureEntity(task);
    if (invalidValues.isEmpty())
    {
      try {
        String taskTypeForAuditLogs = "TaskUpdate";
        
        // Id 0 means a new task: the creator is set and the audit entry is recorded as TaskCreate
        // instead of TaskUpdate.
        if (task.getId() == 0l){
          task.setCreatedBy(Security.getSecurity().getCurrentUserId());
          taskTypeForAuditLogs = "TaskCreate";
        }
                
        task.setModifiedBy(Security.getSecurity().getCurrentUserId());
        
        // Focus is set before the server call and reset to null when server validation fails.
        TaskManagerMediator.focusTask(task.getName());
        
        // From here on, task refers to the instance the server returned.
        task = ServiceRegistry.getTaskManagerService().validateAndUpdateTask(task, -1);
        
        if(refreshTask){
            task = ServiceRegistry.getTaskManagerService().retrieveTask(task.getId());
            view.setEntity(task);        	
        }

        // The audit entry is written only when the refreshed task is non-null.
        if(null != task){
          ServiceRegistry.getAuditLogsService().addAuditLogEntryInCurrentSession(
        		  Security.getSecurity().getCurrentUserId(), taskTypeForAuditLogs, "TaskManager", task.getName(), task.getClass().getName());
        }
        
        return true;
      } catch (ServerValidationException e) {
        TaskManagerMediator.focusTask(null);
        invalidValues = e.getInvalidValues();
        view.processExternalInvalidValues(invalidValues);
      }
    }
    
    // Reached both when the view reports invalid values and when the server rejects the task.
    reportErrors();

    return false;
  }

  private void reportErrors() {
    form.getErrorReportEditorPane1().setMessages(invalidValues);
    invalidValuesUtil.reportInvalidValues(invalidValues);
  }

  /**
   * Updates the binded configuration value bean with
   * the current configuration field values.
   * Closes the ModalFrame.
   */
  public void btnOKClicked() {
    if (save(false)) {
      cleanup();
    }
  }

  /**
   * Runs the task defined by the input fields in the
   * ModalFrame.
   */
  public void btnRunClicked() {
    if (save(true)) {
      // Run stays disabled until a state change back to 0 reaches updateButtons.
      form.setBtnRunEnabled(false);
      TaskManagerMediator.addTaskEditor(this);
      TaskManagerMediator.startTask(task);      
    }
  }

  /**
   * Show the report for the task
   */
  public void btnReportClicked() {
	TaskRunResult result = ServiceRegistry.getTaskManagerService().getLastRunResult(task.getId());
	// Reuses the report editor already open for this result instead of opening a second one.
	if(!TaskManagerMediator.taskReportEditorOpenedForEdit(result))
	{
      new TaskResultsEditorFormContainer(result);		
	}
	else
	{
      TaskManagerMediator.getReportEditor(result).requestFocus();
	}
  }
  
  /**
   * Schedule the task.
   */
  public void btnScheduleClicked() {
    // An unsaved task must be confirmed and saved before it can be scheduled; declining does
    // nothing.
    if ( task.getId() == 0L ) {
      if ( FrameUtil.showConfirmation( getFrame(), i18n.translateString( "TaskNotSaved") ) ) {
        if ( save( true ) ) {
          // Confirmation to save the task done perform the schedule operation and 
          // task saved as new one, can run
          runTaskScheduleEditorContainer();
        }
      }
    }
    else {
      // Task already saved. Can run the schedule editor container.
      runTaskScheduleEditorContainer();
    }
  }
  
  private void runTaskScheduleEditorContainer() {
    // At most one schedule editor is kept per task; an open one is brought forward.
    TaskScheduleEditorContainer schEditor = (TaskScheduleEditorContainer)TaskManagerMediator.getTaskScheduleEditor( task );
    if ( schEditor != null )
      schEditor.requestFocus();
    else{
      TaskManagerMediator.addTaskEditor(this);
      TaskManagerMediator.scheduleTask(task);      
    }
  }

  /**
   * Cancels the form. Closes the frame.
   */
  public void btnCancelClicked() {
    cleanup();
  }

  public void showRuntimeStatus() {
	// State 0 is the idle state that updateButtons uses; runtime results open only when the task
	// is not idle.
	if(task.getState() != Task.STATE_INACTIVE){
      // Open a TaskRuntimeResultsFormContainer for the task
      new TaskRuntimeResultsFormContainer(task.getClass(), task);			
	}  	
  }

  public synchronized void taskStateChanged(Task task) {
    log.debug("TASK STATE CHANGED in editor of task " + this.task.getName() + " - " + task.getState());
    // Notifications for other task ids are ignored. Fields are copied onto this.task instead of
    // replacing it, so the object given to view.setEntity stays current.
    if (this.task.getId() == task.getId()) {
      this.task.setState(task.getState());
      this.task.setLastRunResult(task.getLastRunResult());
      this.task.setLastRun(task.getLastRun());
      this.task.setTaskRunResults(task.getTaskRunResults());
      this.task.setSchedule(task.getSchedule());      
      updateButtons();
      updateStatus();
    }
  }

  private synchronized void updateStatus() {
    if (!form.getTxtStatus().getText().equals(""))
      form.getTxtStatus().setText("");
    form.getTxtStatus().setText(Task.getStateString(task.getState()));
  }

  private void updateButtons() {
    if (task.getState() != Task.STATE_INACTIVE) {
      form.setBtnRunEnabled(false);
      form.setBtnOKEnabled(false);
      form.setBtnScheduleEnabled(false);
    }
    else {
      boolean canWrite = view == null
          || Security.getSecurity().checkPermissions(view.getApplicationPermission(), "write");
      form.setBtnRunEnabled(canWrite);
      form.setBtnOKEnabled(canWrite);
      form.setBtnScheduleEnabled(true);
    }

    // If report, it will has result only when the task has been run previously and not now. 
    if (task.getLastRunResult() != Task.RESULT_NEVER_RUN && task.getState() == Task.STATE_INACTIVE) {
      form.setBtnReport(true);
    }
    else{
      form.setBtnReport(false);
    }
  }

  private void cleanup() {
    // The editor is unregistered before the frame is disposed.
    TaskManagerMediator.removeTaskEditor(this);
    frame.dispose();
  }

  /**
   * Gets the task binded to this container.
   * 
   * @return the task.
   */
  public Task getTask() {
    return task;
  }

  /**
   * Gets the <code>JFrame</code> which is displaying the editor. 
   * 
   * @return the <code>JFrame</code> which is displaying the editor.
   */
  public JFrame getFrame() {
    return frame;
  }
}
