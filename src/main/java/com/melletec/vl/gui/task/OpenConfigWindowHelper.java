/*
 * Runs a callable that yields a VlEquipment through WaitComponent, then opens that equipment's
 * configuration window on success, or logs the error and shows a message box on failure; a
 * canceled run does nothing here. The listener field decides which of these reactions is wired up,
 * and setComponentDisabledWhileWaiting only takes effect if it is called before execute.
 */
package com.melletec.vl.gui.task;

import com.melletec.util.MessageBox;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.model.VlEquipment;

import java.util.concurrent.Callable;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class OpenConfigWindowHelper {
    private static final Logger logger = Logger.getLogger(OpenConfigWindowHelper.class);

    private final Callable<VlEquipment> callable;
    private final String waitMsg;
    private final String errorMsg;
    private final JComponent parentComponent;
    private WaitComponentListener<VlEquipment> listener;

    public OpenConfigWindowHelper(Callable<VlEquipment> callable, JComponent parentComponent, String waitMsg,
            String errorMsg) {
        this.callable = callable;
        this.waitMsg = waitMsg;
        this.errorMsg = errorMsg;
        this.parentComponent = parentComponent;

        // Default listener; its taskCanceled is the adapter's empty method, so a cancel triggers
        // nothing.
        listener = new WaitComponentAdapter<VlEquipment>() {
            @Override
            public void taskCompleted(VlEquipment result) {
                openConfigWindow(result);
            }

            @Override
            public void taskCompletedWithErrors(Exception exception) {
                showErrorMsg(exception);
            }
        };
    }

    public void setComponentDisabledWhileWaiting(JComponent comp) {
        if (null == comp) {
            throw new IllegalArgumentException("param cannot be null");
        }

        // Replaces the default listener; building this adapter disables comp right away, and comp
        // is enabled again when the task completes, fails or is canceled.
        listener = new ExtendedWaitComponentAdapter<VlEquipment>(comp) {
            @Override
            protected void onTaskCompleted(VlEquipment result) {
                openConfigWindow(result);
            }

            @Override
            protected void onTaskCompletedWithErrors(Exception exception) {
                showErrorMsg(exception);
            }
        };
    }

    public void execute() {
        // The WaitComponent constructor submits the task immediately, so each call starts a new
        // run with the listener set at that moment; a null callable makes it throw
        // IllegalArgumentException.
        new WaitComponent<VlEquipment>(callable, parentComponent, listener, waitMsg);
    }

    private void openConfigWindow(VlEquipment result) {
        VlGUIUtil.openConfiguration(result);
    }

    private void showErrorMsg(Exception exception) {
        logger.error("Could not open the config window for the VL device", exception);
        MessageBox.Error.showOptionEquipmentError(parentComponent, errorMsg);
    }
}
