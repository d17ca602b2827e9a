/*
 * Opens a window that follows a running task and shows its progress through a plugin view for the
 * task class, embedded in a TaskRuntimeResultsForm. A background thread polls the task manager
 * service for the task's runtime status every 200 ms and passes each status to the view. Polling
 * ends when the status reports finished, when no status comes back, or when the thread is
 * interrupted, and the report button is then enabled. Close, Escape and showReport each interrupt
 * the thread and dispose the frame. The view can set a client data value that is sent with every
 * poll.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.TaskRuntimeResultsView;
import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.FrameUtil;
import com.melletec.util.TaskPluginUtil;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class TaskRuntimeResultsFormContainer implements ClientDataCallback {

    public <T extends Task> TaskRuntimeResultsFormContainer(Class<? extends Task> clazz, T task)
    {
        this.frame = FrameUtil.createFrame();
        this.task = task;

        this.form = new TaskRuntimeResultsForm(this);
        this.view = TaskPluginUtil.getRuntimeResultsViewerForClass(clazz);
        view.setTask(task);
        view.setClientDataCallback(this);
        form.setInternalPanel(view.getUI());


        sleeperRunnable = new Runnable() {
            public void run() {
                do {
                    // The first poll sends the client data value, which stays null until the view
                    // sets it.
                    TaskRuntimeStatus runtimeStatus = ServiceRegistry.getTaskManagerService().getRuntimeStatus(TaskRuntimeResultsFormContainer.this.task.getId(), clientData.getValue());
                    if (runtimeStatus != null) {
                        view.updateResults(runtimeStatus);
                        shouldStop = runtimeStatus.isFinished();
                    } else {
                        shouldStop = true;
                    }

                    try {
                        // This is also where an interrupt from cleanup is seen. An interrupt that
                        // arrives while the service call runs is raised here at the next sleep.
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        log.debug("Sleeper was interrupted ... stopping thread");
                        shouldStop = true;
                    }
                } while (!shouldStop);
                // enable the report button
                form.getBtnReport().setEnabled(true);
            }
        };
        sleeper = new Thread(sleeperRunnable, "TaskRuntimeResultsFormContainer-sleeper");

        FrameUtil.runTaskRuntimeResultsForm(frame, i18n.translateString("RuntimeResults"), form, 600, 300, sleeper);
        FrameUtil.addKeyListenerRecursively(frame, theListener);

        sleeper.start();
    }

    private KeyAdapter theListener = new KeyAdapter() {
        public void keyReleased(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                cleanup();
            }
        }
    };

    public void btnOKClicked() {
        cleanup();
    }

    public void showReport() {
        TaskRunResult result = ServiceRegistry.getTaskManagerService().getLastRunResult(task.getId());
        new TaskResultsEditorFormContainer(result);
        cleanup();
    }


    /**
     * Interrupting ends the sleeper at its next sleep, while the frame is disposed right away.
     */
    private void cleanup() {
        sleeper.interrupt();
        frame.dispose();
    }

    /**
     * If polling has already stopped, the loop runs again directly on the calling thread with the
     * new value and returns only when it stops again.
     */
    public void setClientDataValue(Object value) {
        clientData.setValue(value);

        if (shouldStop)
            sleeperRunnable.run();
    }


    /*FORM STUFF*/
    private final JFrame frame;
    TaskRuntimeResultsForm form;
    private final TaskRuntimeResultsView view;

    private final Task task;
    private boolean shouldStop;
    private final Thread sleeper;
    private final Runnable sleeperRunnable;

    private static int SLEEP_TIME = 200;

    final ClientData clientData = new ClientData();

    private static final Logger log = Logger.getLogger(TaskRuntimeResultsFormContainer.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskRuntimeResultsForm.class);

    private static class ClientData {
        private Object value = null;

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
