/*
 * Runs a callable on a background thread and reports its outcome to a listener on the Swing event
 * dispatch thread. The constructor wraps the listener, submits the task to a shared single-thread
 * executor and starts a one-shot Swing timer. If the task is still running when the timer fires, a
 * modal wait dialog with a Cancel button is shown; the first outcome notification closes it before
 * the listener is called.
 */
package com.melletec.vl.gui.task;

import com.melletec.gui.Internationalizer;
import com.melletec.util.ExecutorUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InterruptedIOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.log4j.Logger;

public class WaitComponent<V> {
    private static final int DEFAULT_MILLIS_TO_POPUP = 500;
    private static final Logger logger = Logger.getLogger(WaitComponent.class);
    /**
     * One worker thread shared by every instance, so tasks from different WaitComponents run one
     * at a time in submission order.
     */
    private static final ExecutorService EXECUTOR;

    static {
        EXECUTOR = Executors.newSingleThreadExecutor();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                ExecutorUtils.shutdownAndWait("VL wait component pool", EXECUTOR, 2);
            }
        });
    }

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(WaitComponent.class);

    private final WaitComponentListener<V> edtListener;
    /**
     * Written only by the timer action and read only inside invokeLater tasks, both on the event
     * dispatch thread; null means no dialog was shown.
     */
    private JDialog waitDlg;
    private final int millisToDecideToPopup;

    public WaitComponent(Callable<V> callable, JComponent parentComponent,
                         WaitComponentListener<V> aListener, String aWaitMessage, int millisToDecideToPopup) {
        if (null == callable) {
            throw new IllegalArgumentException("Callable param cannot be null");
        }
        if (null == aListener) {
            throw new IllegalArgumentException("listener param cannot be null");
        }
        // Zero or negative delays are rejected; the four-argument constructor uses 500 ms.
        if (millisToDecideToPopup <= 0) {
            throw new IllegalArgumentException("Param millisToDecideToPopup cannot be less than or equal to 0! " +
                    "Received value is " + millisToDecideToPopup);
        }

        // Kept in a field so cancelTask notifies through the same once-only gate as the worker
        // thread.
        edtListener = new SwingListenerWrapper<V>(aListener);
        this.millisToDecideToPopup = millisToDecideToPopup;
        Runnable wrapper = createNotificationWrapper(callable, edtListener);

        Future<?> future = submitCallable(wrapper);
        startTimerToPopupWaitDialog(future, parentComponent, aWaitMessage);
    }

    public WaitComponent(Callable<V> callable, JComponent parentComponent,
                         WaitComponentListener<V> aListener, String aWaitMessage) {
        this(callable, parentComponent, aListener, aWaitMessage, DEFAULT_MILLIS_TO_POPUP);
    }

    private void startTimerToPopupWaitDialog(final Future<?> future,
                                             final JComponent parentComponent, final String aWaitMessage) {

        ActionListener popupAction = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                logger.debug("Checking bg task ..");
                // With the 500 ms default, a task that ends in 200 ms is done here and no dialog
                // appears; a task still running at 500 ms gets the dialog.
                if (future.isDone() || future.isCancelled()) {
                    logger.debug("Bg task already completed/canceled.");
                } else {
                    logger.debug("Bg task not ready or canceled, the wait window is to be displayed ...");
                    waitDlg = createWaitDialog(parentComponent, aWaitMessage, future);
                    // The dialog is modal, so setVisible blocks inside a nested event loop, which
                    // still runs the queued notification that closes it.
                    waitDlg.setVisible(true);
                }
            }
        };

        Timer timer = new Timer(millisToDecideToPopup, popupAction);
        // Otherwise the timer would fire every interval and open further dialogs.
        timer.setRepeats(false);
        timer.start();
    }

    private Future<?> submitCallable(Runnable wrapper) {
        return EXECUTOR.submit(wrapper);
    }

    private static <V> Runnable createNotificationWrapper(final Callable<V> callable,
            final WaitComponentListener<V> aListener) {

        Runnable wrapper = new Runnable() {
            public void run() {
                try {
                    // Runs on the executor thread; cancel(true) interrupts it, and the interrupt
                    // checks suppress results of a canceled task because cancelTask has already
                    // sent taskCanceled.
                    V result = callable.call();
                    if (!Thread.currentThread().isInterrupted()) {
                        aListener.taskCompleted(result);
                    }
                } catch (InterruptedException ignore) {
                } catch (InterruptedIOException ignore) {
                } catch (Exception e) {
                    // The two interruption exceptions above end the run silently as a
                    // cancellation; any other Exception is reported here unless the thread has
                    // been interrupted.
                    if (!Thread.currentThread().isInterrupted()) {
                        aListener.taskCompletedWithErrors(e);
                    }
                }
            }

        };
        return wrapper;
    }

    private JDialog createWaitDialog(JComponent parent, String waitMsg, final Future<?> task) {
        String title = i18n.translateString("Wait");
        final WaitPanel waitPanel = new WaitPanel();
        waitPanel.setMessage(waitMsg);

        final Component root = SwingUtilities.getRoot(parent);
        final JDialog dialog;
        if (root instanceof java.awt.Frame) {
            dialog = new javax.swing.JDialog((java.awt.Frame) root, title, true);
        } else {
            dialog = new javax.swing.JDialog((java.awt.Dialog) root, title, true);
        }
        java.awt.Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new java.awt.BorderLayout());
        contentPane.add(waitPanel, java.awt.BorderLayout.CENTER);
        dialog.setResizable(false);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);

        // Making Cancel the default button and focusing it on activation lets Enter cancel the
        // task.
        dialog.getRootPane().setDefaultButton(waitPanel.getCancelButton());
        dialog.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                waitPanel.getCancelButton().requestFocusInWindow();
            }

            public void windowClosing(WindowEvent e) {
                cancelTask(task);
            }
        });

        waitPanel.setCancelActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelTask(task);
            }
        });

        return dialog;
    }

    private void cancelTask(Future<?> task) {
        logger.debug("Canceling task ...");
        // If the task has already ended, cancel has no effect and the wrapper's flag may drop the
        // taskCanceled below.
        task.cancel(true);

        edtListener.taskCanceled();
    }

    /**
     * Moves each notification to the event dispatch thread, closing the wait dialog first, and
     * drops notifications once one has been queued.
     */
    private class SwingListenerWrapper<V> implements WaitComponentListener<V> {

        /**
         * Volatile so a value set on the worker thread is seen on the event dispatch thread.
         */
        private volatile boolean stopNotifications;
        private final WaitComponentListener<V> wrappee;

        public SwingListenerWrapper(WaitComponentListener<V> listener) {
            wrappee = listener;
        }

        public void taskCanceled() {
            executeOnEDT(new Runnable() {
                public void run() {
                    wrappee.taskCanceled();
                }
            });
        }

        public void taskCompleted(final V result) {
            executeOnEDT(new Runnable() {
                public void run() {
                    wrappee.taskCompleted(result);
                }
            });
        }

        public void taskCompletedWithErrors(final Exception exception) {
            executeOnEDT(new Runnable() {
                public void run() {
                    wrappee.taskCompletedWithErrors(exception);
                }
            });
        }

        private void executeOnEDT(final Runnable task) {
            Runnable wrapperTask = new Runnable() {
                public void run() {
                    // Disposing the modal dialog before the listener runs ends its nested event
                    // loop, so the timer action's setVisible call returns.
                    JDialog dlg = waitDlg;
                    if (null != dlg) {
                        logger.debug("Closing the wait window before sending notification.");
                        dlg.setVisible(false);
                        dlg.dispose();
                    }
                    task.run();
                }
            };

            // Example: the task completes and sets the flag; a Cancel click just after finds it
            // set, so its taskCanceled is dropped.
            if (!stopNotifications) {
                stopNotifications = true;
                SwingUtilities.invokeLater(wrapperTask);
            }
        }
    }
}
