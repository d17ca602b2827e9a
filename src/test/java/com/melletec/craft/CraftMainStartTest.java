package com.melletec.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.Test;

import com.melletec.model.SingleRangeScanTask;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;

/**
 * The craft program starts as its README command starts it: on a fresh home folder (the build's
 * conf/ and plugins/, no data/), its services start, the default scan task is stored and the main
 * window shows the applications of the plugin descriptors in its menus.
 */
public class CraftMainStartTest {

    @Test
    public void startsToItsMainWindowWithTheApplicationMenus() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        Path home = CraftTestHome.create();

        CraftMain.main(new String[0]);

        List<String> items = mainWindowMenuItems();
        assertTrue("menus of the main window: " + items, items.contains("File"));
        assertTrue("the equipment manager is offered: " + items, items.contains("*EquipmentManagerApplication*"));
        assertTrue("the licence manager is offered: " + items, items.contains("*LicenseManagerApplication*"));
        assertTrue("the embedded database is laid out", new File(home.toFile(), "data/melletec.properties").exists());
        final List<?>[] tasks = new List<?>[1];
        new RunnableDatastoreDecorator(new Runnable() {
            public void run() {
                tasks[0] = Datastore.session().createQuery("from " + SingleRangeScanTask.class.getName()).list();
            }
        }).run();
        assertEquals("the default scan task is seeded once", 1, tasks[0].size());
    }

    /** The texts of the menus and items of the visible main window, waited for up to 30 s. */
    static List<String> mainWindowMenuItems() throws InterruptedException {
        List<String> items = new ArrayList<String>();
        for (int wait = 0; wait < 60 && items.isEmpty(); wait++) {
            Thread.sleep(500);
            for (Frame f : Frame.getFrames()) {
                if (f.isVisible()) collect(f, items);
            }
        }
        return items;
    }

    private static void collect(Container c, List<String> items) {
        for (Component child : c.getComponents()) {
            if (child instanceof JMenuBar) {
                JMenuBar bar = (JMenuBar) child;
                for (int i = 0; i < bar.getMenuCount(); i++) collect(bar.getMenu(i), items);
            } else if (child instanceof Container) {
                collect((Container) child, items);
            }
        }
    }

    private static void collect(JMenuItem item, List<String> items) {
        if (item == null) return;
        items.add(item.getText());
        if (item instanceof JMenu) {
            JMenu menu = (JMenu) item;
            for (int i = 0; i < menu.getItemCount(); i++) collect(menu.getItem(i), items);
        }
    }
}
