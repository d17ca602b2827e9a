/*
 * Starts an in-memory datastore, binds a new task to the view and fills the view's panel: name,
 * range, timeout and one community row. configureEntity must then report no problems. The task is
 * saved in one datastore run and loaded by id in another, to check that the values went through
 * the binders into the stored task.
 */
package com.melletec.tasks.singlerangescan;

import static org.junit.Assert.assertEquals;

import com.melletec.model.SingleRangeScanTask;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.InMemoryDatastore;

import org.junit.Test;

/**
 * The range scan task's editor, as the Task manager's New and OK use it: the panel's values go
 * into the task through the view's binders, and the task is stored with them.
 */
public class SingleRangeScanTaskViewTest {

    @Test
    public void okWritesThePanelIntoTheTaskThroughTheBindersAndTheTaskIsStored() {
        InMemoryDatastore.start();
        final SingleRangeScanTask task = new SingleRangeScanTask();
        SingleRangeScanTaskView view = new SingleRangeScanTaskView();
        // The panel returned by getUI is filled only after the task is bound.
        view.setEntity(task);
        SingleRangeScanTaskPanel panel = (SingleRangeScanTaskPanel) view.getUI();
        panel.getTxtName().setText("loopback");
        panel.getTxtRangeStart().setText("127.0.0.2");
        panel.getTxtRangeEndSubnetMask().setText("127.0.0.5");
        // The spinner holds 3, and the stored timeout is expected to be 3000.
        panel.getSpnrTimeout().setValue(3L);
        // One new row without a key; columns 0 and 1 are read back as the first community's read
        // and write values.
        panel.getTableModel().addNewRow(null, false);
        panel.getTableModel().setValueAt("public", 0, 0);
        panel.getTableModel().setValueAt("private", 0, 1);

        // configureEntity returns the problems it found; "[]" means none.
        assertEquals("[]", view.configureEntity(task).toString());
        InMemoryDatastore.run(new Runnable() {
            public void run() {
                Datastore.session().save(task);
            }
        });
        final SingleRangeScanTask[] stored = new SingleRangeScanTask[1];
        // Reading the task in a separate run checks what was stored, not the instance held in
        // memory.
        InMemoryDatastore.run(new Runnable() {
            public void run() {
                stored[0] = (SingleRangeScanTask) Datastore.session().get(SingleRangeScanTask.class, task.getId());
                // Calling size inside the run loads the community list before the run ends, so it
                // can be read afterwards.
                stored[0].getCommunities().size();
            }
        });
        assertEquals("loopback", stored[0].getName());
        assertEquals("127.0.0.5", stored[0].getRangeEnd());
        assertEquals(Long.valueOf(3000), stored[0].getTimeout());
        assertEquals("private", stored[0].getCommunities().get(0).getWriteCommunity());
    }
}
