/*
 * Checks the performance-monitoring section of a stored AU on a real Swing frame. The static
 * helper unit() starts the program and stores the unit once, and each GUI test places a section's
 * UI in a JFrame on the event thread. It then finds the counter JTreeTable by walking the
 * component tree and ticks counter rows with synthetic mouse clicks. Completion is read through a
 * LongActionCallback, either by counting onFinished calls or by keeping the last message. The
 * fields counters, view and message are written on the event thread and read by the test thread
 * after invokeAndWait returns.
 */
package com.melletec.vl.gui.configuration.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.melletec.craft.CraftTestHome;
import com.melletec.gui.configuration.LongActionCallback;
import com.melletec.gui.configuration.pm.PerformanceMonitoringPanel;
import com.melletec.gui.configuration.pm.PerformanceMonitoringSectionView;
import com.melletec.gui.util.treetable.JTreeTable;
import com.melletec.services.UnifiedMORequest;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The Performance section of a stored, licensed AU: two counters ticked in its counter tree are
 * plotted, and each refresh from the stand-in unit shows their values.
 * The program is started first, so the later cases find its texts loaded.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VlPerformanceMonitoringViewTest {

    /**
     * Cached by unit() and static, so the program start, licence and stored unit are set up only
     * once for all tests in the class.
     */
    private static VlEquipment unit;
    private VlPerformanceMonitoringView view;
    private JTreeTable counters;
    /**
     * Holds the last text passed to either callback method; the refresh loop waits until it reads
     * "Done.".
     */
    private String message;

    /** The generic section's polling thread, when the unit's answer comes before it waits. */
    @Test
    public void sectionViewPollsOnWhenTheAnswerComesBeforeItsWait() throws Exception {
        // A JFrame cannot be shown without a display, so the test is skipped rather than failed
        // there.
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        VlEquipment stored = unit();
        // This view only supplies the requests and help topic to the anonymous section below, so
        // the generic section polls for the same managed objects.
        final VlPerformanceMonitoringView requests = new VlPerformanceMonitoringView();
        requests.setEquipment(stored);
        // answers[0] counts calls to refresh and answers[1] counts onFinished calls; a final array
        // lets the anonymous classes update both.
        final int[] answers = new int[2];
        final PerformanceMonitoringSectionView section = new PerformanceMonitoringSectionView() {
            protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
                return requests.getManagedObjectRequests();
            }

            protected void resetCounters() {
            }

            protected boolean isButtonResetActive() {
                return false;
            }

            public String getHelpTopic() {
                return requests.getHelpTopic();
            }

            // After the normal refresh, this blocks until the finished count catches up with this
            // call's number, for at most 40 × 250 ms = 10 s plus 200 ms. The answer has therefore
            // already arrived when the polling thread comes back to wait.
            public void refresh(boolean forceRefresh) {
                int asked = ++answers[0];
                super.refresh(forceRefresh);
                try { // returns only once the answer is in
                    for (int wait = 0; wait < 40 && answers[1] < asked; wait++)
                        Thread.sleep(250);
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }
            }
        };
        section.setEquipment(stored);
        section.registerLongActionCallback(new LongActionCallback() {
            public void onStarting(String text) {
            }

            public void onFinished(String text) {
                answers[1]++;
            }
        });
        onScreen(new Runnable() {
            public void run() {
                JFrame frame = new JFrame();
                frame.add(section.getUI());
                // The spinner and Apply button below set a poll interval of 1 on the shown panel
                // before the counters are looked up.
                frame.setSize(1000, 700);
                frame.setVisible(true);
                ((PerformanceMonitoringPanel) section.getUI()).getSpnPolInterval().setValue(1);
                ((PerformanceMonitoringPanel) section.getUI()).getBtnApply().doClick();
                counters = find(frame);
                counters.getTree().expandRow(0); // the unit
                counters.getTree().expandRow(1); // its Ethernet counters
            }
        });
        // Row 2 is the first counter under the expanded group, because rows 0 and 1 are the unit
        // and the group itself.
        tick(2);
        // Three finished answers mean polling continued past the early answers; the wait gives up
        // after 10 s, and the assertion then reports the count reached.
        for (int wait = 0; wait < 40 && answers[1] < 3; wait++)
            Thread.sleep(250);
        assertTrue("answers: " + answers[1], answers[1] >= 3);
    }

    @Test
    public void tickedCountersAreReadFromTheUnitAndPlotted() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        VlEquipment stored = unit();
        view = new VlPerformanceMonitoringView();
        view.setEquipment(stored);
        // Both methods write message, so after a refresh it holds whichever text came last, which
        // is "Done." once the read ends.
        view.registerLongActionCallback(new LongActionCallback() {
            public void onStarting(String text) {
                message = text;
            }

            public void onFinished(String text) {
                message = text;
            }
        });
        onScreen(new Runnable() {
            public void run() {
                JFrame frame = new JFrame();
                frame.add(view.getUI());
                frame.setSize(1000, 700);
                frame.setVisible(true);
                counters = find(frame);
                counters.getTree().expandRow(0); // the unit
                counters.getTree().expandRow(1); // its Ethernet counters
            }
        });
        // Two counters are ticked, rows 2 and 3, and both rows are checked at the end.
        tick(2);
        tick(3);
        // Each of two forced refreshes must end with "Done." within 10 s before the next one
        // starts.
        for (int read = 0; read < 2; read++) {
            onScreen(new Runnable() {
                public void run() {
                    // invokeAndWait returns when refresh returns, but the read finishes later and
                    // is reported through the callback, which is why the loop below polls message.
                    view.refresh(true);
                }
            });
            for (int wait = 0; wait < 40 && !"Done.".equals(message); wait++)
                Thread.sleep(250);
            assertEquals("Done.", message);
        }
        // the tree shows the plotted series' last values; a counter without a series shows 0
        for (int row = 2; row <= 3; row++)
            assertTrue(counters.getValueAt(row, 0) + " = " + counters.getValueAt(row, 2),
                    Double.parseDouble(counters.getValueAt(row, 2).toString()) > 0);
    }

    @Test
    public void unitOfUnknownBasicTypeGetsItsCommonCounters() {
        // This test builds no frame, so it also runs without a display.
        VlAU unit = new VlAU();
        unit.setBasicType(VlEquipment.VlTypeUnknown);
        view = new VlPerformanceMonitoringView();
        view.setEquipment(unit);
        assertEquals(5, view.getManagedObjectRequests().size());
    }

    /** The started program's stored unit, a stand-in AU. */
    private static VlEquipment unit() throws Exception {
        // The first caller starts the program, licenses one AU, starts a unit at that address and
        // stores it; later callers get the cached equipment.
        if (unit == null) {
            CraftTestHome.start();
            CraftTestHome.activeLicense(1, VlAU.class);
            CraftTestHome.unit("AU", "127.0.0.2");
            unit = (VlEquipment) CraftTestHome.storeUnit(VlAU.class, "127.0.0.2");
        }
        return unit;
    }

    /** A click on the counter's check box in the tree column, as the user ticks it. */
    private void tick(final int row) throws Exception {
        onScreen(new Runnable() {
            public void run() {
                // The x position is the cell's left edge plus the tree's indent for that row plus
                // 5 pixels, so the press lands on the check box; for example, a cell at x 0 and a
                // row indent of 40 give x 45. The y position is the cell's vertical middle.
                Rectangle cell = counters.getCellRect(row, 0, true);
                int x = cell.x + counters.getTree().getRowBounds(row).x + 5, y = cell.y + cell.height / 2;
                // The press carries BUTTON1_DOWN_MASK and the release carries no modifiers, as for
                // a real click in which the button is up again.
                counters.dispatchEvent(new MouseEvent(counters, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                        InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
                counters.dispatchEvent(new MouseEvent(counters, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
                        0, x, y, 1, false, MouseEvent.BUTTON1));
            }
        });
        // This empty task runs only after the events the click queued, so tick returns with the
        // edit applied.
        onScreen(new Runnable() { // the editor's end of editing, queued by the click
            public void run() {
            }
        });
    }

    /**
     * Searches depth-first in component order, returning the first JTreeTable found or null when
     * the container holds none.
     */
    private static JTreeTable find(Container c) {
        for (Component child : c.getComponents()) {
            JTreeTable found = child instanceof JTreeTable ? (JTreeTable) child
                    : child instanceof Container ? find((Container) child) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Blocks the test thread until r has run on the event thread; an exception thrown by r reaches
     * the test wrapped in an InvocationTargetException.
     */
    private static void onScreen(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }
}
