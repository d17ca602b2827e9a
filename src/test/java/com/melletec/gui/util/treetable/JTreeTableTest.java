/*
 * Checks that committing the tree's own cell editor ends the tree table's edit and passes the
 * typed text to the model's setValueAt. The model has one column, whose cells return the node
 * itself, and a root with no children. On the event thread, the tree gets a text field editor, a
 * synthetic press inside row 0 starts the edit, the text is set, and an action event is posted.
 * Once invokeAndWait returns, the test reads the table's editing state and the value the model
 * captured.
 */
package com.melletec.gui.util.treetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A node edited in the tree column of a tree table.
 */
public class JTreeTableTest {

    /** Enter in the tree's editor ends the table's editing and hands the typed name to the model. */
    @Test
    public void enterInTheTreeEditorCommitsTheTableEdit() throws Exception {
        // On a headless machine Assume skips the test instead of failing it.
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // The anonymous model can only capture final locals, so the value it receives is kept in
        // this one-element array.
        final Object[] set = new Object[1];
        final JTreeTable table = new JTreeTable(new AbstractTreeTableModel("unit") {
            // With no children the tree shows only the root "unit", and it is row 0.
            public int getChildCount(Object parent) {
                return 0;
            }

            public Object getChild(Object parent, int index) {
                return null;
            }

            public int getColumnCount() {
                return 1;
            }

            public String getColumnName(int column) {
                return "Name";
            }

            public Class getColumnClass(int column) {
                return TreeTableModel.class;
            }

            // Each node is its own value, so the root's cell shows "unit".
            public Object getValueAt(Object node, int column) {
                return node;
            }

            // Records the committed value instead of changing a node, for the assertion at the
            // end.
            public void setValueAt(Object aValue, Object node, int column) {
                set[0] = aValue;
            }
        });
        final JTextField name = new JTextField();
        // invokeAndWait runs the Swing calls on the event thread and blocks until they finish, so
        // the assertions below see their result.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.getTree().setEditable(true);
                table.getTree().setCellEditor(new DefaultCellEditor(name));
                // With one column and the root as row 0, the points x+5 and y+2 inside these
                // bounds also fall in table cell (0, 0).
                Rectangle node = table.getTree().getRowBounds(0);
                // A single press with no modifiers and a click count of 1 starts the edit at that
                // point.
                table.editCellAt(0, 0, new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, node.x + 5,
                        node.y + 2, 1, false));
                name.setText("AU 1");
                // DefaultCellEditor on a text field listens for the field's action event and stops
                // editing, which is what Enter does.
                name.postActionEvent(); // Enter
            }
        });
        assertFalse("still editing", table.isEditing());
        assertEquals("AU 1", set[0]);
    }
}
