/*
 * Checks that UnifiedTableBinder carries three Entry objects from a UnifiedMOSupport into a
 * two-column SimpleRowTableModel, and carries the model's row states back as changed, new and
 * removed instances. The column titles and the bindings are named alike, and Entry exposes
 * matching bean properties. JUnit makes a fresh instance for each test, so the model and entries
 * fields start clean every time, and each test builds its own binder over them. The last test
 * leaves the binder out and asks the change strategy directly.
 */
package com.melletec.gui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.mo.snmp.DynamicTableRowMO;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModel.ColumnDefinition;

import java.util.ArrayList;
import java.util.Arrays;

import java.io.File;

import org.hibernate.validator.InvalidValue;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A form's table: the binder fills the table model from the table's managed objects, and writes
 * the rows the user edited, added and marked for deletion back as changed, new and removed
 * instances.
 */
public class UnifiedTableBinderTest {

    /**
     * Row object for the table; the tests fill only index and name, so rowStatus and the
     * configuration stay null.
     */
    public static class Entry extends DynamicTableRowMO {
        private static final long serialVersionUID = 1L;
        private Integer index;
        private String name;
        private Integer rowStatus;
        private NetworkResourceConfiguration nrConfiguration;

        public Entry() {
        }

        Entry(int index, String name) {
            this.index = index;
            this.name = name;
        }

        /**
         * The row key is the index as text, for example 2 gives "2", and a null index gives a null
         * key; model.getRowKey and entries.findInstance use these keys.
         */
        public String getRowKey() {
            return index == null ? null : index.toString();
        }

        public Integer getIndex() { return index; }
        public void setIndex(Integer index) { this.index = index; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Integer getRowStatus() { return rowStatus; }
        public void setRowStatus(Integer rowStatus) { this.rowStatus = rowStatus; }
        public NetworkResourceConfiguration getNRConfiguration() { return nrConfiguration; }
        public void setNRConfiguration(NetworkResourceConfiguration c) { this.nrConfiguration = c; }
    }

    /** The managed objects' validation texts come from the plugins of the home folder. */
    @BeforeClass
    public static void readPlugins() {
        // Each property is set only when it is absent, so a value given on the command line wins.
        if (System.getProperty("com.melletec.platform") == null) {
            System.setProperty("com.melletec.platform", "local");
        }
        if (System.getProperty("com.melletec.home") == null) {
            System.setProperty("com.melletec.home", new File("target/home").getAbsolutePath());
        }
    }

    private final Internationalizer i18n = new Internationalizer();

    /**
     * Column 0 holds the Integer index and column 1 the String name; the setValueAt calls below
     * address cells by these positions.
     */
    private SimpleRowTableModel model = new SimpleRowTableModel(new ColumnDefinition[] {
        new ColumnDefinition(i18n.translateString("Index"), Integer.class),
        new ColumnDefinition(i18n.translateString("Name"), String.class) });

    /**
     * Three entries with keys "1", "2" and "3", in the order the table is expected to show them.
     */
    private UnifiedMOSupport<Entry> entries = new UnifiedMOSupport<Entry>(Entry.class,
        Arrays.asList(new Entry(1, "a"), new Entry(2, "b"), new Entry(3, "c")));

    /**
     * Each binding pairs a column name with an Entry property, here index and name.
     */
    private UnifiedTableBinder binder() {
        UnifiedTableBinder binder = new UnifiedTableBinder(i18n, model, entries);
        binder.add(new UnifiedTableColumnBinding("Index", "index"));
        binder.add(new UnifiedTableColumnBinding("Name", "name"));
        return binder;
    }

    @Test
    public void editedAddedAndDeletedRowsReachTheManagedObjects() {
        UnifiedTableBinder binder = binder();
        // After filling, row 1 holds the second entry, so its key is "2" and its name cell is "b".
        binder.fillUI();
        assertEquals(3, model.getRowCount());
        assertEquals("2", model.getRowKey(1));
        assertEquals("b", model.getValueAt(1, 1));
        assertEquals(SimpleRowTableModel.STATE_UNCHANGED, model.getRowState(1));

        // Three kinds of change at once: rename row 1, mark row 2 (key "3") for deletion, and add
        // a row with index 4 and name "d".
        model.setValueAt("B", 1, 1);
        model.markRowForDeletion(2);
        int added = model.addNewRow(null, false);
        model.setValueAt(4, added, 0);
        model.setValueAt("d", added, 1);
        assertEquals(SimpleRowTableModel.STATE_MODIFIED, model.getRowState(1));
        assertEquals(SimpleRowTableModel.STATE_DELETED, model.getRowState(2));
        assertEquals(SimpleRowTableModel.STATE_NEW, model.getRowState(added));

        // The list collects validation failures, and none are expected here; only this call writes
        // the model back to the managed objects.
        binder.configureBean(new ArrayList<InvalidValue>());

        assertEquals("B", entries.findInstance("2").getName());
        // Only the renamed entry counts as changed; the deleted and new rows are reported under
        // their own collections.
        assertEquals(1, entries.getChangedInstances().size());
        assertEquals(Arrays.asList("3"), keys(entries.getRemovedInstances()));
        assertEquals(Arrays.asList("4"), keys(entries.getNewInstances()));
        assertEquals("d", entries.getNewInstances().iterator().next().getName());
    }

    @Test
    public void anEditUndoneByHandLeavesTheObjectsUnchanged() {
        UnifiedTableBinder binder = binder();
        binder.fillUI();
        // The name goes to "x" and back to the original "a", so the row state must again be
        // unchanged.
        model.setValueAt("x", 0, 1);
        model.setValueAt("a", 0, 1);
        assertEquals(SimpleRowTableModel.STATE_UNCHANGED, model.getRowState(0));

        // With every row unchanged, writing back must record no change of any kind.
        binder.configureBean(new ArrayList<InvalidValue>());

        assertTrue(entries.getChangedInstances().isEmpty());
        assertTrue(entries.getNewInstances().isEmpty());
        assertTrue(entries.getRemovedInstances().isEmpty());
    }

    @Test
    public void aRowAddedAfterAnotherWasOnlyLookedUpIsStillAChange() {
        // A lookup alone must not settle the change state: an instance added afterwards must still
        // count as a change.
        entries.findInstance("1");
        entries.addInstance(new Entry(4, "d"));

        assertTrue(entries.getChangeStrategy().isChanged());
    }

    /**
     * Collects getRowKey of each instance in iteration order; the lists compared against it have
     * one element, so order does not matter.
     */
    private static java.util.List<String> keys(java.util.Collection<Entry> instances) {
        java.util.List<String> keys = new ArrayList<String>();
        for (Entry entry : instances) {
            keys.add(entry.getRowKey());
        }
        return keys;
    }
}
