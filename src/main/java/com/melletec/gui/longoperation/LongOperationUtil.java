package com.melletec.gui.longoperation;

import com.melletec.gui.longoperation.impl.DetailLongOperationMonitorView;
import com.melletec.gui.longoperation.impl.SimpleLongOperationMonitorView;
import com.melletec.ui.platform.UIBackgroundJob;
import com.melletec.util.FrameUtil;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 *
 * Utility helper class to avoid code duplication in opening a panel 
 * for a long operation.
 */
public class LongOperationUtil {
    /**
     * Logger for this class
     */
    private static final Logger logger = Logger.getLogger(LongOperationUtil.class);
    
    /**
     * Open a modal dialog showing the given view while the operation runs in the background.
     * 
     * @param parent component associated with the dialog (used to get the correct parent component)
     * @param operation handle the long operation
     * @param view view on the long operation
     */
    public static void startLongOperationDialog(JComponent parent, final LongOperation operation, final LongOperationMonitorView view) {
        // The parent must sit in a JFrame or a JDialog; any other window type is cast to JDialog.
        Window windowOwner = SwingUtilities.getWindowAncestor(parent);
        LongOperationMonitorDialog dialog = null; 
        if (windowOwner instanceof JFrame) {
            dialog = new LongOperationMonitorDialog((JFrame) windowOwner);
        } else {
            dialog = new LongOperationMonitorDialog((JDialog) windowOwner);
        }

        // The view is added before pack so the dialog is sized to its UI, and centering uses that
        // packed size.
        dialog.setView(view);
        dialog.setModal(true);
        dialog.pack();
        FrameUtil.centerWindow(dialog);

        // The job is scheduled before setVisible because a modal dialog blocks that call until it
        // is hidden.
        new UIBackgroundJob() {

                    public void run() {
                        try {
                            operation.run();
                        } catch (Throwable t) {
                            // Failures are logged and not rethrown, so nothing reaches the caller.
                            // The view, the operation's monitor, is completed so the dialog can
                            // be closed.
                            logger.error(t, t);
                            ((LongOperationMonitor) view).operationCompleted(false);
                        }
                    }
        }.schedule();
        dialog.setVisible(true);
    }
    
    /**
     * Open a modal dialog monitoring the long operation running in the background.
     *
     * @param parent component associated with the dialog
     * @param longOperation long operation to handle
     */
    public static void startLongOperationDialog(JComponent parent, LongOperation longOperation) {
        // Simple view: a progress bar and a message only; logMessage output goes to the debug log.
        LongOperationMonitorView monitorView = new SimpleLongOperationMonitorView(longOperation);
        startLongOperationDialog(parent, longOperation, monitorView);
    }
    
    /**
     * Open a modal dialog with detail messages monitoring the long operation running in the background.
     *
     * @param parent component associated with the dialog
     * @param longOperation long operation to handle
     */
    public static void startDetailLongOperationDialog(JComponent parent, LongOperation longOperation) {
        // Detail view: adds a text area showing each logged message with a time stamp.
        LongOperationMonitorView monitorView = new DetailLongOperationMonitorView(longOperation);
        startLongOperationDialog(parent, longOperation, monitorView);
    }


}
