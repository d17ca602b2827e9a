/*
 * Starts the program once for the class and stores aged audit rows and alarms, some older and some
 * newer than 30 days. It saves and starts a database aging task with a 30-day retention, archiving
 * and compression for both kinds of record, then polls for its stored run result. Afterwards only
 * the newer records may remain, and the archive folder must hold two zipped CSVs with the removed
 * ones. A second test checks that server validation flags both record count thresholds when they
 * are left unset.
 */
package com.melletec.tasks.databaseaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import RedCell.Assure.Fault.EventInfo;

import com.dorado.core.bom.OWBOMAttribValueOperator;
import com.dorado.core.bom.OWBOMFatClient;
import com.dorado.core.bom.OWBOMQueryByAttribs;
import com.melletec.craft.CraftTestHome;
import com.melletec.gui.taskmanager.TaskManagerMediator;
import com.melletec.model.AuditLogEntry;
import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.services.ServiceRegistry;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import org.hibernate.validator.InvalidValue;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The database aging job, as the server side stores its system task and the Task manager runs it:
 * the alarms of the platform's object store and the audit rows older than its retention are archived
 * to zipped CSVs and removed, newer ones stay.
 */
public class DatabaseAgingTaskTest {

    @BeforeClass
    public static void startTheProgram() throws Exception {
        // On a machine without a display the whole class is skipped, not failed.
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        CraftTestHome.start();
    }

    @Test
    public void alarmsAndAuditRowsPastTheRetentionAreArchivedAndRemoved() throws Exception {
        // Two audit rows are 100 days old and one is 10 days old. The long literal keeps the
        // arithmetic in long: 100 days is 8640000000 ms, which would overflow an int.
        for (final int daysAgo : new int[] { 100, 100, 10 }) {
            // Each save runs inside a RunnableDatastoreDecorator, like the query after the task
            // run; Datastore.session() is used only inside such a run here.
            new RunnableDatastoreDecorator(new Runnable() {
                public void run() {
                    AuditLogEntry entry = new AuditLogEntry();
                    entry.setEventTime(System.currentTimeMillis() - daysAgo * 86400000L);
                    entry.setUserId("aged");
                    entry.setCategory("TaskManager");
                    entry.setAction("TaskStart");
                    // The age text in targetEntity lets the remaining rows and the archived lines
                    // be told apart.
                    entry.setTargetEntity(daysAgo + " days ago");
                    entry.setEntityType(Task.class.getName());
                    Datastore.session().save(entry);
                }
            }).run();
        }
        OWBOMFatClient store = new OWBOMFatClient(this, true);
        // Alarms 100 and 95 days old are past the 30-day retention; the 5-day alarm must stay.
        for (int daysAgo : new int[] { 100, 95, 5 }) {
            EventInfo alarm = new EventInfo();
            alarm.setSource("aged");
            alarm.setEventTime(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
            alarm.setNetworkElementName(daysAgo + " days ago");
            store.commitObject(alarm);
        }
        // A fresh empty folder is the destination for both archives, so listing it afterwards
        // finds only what this run wrote.
        File archive = Files.createTempDirectory("aging").toFile();
        DatabaseAgingTask aging = new DatabaseAgingTask();
        aging.setName("aging");
        // Both groups get the same settings. The record count thresholds must be set, because
        // unset ones fail validation, as the second test shows.
        aging.setElPerformCleanup(true);
        aging.setElRetentionInterval(30);
        aging.setElArchive(true);
        aging.setElCompressArchive(true);
        aging.setElRecordCountThreshold(1000000);
        aging.setAlPerformCleanup(true);
        aging.setAlRetentionInterval(30);
        aging.setAlArchive(true);
        aging.setAlCompressArchive(true);
        aging.setAlRecordCountThreshold(1000000);
        aging.setElPrimaryArchiveDestination(archive.getAbsolutePath());
        aging.setAlPrimaryArchiveDestination(archive.getAbsolutePath());
        // save returns the stored task, whose id is used to look up the run result.
        aging = ServiceRegistry.getEntityManagerService().save(aging);
        TaskManagerMediator.startTask(aging);

        TaskRunResult run = null;
        // Polls every 500 ms for at most 30 s. If no result is stored in time, run stays null and
        // the next assertion reports it.
        for (long end = System.currentTimeMillis() + 30000; run == null && System.currentTimeMillis() < end; Thread.sleep(500))
            run = ServiceRegistry.getTaskManagerService().getLastRunResult(aging.getId());
        assertNotNull("the run was not stored", run);
        // The run's report is the message, so a failed run shows why.
        assertEquals(run.getReport(), Task.RESULT_FINISHED_OK, run.getResult());
        // A one-element array lets the anonymous Runnable return the query result, since it can
        // only capture effectively final locals.
        final List<?>[] left = new List<?>[1];
        new RunnableDatastoreDecorator(new Runnable() {
            public void run() {
                left[0] = Datastore.session().createQuery("select targetEntity from " + AuditLogEntry.class.getName()
                        + " where userId = :user").setString("user", "aged").list();
            }
        }).run();
        // Only the 10-day-old row of user "aged" may survive.
        assertEquals("[10 days ago]", left[0].toString());
        List<?> alarms = store.getObjects(new OWBOMQueryByAttribs(EventInfo.class.getName(),
                new OWBOMAttribValueOperator("Source", "=", "aged"))).getReturnObjects();
        assertEquals(1, alarms.size());
        assertEquals("5 days ago", ((EventInfo) alarms.get(0)).readProperty("NetworkElementName"));
        File[] archives = archive.listFiles();
        // Sorting by path fixes the order: the alarm archive is expected first and the audit
        // archive second.
        Arrays.sort(archives);
        assertEquals(2, archives.length);
        List<String> alarmRows = rows(archives[0]);
        assertEquals(3, alarmRows.size());
        // Header line: each column name is quoted and wrapped in asterisks.
        assertEquals("\"*Source*\",\"*EventTime*\",\"*NetworkElementName*\"", alarmRows.get(0));
        // The removed alarms are expected oldest first, the 100-day one before the 95-day one.
        assertTrue(alarmRows.get(1), alarmRows.get(1).startsWith("\"aged\",") && alarmRows.get(1).endsWith(",\"100 days ago\""));
        assertTrue(alarmRows.get(2), alarmRows.get(2).startsWith("\"aged\",") && alarmRows.get(2).endsWith(",\"95 days ago\""));
        // Counts only the matching lines, so other rows in the audit archive do not affect the
        // check; both 100-day rows must be there.
        assertEquals(2, rows(archives[1]).stream().filter(row -> row.contains("\"aged\",\"*TaskStart*\",\"100 days ago\"")).count());
    }

    @Test
    public void unsetRecordCountsAreReportedAsOutOfRange() {
        DatabaseAgingTask aging = new DatabaseAgingTask();
        aging.setElRetentionInterval(30);
        aging.setAlRetentionInterval(30);
        // With only the retention intervals set, validation must name exactly the two thresholds,
        // in this order.
        assertEquals("[*elRecordCountThreshold*, *alRecordCountThreshold*]", aging.performServerValidation().stream()
                .map(InvalidValue::getPropertyName).collect(Collectors.toList()).toString());
    }

    /**
     * Returns the lines of the zip's first entry as UTF-8. collect reads them all inside the try
     * block, before the zip is closed.
     */
    private static List<String> rows(File zipped) throws Exception {
        try (ZipFile zip = new ZipFile(zipped)) {
            return new BufferedReader(new InputStreamReader(zip.getInputStream(zip.entries().nextElement()),
                    StandardCharsets.UTF_8)).lines().collect(Collectors.toList());
        }
    }
}
