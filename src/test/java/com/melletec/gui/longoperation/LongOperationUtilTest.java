/*
 * Runs a long operation whose run throws at once, through LongOperationUtil's monitor dialog with
 * a DetailLongOperationMonitorView. The test thread waits for the view to report finished, then
 * sends the dialog a window-closing event and checks that it is hidden. Plugin texts are read
 * first, the frame and parent panel are built on the event thread, and the frame is disposed at
 * the end.
 */
package com.melletec.gui.longoperation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.melletec.gui.longoperation.impl.DetailLongOperationMonitorView;
import com.melletec.vl.gui.configuration.UnitControlConfigFormTest;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The modal monitor dialog of a long operation that throws: the view completes, and the dialog's
 * close button closes it.
 */
public class LongOperationUtilTest {

    @Test
    public void anOperationThatFailsLeavesADialogThatCloses() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // the texts come from the plugins of the home folder, as at the program's start
        UnitControlConfigFormTest.readPlugins();
        final AbstractLongOperation failing = new AbstractLongOperation() {
            public String getTitle() {
                return "Delete";
            }

            public boolean isCancelable() {
                return true;
            }

            public long getMaxProgress() {
                return 1;
            }

            public void run() {
                // Fails on its first step, so the view can only finish through the failure path.
                throw new IllegalStateException("lost connection");
            }
        };
        final DetailLongOperationMonitorView view = new DetailLongOperationMonitorView(failing);
        final JFrame frame = new JFrame();
        final JPanel parent = new JPanel();
        // invokeLater keeps the test thread free while the dialog is open, so it can poll the
        // view.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                frame.add(parent);
                frame.setVisible(true);
                LongOperationUtil.startLongOperationDialog(parent, failing, view);
            }
        });
        // Polls up to 40 times every 250 ms, giving the view 10 s to finish.
        for (int wait = 0; wait < 40 && !view.isFinished(); wait++)
            Thread.sleep(250);
        assertTrue(view.isFinished());
        // The dialog is reached as the top-level ancestor of the view's UI.
        final LongOperationMonitorDialog dialog = (LongOperationMonitorDialog) view.getUI().getTopLevelAncestor();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // A WINDOW_CLOSING event is what the title bar's close button sends.
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            }
        });
        assertFalse(dialog.isVisible());
        frame.dispose();
    }
}
