/*
 * Opens a child dialog that shows live results of a volatile task identified by userId. The
 * constructor resolves an owner window from the parent component and embeds the plugin's runtime
 * results view. It then starts a thread that polls the task manager service and pushes each status
 * into the view. The view may call back through setClientDataValue, and the stored value is sent
 * with every later poll. cleanup stops the polling and closes the dialog.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.TaskRuntimeResultsView;
import com.melletec.model.Task;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.FrameUtil;
import com.melletec.util.TaskPluginUtil;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class VolatileTaskRuntimeResultsFormContainer implements ClientDataCallback {
    private static final Logger log = Logger.getLogger(VolatileTaskRuntimeResultsFormContainer.class);

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(VolatileTaskRuntimeResultsForm.class);
    private final JDialog frame;
    VolatileTaskRuntimeResultsForm form;

    private final TaskRuntimeResultsView view;
    private final Thread sleeper;
    private final Runnable sleeperRunnable;
    /**
     * Written by the polling loop and read by setClientDataValue to tell whether polling has
     * ended.
     */
    private boolean shouldStop=false;
    private static int SLEEP_TIME = 200;

    /**
     * Holds the value the view last passed in. It starts as null and is sent with each poll.
     */
    final ClientData clientData = new ClientData();

    public <T extends Task> VolatileTaskRuntimeResultsFormContainer(Class<? extends Task> clazz, T task,
                                                                    final String userId, Component parent) {
        // The owner is the parent itself if it is a JFrame, otherwise its window ancestor if that
        // is a JFrame or JDialog. Any other parent throws UnsupportedOperationException.
        Window windowAncestor = SwingUtilities.getWindowAncestor(parent);
        if (parent instanceof JFrame) {
            frame = new JDialog((JFrame) parent);
        } else if (windowAncestor instanceof JFrame) {
            frame = new JDialog((JFrame) windowAncestor);
        } else if (windowAncestor instanceof JDialog) {
            frame = new JDialog((JDialog) windowAncestor);
        } else {
            throw new UnsupportedOperationException("OpenDialogError " + parent.getClass().getName());
        }

        form = new VolatileTaskRuntimeResultsForm(this);

        view = TaskPluginUtil.getRuntimeResultsViewerForClass(clazz);
        view.setTask(task);
        // Registering this container as callback lets the view feed back a value that changes what
        // later polls request.
        view.setClientDataCallback(this);
        form.setInternalPanel(view.getUI());

        sleeperRunnable = new Runnable() {
            @Override
            public void run() {
                // Each pass fetches the status with the current client data, updates the view and
                // waits SLEEP_TIME ms. The loop ends once the status says finished, comes back
                // null, or the wait is interrupted.
                do {
                    TaskRuntimeStatus runtimeStatus = ServiceRegistry.getTaskManagerService().getVolatileRuntimeStatus(userId, clientData.getValue());
                    if (runtimeStatus != null) {
                        log.info(runtimeStatus.getOverallPercentage() + "% - " + runtimeStatus.isFinished());
                        view.updateResults(runtimeStatus);
                        shouldStop = runtimeStatus.isFinished();
                    } else {
                        shouldStop = true;
                    }

                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        log.debug("Sleeper was interrupted ... stopping thread");
                        shouldStop = true;
                    }
                } while (!shouldStop);
            }
        };

        sleeper = new Thread(sleeperRunnable, "TaskRuntimeResultsFormContainer-sleeper");
        sleeper.start();
        // The polling thread is started before the dialog and thread are passed to FrameUtil.
        FrameUtil.runVolatileTaskRuntimeResultsForm(frame, i18n.translateString("RuntimeResults"), form, 600, 300, sleeper);
    }

    public void btnOKClicked() {
        cleanup();
    }

    public void cleanup() {
        // Interrupting ends the loop at its current or next sleep, because the catch sets
        // shouldStop.
        sleeper.interrupt();
        frame.dispose();
    }

    @Override
    public void setClientDataValue(Object value) {
        clientData.setValue(value);
        if(shouldStop)
            sleeperRunnable.run();
    }

    private static class ClientData{
        private Object value=null;

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
