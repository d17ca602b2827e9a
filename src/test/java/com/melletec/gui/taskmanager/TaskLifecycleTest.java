/*
 * Drives tasks through TaskEditorFormContainer, TaskManagerMediator and
 * TaskScheduleEditorContainer in a started program, and checks the outcome through
 * TaskManagerService and audit-log queries. Tasks change state on other threads, so the test
 * polls. waitUntilActive waits for STATE_ACTIVE, and waitForRuns waits for an exact history size,
 * each for up to 30 s. The first test takes one performance collection task through run, abort,
 * schedule, unschedule and delete, then aborts a range scan. The second opens a large scan report
 * and declines its export.
 */
package com.melletec.gui.taskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.melletec.craft.CraftMainStartTest;
import com.melletec.craft.CraftTestHome;
import com.melletec.ddi.DDRegistry;
import com.melletec.gui.scheduler.TaskScheduleEditorContainer;
import com.melletec.model.AuditLogEntry;
import com.melletec.model.ScheduleRecurrence;
import com.melletec.model.SNMPAgentAuthentication;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.model.SingleRangeScanTask;
import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.model.TaskSchedule;
import com.melletec.performance.PerformanceCollectionTask;
import com.melletec.performance.PerformanceCollectionTaskUtil;
import com.melletec.performance.PerformanceCollectionTaskXSLTransformer;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.TaskManagerService;
import com.melletec.vl.model.VlAU;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A task's life through the Task manager's own code, on a unit stored behind the licence check: the
 * editor saves and runs it, Abort stops it, its report and history show, a schedule fires it,
 * Unschedule and Delete remove schedule and task, and the audit log lists each action; an aborted
 * range scan finishes once.
 */
public class TaskLifecycleTest {

    @Test
    public void aTaskRunsAbortsIsScheduledUnscheduledAndDeletedWithItsAuditTrail() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        CraftTestHome.start();
        CraftTestHome.activeLicense(1, VlAU.class);
        CraftTestHome.unit("AU", "127.0.0.51");
        Serializable unit = ServiceRegistry.getEntityManagerService().save(DDRegistry.getInstance().createEquipment(
                new SNMPManagementInterface("127.0.0.51", 161, "public", "private", 0, 2000), VlAU.class.getName(), "AU"));
        final PerformanceCollectionTask task = new PerformanceCollectionTask();
        task.setName("lifecycle");
        task.setType("VlEquipment");
        task.setPollingInterval(60);
        // The task collects from the single saved unit, using the handler made for the VlEquipment
        // type.
        task.setCollectionEntityList(Collections.singletonList(unit), PerformanceCollectionTaskUtil.createTaskHandler("VlEquipment"));
        task.setCounters(new String[] { "EthernetRxFrames" });
        final TaskEditorFormContainer[] editor = new TaskEditorFormContainer[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Built and run on the event thread; because invokeAndWait returns afterwards, the
                // task's id can be read next.
                editor[0] = new TaskEditorFormContainer(PerformanceCollectionTask.class, task);
                editor[0].btnRunClicked();
            }
        });
        long id = editor[0].getTask().getId();
        TaskManagerService tasks = ServiceRegistry.getTaskManagerService();

        waitUntilActive(id);
        // Stopped only once active; the history must then hold exactly one run, and its result
        // must be aborted.
        TaskManagerMediator.stopTask(tasks.retrieveTask(id));
        TaskRunResult aborted = waitForRuns(id, 1).get(0);
        assertEquals(Task.RESULT_ABORTED, aborted.getResult());
        PerformanceCollectionTaskXSLTransformer report = new PerformanceCollectionTaskXSLTransformer();
        report.setContent(aborted.getReport());
        // transform() is also the assertion message, so a failure prints the rendered report.
        assertTrue(report.transform(), report.transform().contains("<b>*CollectingPerformanceData*</b>"));

        // every minute from now: the schedule's first start fires at once
        final TaskSchedule schedule = new TaskSchedule();
        schedule.setTask(tasks.retrieveTask(id));
        schedule.setRecurrence(new ScheduleRecurrence());
        schedule.getRecurrence().setValues(new Integer[] { 1, null, 1, null, null });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    // OK stores the schedule on the task; the first start fires at once, so the
                    // task becomes active again.
                    new TaskScheduleEditorContainer(schedule).actionOKPerformed();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        waitUntilActive(id);
        assertNotNull(tasks.retrieveTask(id).getSchedule().getNextRun());
        // Stopping the scheduled run adds a second entry, so the history is waited for at size 2.
        TaskManagerMediator.stopTask(tasks.retrieveTask(id));
        waitForRuns(id, 2);
        // Unschedule is checked before Delete; after Delete, retrieveTask returns null for the id.
        TaskManagerMediator.clearTaskSchedule(tasks.retrieveTask(id));
        assertNull(tasks.retrieveTask(id).getSchedule());
        TaskManagerMediator.deleteTask(tasks.retrieveTask(id));
        assertNull(tasks.retrieveTask(id));

        // Comparing sets checks which actions were logged, not how often or in what order; the two
        // starts and two aborts collapse into one entry each.
        assertEquals(new TreeSet<String>(Arrays.asList("TaskCreate", "TaskStart", "TaskAbort", "TaskFinish", "TaskSchedule",
                "TaskUnschedule", "TaskDelete")), new TreeSet<Object>(auditActions("lifecycle")));

        // a range scan where no unit answers, aborted: each result arriving meanwhile aborts the
        // scan session again, and the run ends once
        final SingleRangeScanTask scan = new SingleRangeScanTask();
        scan.setName("aborted scan");
        scan.setRangeType(SingleRangeScanTask.RANGE_TYPE_IP_RANGE);
        scan.setRangeStart("127.0.1.1");
        scan.setRangeEnd("127.0.1.30");
        scan.setTimeout(5000);
        scan.setCommunities(new ArrayList<SNMPAgentAuthentication>(Collections.singletonList(new SNMPAgentAuthentication("public", "private"))));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                editor[0] = new TaskEditorFormContainer(SingleRangeScanTask.class, scan);
                editor[0].btnRunClicked();
            }
        });
        id = editor[0].getTask().getId();
        waitUntilActive(id);
        TaskManagerMediator.stopTask(tasks.retrieveTask(id));
        assertEquals(Task.RESULT_ABORTED, waitForRuns(id, 1).get(0).getResult());
        // Late results have 3 s to arrive and log; Collections.frequency then requires exactly one
        // TaskFinish, which the set comparison above could not show.
        Thread.sleep(3000);
        assertEquals(1, Collections.frequency(auditActions("aborted scan"), "TaskFinish"));
    }

    @Test
    public void aReportTooBigToShowLeavesTheMediatorWhenItsExportIsDeclined() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // Defaults are set only when missing, so a JVM that already ran other tests keeps its
        // platform and home.
        if (System.getProperty("com.melletec.platform") == null)
            System.setProperty("com.melletec.platform", "local");
        if (System.getProperty("com.melletec.home") == null)
            CraftTestHome.create();
        StringBuilder report = new StringBuilder("<report><header><title>scan</title></header><data><range>");
        for (int host = 0; host < 4000; host++)
            report.append("<row><ip>10.0.").append(host / 250).append('.').append(host % 250 + 1)
                    .append("</ip><read-community>public</read-community><write-community>private</write-community>")
                    .append("<response>No response</response></row>");
        // An in-memory result with id 7 and an empty scan task; it is not stored.
        final TaskRunResult result = new TaskRunResult();
        result.setId(7);
        result.setTask(new SingleRangeScanTask());
        result.setReport(report.append("</range></data></report>").toString());
        // Opened with invokeLater because the constructor brings up a prompt the test thread has
        // to answer.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new TaskResultsEditorFormContainer(result);
            }
        });
        JOptionPane prompt = null;
        // Up to 80 polls of 250 ms, so the prompt has 20 s to appear.
        for (int wait = 0; wait < 80 && prompt == null; wait++, Thread.sleep(250))
            prompt = CraftMainStartTest.find(Window.getWindows(), JOptionPane.class);
        // setValue answers the option pane as a click on that option would.
        prompt.setValue(prompt.getOptions()[1]); // Cancel: no export
        // The empty task returns only after the events queued before it, including the handling of
        // the answer, have run.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // what the Task manager asks before it opens a report, or else focuses the open one
        assertFalse(TaskManagerMediator.taskReportEditorOpenedForEdit(result));
    }

    /**
     * Selects the action column of every audit entry whose target entity equals the task name,
     * bound as a named parameter.
     */
    private static List<?> auditActions(final String task) {
        final List<?>[] actions = new List<?>[1];
        new RunnableDatastoreDecorator(new Runnable() {
            public void run() {
                actions[0] = Datastore.session().createQuery("select action from " + AuditLogEntry.class.getName()
                        + " where targetEntity = :task").setString("task", task).list();
            }
        }).run();
        return actions[0];
    }

    private static void waitUntilActive(long id) throws InterruptedException {
        // Re-reads the task every 200 ms for up to 30 s until its state is active.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200))
            if (ServiceRegistry.getTaskManagerService().retrieveTask(id).getState() == Task.STATE_ACTIVE) return;
        throw new AssertionError("the task did not start");
    }

    private static List<TaskRunResult> waitForRuns(long id, int count) throws InterruptedException {
        // Returns only when the history size equals count exactly; a history that grows past it
        // keeps waiting until the time runs out.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200))
            if (ServiceRegistry.getTaskManagerService().getHistory(id).size() == count)
                return ServiceRegistry.getTaskManagerService().getHistory(id);
        throw new AssertionError("no run " + count + " in the history");
    }
}
