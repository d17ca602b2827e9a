/*
 * Starts the craft program once through its main method and drives its Swing main window from the
 * test thread. The first call to start() prepares the home folder and launches the program, and
 * every test then reads the menu items found by walking the visible frames. Clicks run on the
 * event dispatch thread through invokeAndWait. Windows that open later, such as file choosers, are
 * found by polling from the test thread with sleeps, and stored entities are read through
 * Datastore sessions wrapped in RunnableDatastoreDecorator. The static home path is the shared
 * state: non-null means the program is running, and tests read files under it.
 */
package com.melletec.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.melletec.gui.managednetwork.GenericTabbedPanel;
import com.melletec.gui.managednetwork.NetworkIpAddressRangesPanel;
import com.melletec.model.NetworkIpAddressRange;
import com.melletec.model.SingleRangeScanTask;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.ui.components.EntityManagerTableModel;

/**
 * The craft program starts as its README command starts it: on a fresh home folder (the build's
 * conf/ and plugins/, no data/), its services start, the default scan task is stored and the main
 * window shows the applications of the plugin descriptors in its menus, which open their views.
 */
public class CraftMainStartTest {

    /**
     * Set by the first start() and never reset, so main runs at most once while this class is
     * loaded and later tests reuse the running program and its home folder.
     */
    private static Path home;

    /** Starts the program once for the tests of this class; gives the main window's menu items. */
    private static synchronized List<JMenuItem> start() throws Exception {
        // Checked before anything is started, so on a headless machine each test is skipped rather
        // than failed.
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // The synchronized method and this null check together make the launch happen once,
        // whichever test runs first.
        if (home == null) {
            home = CraftTestHome.create();
            CraftMain.main(new String[0]);
        }
        // Collected again on every call, so each test sees the menus as they stand now.
        return mainWindowMenuItems();
    }

    /** The menus and items of the visible main window, waited for up to 30 s. */
    static List<JMenuItem> mainWindowMenuItems() throws InterruptedException {
        // Polls every 500 ms, at most 60 times (30 s), and stops at the first pass that finds any
        // item; if none is ever found, the empty list makes the callers' assertions fail.
        List<JMenuItem> items = new ArrayList<JMenuItem>();
        for (int wait = 0; wait < 60 && items.isEmpty(); wait++) {
            Thread.sleep(500);
            // Frame.getFrames also returns frames that are hidden; only visible ones are walked.
            for (Frame f : Frame.getFrames()) {
                if (f.isVisible()) collect(f, items);
            }
        }
        return items;
    }

    @Test
    public void startsToItsMainWindowWithTheApplicationMenus() throws Exception {
        // The texts include top-level menus such as File as well as nested items, because collect
        // adds each JMenu and then its items.
        List<String> items = new ArrayList<String>();
        for (JMenuItem item : start()) items.add(item.getText());
        assertTrue("menus of the main window: " + items, items.contains("File"));
        assertTrue("the equipment manager is offered: " + items, items.contains("*EquipmentManagerApplication*"));
        assertTrue("the licence manager is offered: " + items, items.contains("*LicenseManagerApplication*"));
        // The fresh home has no data/ folder, so this file shows the program laid out its database
        // on start.
        assertTrue("the embedded database is laid out", new File(home.toFile(), "data/melletec.properties").exists());
        // A one-element array lets the anonymous Runnable hand back the query result; the captured
        // local must be final.
        final List<?>[] tasks = new List<?>[1];
        new RunnableDatastoreDecorator(new Runnable() {
            public void run() {
                tasks[0] = Datastore.session().createQuery("from " + SingleRangeScanTask.class.getName()).list();
            }
        }).run();
        // Exactly one row is expected, so a second seeding of the default scan task would make
        // this 2 and fail.
        assertEquals("the default scan task is seeded once", 1, tasks[0].size());
    }

    /** Services > the service, service profile and subscriber screens: no types, so no tab and nothing thrown. */
    @Test
    public void servicesScreensOpenNoTab() throws Exception {
        List<String> services = Arrays.asList("*ServiceManagerApplication*", "*ServiceProfileManagerApplication*", "*SubscriberManagerApplication*");
        List<JMenuItem> items = start();
        // The first JTabbedPane in a depth-first walk of the visible frames is taken as the main
        // window's tab area; its count before the clicks is the baseline.
        JTabbedPane tabs = find(Frame.getFrames(), JTabbedPane.class);
        int open = tabs.getTabCount();
        for (JMenuItem item : items) {
            // invokeAndWait returns only after doClick and the work it does on the event thread,
            // so the count read next reflects the clicks.
            if (services.contains(item.getText())) SwingUtilities.invokeAndWait(item::doClick);
        }
        assertEquals("tabs after the Services items", open, tabs.getTabCount());
    }

    /**
     * Inventory > ManagedNetwork clicked again while its tab is open: Export and Import work on the
     * ranges of the tab shown, and Apply stores the imported ones.
     */
    @Test
    public void managedNetworkImportAndExportWorkOnTheShownTabAfterASecondClick() throws Exception {
        // The item is clicked twice, the second time while its tab is already open, and the loop
        // stops at the first matching item.
        for (JMenuItem item : start()) {
            if ("*ManagedNetwork*".equals(item.getText())) {
                SwingUtilities.invokeAndWait(item::doClick);
                SwingUtilities.invokeAndWait(item::doClick);
                break;
            }
        }
        final NetworkIpAddressRangesPanel panel = find(Frame.getFrames(), NetworkIpAddressRangesPanel.class);
        final EntityManagerTableModel<NetworkIpAddressRange> model = panel.getTableModel();
        // The enclosing GenericTabbedPanel holds the Refresh button and the OK button used below.
        final GenericTabbedPanel screen = (GenericTabbedPanel) SwingUtilities.getAncestorOfClass(GenericTabbedPanel.class, panel);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 1; i <= 2; i++) {
                panel.getController().btnAddMouseClicked();
                int row = model.getRowCount() - 1;
                Object[] values = {0, "10.0." + i + ".1", "10.0." + i + ".9", true, false, "public", "private"};
                for (int col = 0; col < values.length; col++) model.setValueAt(values[col], row, col);
            }
            panel.getTable().selectAll();
        });
        File nar = new File(home.toFile(), "ranges.nar");
        // Runs exportToFile and answers its chooser with the file in the home folder.
        choose(panel.getController()::exportToFile, nar);
        SwingUtilities.invokeAndWait(() -> {
            // Only the direct children of the screen are searched for a button whose text contains
            // Refresh.
            for (Component c : screen.getComponents()) {
                if (c instanceof JButton && ((JButton) c).getText().contains("Refresh")) ((JButton) c).doClick();
            }
        });
        // One line per exported row, so two selected rows give 2 lines.
        assertEquals("the exported file holds the shown rows", 2, Files.readAllLines(nar.toPath()).size());
        assertEquals("Refresh drops the unsaved rows", 0, model.getRowCount());

        choose(panel.getController()::importFromFile, nar);
        // A failed assertion inside invokeAndWait is rethrown to the test thread wrapped in an
        // InvocationTargetException, so the test still fails.
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("the import lands in the shown tab", 2, model.getRowCount());
            screen.getBtnOK().doClick();
        });
        final List<String> stored = new ArrayList<String>();
        // Each stored range is written as start-end followed by its read community.
        new RunnableDatastoreDecorator(() -> {
            for (Object o : Datastore.session().createQuery("from " + NetworkIpAddressRange.class.getName()).list()) {
                NetworkIpAddressRange range = (NetworkIpAddressRange) o;
                stored.add(range.getStartIp() + "-" + range.getEndIp() + " " + range.getReadCommunity());
            }
        }).run();
        Collections.sort(stored);
        assertEquals(Arrays.asList("10.0.1.1-10.0.1.9 public", "10.0.2.1-10.0.2.9 public"), stored);
    }

    /** Opens a file chooser through the action and picks the file in it. */
    private static void choose(Runnable action, final File file) throws Exception {
        // invokeLater leaves the test thread free to look for and answer the chooser while the
        // action is still running.
        SwingUtilities.invokeLater(action);
        // Up to 40 polls of 250 ms, so the chooser has 10 s to show.
        for (int wait = 0; wait < 40; wait++) {
            Thread.sleep(250);
            // Window.getWindows also covers dialogs, where a chooser is shown; the other searches
            // here use Frame.getFrames.
            final JFileChooser chooser = find(Window.getWindows(), JFileChooser.class);
            if (chooser != null && chooser.isShowing()) {
                // Sets the file and approves on the event thread, as an Open or Save click would,
                // which closes the chooser with the approve option.
                SwingUtilities.invokeAndWait(() -> {
                    chooser.setSelectedFile(file);
                    chooser.approveSelection();
                });
                return;
            }
        }
        fail("no file chooser opened");
    }

    /** The first component of the type in the visible windows, or null. */
    public static <T> T find(Window[] windows, Class<T> type) {
        for (Window w : windows) {
            T found = w.isVisible() ? find(w, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first and pre-order: a child is matched before its descendants, and a whole earlier
     * subtree is searched before later siblings. The container itself is never matched.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A JMenuBar is read through its menus rather than its component children; all other
     * containers are walked recursively.
     */
    private static void collect(Container c, List<JMenuItem> items) {
        for (Component child : c.getComponents()) {
            if (child instanceof JMenuBar) {
                JMenuBar bar = (JMenuBar) child;
                for (int i = 0; i < bar.getMenuCount(); i++) collect(bar.getMenu(i), items);
            } else if (child instanceof Container) {
                collect((Container) child, items);
            }
        }
    }

    private static void collect(JMenuItem item, List<JMenuItem> items) {
        // JMenuBar.getMenu and JMenu.getItem return null for entries that are not menu items, such
        // as separators, so those are skipped.
        if (item == null) return;
        items.add(item);
        // A menu is added before its own items, so a submenu precedes its entries in the list.
        if (item instanceof JMenu) {
            JMenu menu = (JMenu) item;
            for (int i = 0; i < menu.getItemCount(); i++) collect(menu.getItem(i), items);
        }
    }
}
