/*
 * Builds a 120-row table and prints it to a preview on the event dispatch thread. It then finds
 * the visible frame titled "Print Preview" and counts the labels named as pages inside it. Without
 * a display the test is skipped, and after each test every frame is disposed so preview windows do
 * not pile up.
 */
package com.melletec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * A table printed to the preview: the preview window opens and shows the table's pages, the
 * header row repeated on each.
 */
public class PrinterUtilTest {

    @After
    public void closeWindows() {
        // Disposes every frame of the application, not only the preview, so the next test's search
        // starts clean.
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    @Test
    public void tablePrintsToPreview() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // 120 rows of two columns; the page count expected below depends on this number.
        Object[][] rows = new Object[120][];
        for (int i = 0; i < rows.length; i++) rows[i] = new Object[] { "unit " + i, "up" };
        final JTable table = new JTable(rows, new Object[] { "Name", "State" });

        // invokeAndWait runs the print on the event dispatch thread and returns only when it has
        // finished, so the preview frame exists when the search below runs.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new PrinterUtil().printTable(table, "Equipment", true);
            }
        });

        Frame preview = null;
        // Keeps the last visible frame whose title is exactly "Print Preview".
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && "Print Preview".equals(f.getTitle())) preview = f;
        assertNotNull("the preview window shows", preview);
        // Rows of 16 points on a letter page with 0.75 inch margins: the header row and 40 table
        // rows a page, so 120 rows take 3 pages.
        assertEquals(3, pages(preview).size());
    }

    /**
     * Searches the component tree depth first for JLabels whose name starts with "page ", and
     * counts matches at any depth. A JLabel is itself a Container, so its children are searched
     * too.
     */
    private static List<Component> pages(Container pContainer) {
        List<Component> found = new ArrayList<Component>();
        for (Component c : pContainer.getComponents()) {
            if (c instanceof JLabel && c.getName() != null && c.getName().startsWith("page ")) found.add(c);
            if (c instanceof Container) found.addAll(pages((Container) c));
        }
        return found;
    }
}
