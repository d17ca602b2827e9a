/*
 * Drives the window for editing a volatile task. It binds the task to the plugin editor view for
 * its class, shows that view in a VolatileTaskEditorForm inside a new frame, and starts or stops
 * the task through the task manager service. A Run click first validates the view's input through
 * save. On success it writes an audit entry, starts the task and opens a
 * VolatileTaskRuntimeResultsFormContainer over the same frame. The shared running flag decides
 * whether the next Run click stops the task, and a background thread polls the status to clear
 * that flag when the task ends.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.model.Task;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.security.Security;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.InvalidValuesUtil;
import com.melletec.util.FrameUtil;
import com.melletec.util.TaskPluginUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class VolatileTaskEditorFormContainer {
    private static final Logger log = Logger.getLogger(VolatileTaskEditorFormContainer.class);

    private final JFrame frame;
    private Task task;

    private VolatileTaskEditorForm form;

    private AbstractBindedEditorView<Task> view;
    private InvalidValuesUtil invalidValuesUtil;
    private List<InvalidValue> invalidValues;
    private boolean running;
    /**
     * Identifier returned by startVolatileTask, used to stop the task and to poll its status. It
     * is null until the first successful start.
     */
    private String userId = null;

    private VolatileTaskRuntimeResultsFormContainer runtimeContainer;
    private Runnable sleeperRunnable;
    private Thread sleeper;
    /**
     * Polling interval in milliseconds for the monitoring thread.
     */
    private static int SLEEP_TIME = 200;

    public <T extends Task> VolatileTaskEditorFormContainer(Class<? extends Task> clazz, T task) {
        this.task = task;
        // The name is set before the entity is handed to the view, so the view is bound to the
        // renamed task.
        this.task.setName("VolatileTask");
        frame = FrameUtil.createFrame();

        form = new VolatileTaskEditorForm(this);
        view = TaskPluginUtil.getViewForClass(clazz);
        form.setInternalPanel(view.getUI());
        form.getErrorReportEditorPane1().setTitle(view.getTitle());

        invalidValuesUtil = new InvalidValuesUtil();
        invalidValues = new ArrayList<InvalidValue>();

        view.setEntity(this.task);
        // Without write permission for the view's application permission, Run is disabled, so the
        // task cannot be started from this window.
        if(!Security.getSecurity().checkPermissions(view.getApplicationPermission(),"write")){
            form.getBtnRun().setEnabled(false);
        }
        FrameUtil.runTaskEditorFrame(frame, view.getTitle(), form, 400, 300, this);
    }

    /**
     * Clears the marks from the previous validation, then lets the view copy its input into the
     * task and return the violations. Reporting happens in both outcomes; the result is true only
     * when configureEntity returned an empty list.
     */
    public final boolean save() {
        invalidValuesUtil.clearAllInvalidValues(invalidValues);
        invalidValues = view.configureEntity(task);
        if (invalidValues.isEmpty()) {
            reportErrors();
            return true;
        } else {
            reportErrors();
            return false;
        }
    }

    private void reportErrors() {
        form.getErrorReportEditorPane1().setMessages(invalidValues);
        invalidValuesUtil.reportInvalidValues(invalidValues);
    }

    public void btnRunClicked() {
        // When idle, a click starts the task only if validation passes. When running, the same
        // click records an abort, stops the task by userId and cleans up the runtime results
        // dialog.
        if(!running) {
            if(save()) {
                ServiceRegistry.getAuditLogsService().addAuditLogEntryInNewSession(Security.getSecurity().getCurrentUserId(),"TaskStart","TaskManager",task.getName(),task.getClass().getName());
                userId = ServiceRegistry.getTaskManagerService().startVolatileTask(task);
                running = true;
                // The editor frame is passed as parent, so the dialog's owner lookup receives a
                // JFrame directly.
                runtimeContainer = new VolatileTaskRuntimeResultsFormContainer(task.getClass(), task, userId, frame);
            }
        } else {
            ServiceRegistry.getAuditLogsService().addAuditLogEntryInCurrentSession(Security.getSecurity().getCurrentUserId(),"TaskAbort","TaskManager",task.getName(),task.getClass().getName());

            ServiceRegistry.getTaskManagerService().stopVolatileTask(userId);
            runtimeContainer.cleanup();
            running = false;
        }
        // Runs after either branch, so the button label and the monitoring thread follow the new
        // running value.
        handleLocalTaskMonitoring();
    }

    private void handleLocalTaskMonitoring() {
        if(running) {
            sleeperRunnable = new Runnable() {
                @Override
                public void run() {
                    // Polls every SLEEP_TIME ms until the status reports finished, comes back
                    // null, or the sleep is interrupted, and then resets the button label from
                    // running.
                    do {
                        TaskRuntimeStatus runtimeStatus = ServiceRegistry.getTaskManagerService().getVolatileRuntimeStatus(userId, null);
                        if (runtimeStatus != null) {
                            log.info(runtimeStatus.getOverallPercentage() + "% IS FINISHED - " + runtimeStatus.isFinished());
                            running = !runtimeStatus.isFinished();
                        } else {
                            running = false;
                        }

                        try {
                            Thread.sleep(SLEEP_TIME);
                        } catch (InterruptedException e) {
                            log.debug("Sleeper was interrupted ... stopping thread");
                            running = false;
                        }
                    } while (running);
                    form.setTaskRunning(running);
                }
            };

            sleeper = new Thread(sleeperRunnable, "VolatileTaskFormContainer-sleeper");
            sleeper.start();
        }
        // Sets the label at once. When a monitoring thread was just started, running is still true
        // here, so the button reads Stop.
        form.setTaskRunning(running);
    }

    public void btnCancelClicked() {
        cleanup();
    }

    /**
     * Opens a separate runtime results window only when the task's state differs from
     * STATE_INACTIVE; otherwise the click does nothing.
     */
    public void showRuntimeStatus(){
        if(task.getState() != Task.STATE_INACTIVE)
            new TaskRuntimeResultsFormContainer(task.getClass(),task);
    }

    /**
     * Only disposes the editor frame.
     */
    private void cleanup() {
        frame.dispose();
    }

    public Task getTask() {
        return task;
    }

    public AbstractBindedEditorView<Task> getView() {
        return view;
    }
}
