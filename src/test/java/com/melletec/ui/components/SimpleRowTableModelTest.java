/*
 * Drives a two-column table model (address and port) through rows that are added, edited, deleted
 * and reverted. Some steps call the model directly; others go through a small controller subclass
 * that supplies a real JTable and Delete and Revert buttons. Rows added with a key and initial
 * values start as unchanged rows, and rows added without a key are new. Further tests cover
 * sorting with an address comparator, separate read-only flags for new rows, and an entity model
 * that keeps its key-to-row lookup as rows are removed.
 */
package com.melletec.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melletec.ui.components.SimpleRowTableModel.ColumnDefinition;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

/**
 * The row states of a form's table as its Add, Delete and Revert buttons drive them, sorting by
 * a column, and which cells can be edited.
 */
public class SimpleRowTableModelTest {

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty model.
     */
    private SimpleRowTableModel model = new SimpleRowTableModel(new ColumnDefinition[] {
        new ColumnDefinition("Address", String.class), new ColumnDefinition("Port", Integer.class) });

    /**
     * Adds a row under key, passing true, and fills it with initial values rather than edits, so
     * the row starts unchanged; returns its row index.
     */
    private int addExisting(String key, String address, int port) {
        int row = model.addNewRow(key, true);
        model.setInitialValueAt(address, row, 0);
        model.setInitialValueAt(port, row, 1);
        return row;
    }

    /** The buttons of a form panel, as its controller sees them. */
    private class Controller extends SimpleRowTableModelPanelController {
        /**
         * The table shares the test's model, so rows selected on it are the model's rows.
         */
        JTable table = new JTable(model);
        JButton delete = new JButton();
        JButton revert = new JButton();

        /**
         * The controller reaches the table and its buttons only through these getters.
         */
        protected JTable getTable() { return table; }
        protected JButton getDeleteButton() { return delete; }
        protected JButton getRevertButton() { return revert; }
    }

    @Test
    public void deleteMarksUnchangedRowsRevertsEditsAndDropsNewRows() {
        addExisting("1", "10.0.0.1", 161);
        addExisting("2", "10.0.0.2", 162);
        Controller controller = new Controller();
        controller.btnAddMouseClicked();
        model.setValueAt("10.0.0.9", 1, 0);

        // All three rows are selected. Unchanged row 0 becomes deleted, edited row 1 gets its old
        // value back and becomes deleted, and new row 2 is dropped, leaving 2 rows.
        controller.table.selectAll();
        controller.btnDeleteMouseClicked();

        assertEquals(2, model.getRowCount());
        assertEquals(SimpleRowTableModel.STATE_DELETED, model.getRowState(0));
        assertEquals(SimpleRowTableModel.STATE_DELETED, model.getRowState(1));
        assertEquals("10.0.0.2", model.getValueAt(1, 0));
        // A deleted row's cells cannot be edited.
        assertFalse(model.isCellEditable(0, 0));

        // With only deleted row 1 selected, controlTableButtons must enable Revert and disable
        // Delete.
        controller.table.setRowSelectionInterval(1, 1);
        controller.controlTableButtons();
        assertTrue(controller.revert.isEnabled());
        assertFalse(controller.delete.isEnabled());
        // Revert makes row 1 unchanged and editable again.
        controller.btnRevertMouseClicked();
        assertEquals(SimpleRowTableModel.STATE_UNCHANGED, model.getRowState(1));
        assertTrue(model.isCellEditable(1, 0));
    }

    @Test
    public void sortedRowsKeepTheirKeysStatesAndAddedRowsGoLast() {
        model.setColumnComparator(0, SimpleRowTableModel.IP_ADDRESS_COMPARATOR);
        addExisting("a", "10.0.0.10", 1);
        addExisting("b", "10.0.0.9", 2);
        addExisting("c", "9.0.0.1", 3);
        model.setValueAt("10.0.0.11", 0, 0);

        model.sortByColumn(0);
        assertEquals("c", model.getRowKey(0));
        assertEquals("b", model.getRowKey(1));
        assertEquals("a", model.getRowKey(2));
        // View row 2 maps back to model row 0, where a was added, and keeps its modified state.
        assertEquals(0, model.modelIndex(2));
        assertEquals(SimpleRowTableModel.STATE_MODIFIED, model.getRowState(2));

        // A row added while the model is sorted goes after the sorted rows, at index 3, in the new
        // state.
        int added = model.addNewRow(null, false);
        assertEquals(3, added);
        assertEquals(SimpleRowTableModel.STATE_NEW, model.getRowState(3));
        // Removing row 1 removes b, so a moves up to row 1.
        model.removeRow(1);
        assertEquals("a", model.getRowKey(1));

        // Calling sortByColumn on the same column again must put a first. Clearing the sort
        // returns model order: a, added first, then c.
        model.sortByColumn(0);
        assertEquals("a", model.getRowKey(0));
        model.setSortingStatus(0, SimpleRowTableModel.NOT_SORTED);
        assertEquals("a", model.getRowKey(0));
        assertEquals("c", model.getRowKey(1));
    }

    @Test
    public void newRowsFollowTheirOwnReadOnlyColumns() {
        // Column 0 is read-only for existing rows but editable for new ones; column 1 is read-only
        // for both.
        model.setColumnReadonly(0, true);
        model.setNewColumnReadonly(0, false);
        model.setColumnReadonly(1, true);
        addExisting("1", "10.0.0.1", 161);
        int added = model.addNewRow(null, false);

        assertFalse(model.isCellEditable(0, 0));
        assertTrue(model.isCellEditable(added, 0));
        assertFalse(model.isCellEditable(added, 1));
    }

    @Test
    public void entityRowsStayWithTheirEntitiesWhenRowsAreRemoved() {
        // The subclass fills a row's cells from an entity with setInitialValueAt, so rows added
        // for entities start unchanged.
        EntityManagerTableModel<String[]> entities = new EntityManagerTableModel<String[]>(
            new ColumnDefinition[] { new ColumnDefinition("Name", String.class) }) {
            public void setRowValues(int row, String[] entity) {
                setInitialValueAt(entity[0], row, 0);
            }
        };
        entities.addRow(new String[] { "first" }, "k1");
        entities.addRow(new String[] { "second" }, "k2");
        entities.addRow(new String[] { "third" }, "k3");

        // After rows 0 and 1 are removed, k3 must be found at row 0.
        entities.removeRows(new int[] { 0, 1 });
        assertEquals(0, entities.getEntityRow("k3"));
        // updateRow on the known key k3 rewrites its row in place. On the unknown key k4 it adds a
        // row, giving 2 rows, while the removed k1 gives -1.
        entities.updateRow(new String[] { "third!" }, "k3");
        entities.updateRow(new String[] { "fourth" }, "k4");

        assertEquals(2, entities.getRowCount());
        assertEquals("third!", entities.getValueAt(0, 0));
        assertEquals("fourth", entities.getEntity(1)[0]);
        assertEquals(-1, entities.getEntityRow("k1"));
    }
}
