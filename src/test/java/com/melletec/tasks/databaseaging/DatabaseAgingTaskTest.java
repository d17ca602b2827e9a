package com.melletec.tasks.databaseaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeFalse;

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
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;

/**
 * The database aging job, as the server side stores its system task and the Task manager runs it:
 * the audit rows older than its retention are archived to a zipped CSV and removed, newer rows stay.
 */
public class DatabaseAgingTaskTest {

    @Test
    public void auditRowsPastTheRetentionAreArchivedAndRemoved() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        CraftTestHome.start();
        for (final int daysAgo : new int[] { 100, 100, 10 }) {
            new RunnableDatastoreDecorator(new Runnable() {
                public void run() {
                    AuditLogEntry entry = new AuditLogEntry();
                    entry.setEventTime(System.currentTimeMillis() - daysAgo * 86400000L);
                    entry.setUserId("aged");
                    entry.setCategory("TaskManager");
                    entry.setAction("TaskStart");
                    entry.setTargetEntity(daysAgo + " days ago");
                    entry.setEntityType(Task.class.getName());
                    Datastore.session().save(entry);
                }
            }).run();
        }
        File archive = Files.createTempDirectory("aging").toFile();
        DatabaseAgingTask aging = new DatabaseAgingTask();
        aging.setName("aging");
        aging.setElRetentionInterval(90);
        aging.setElRecordCountThreshold(1000000);
        aging.setAlPerformCleanup(true);
        aging.setAlRetentionInterval(30);
        aging.setAlArchive(true);
        aging.setAlCompressArchive(true);
        aging.setAlRecordCountThreshold(1000000);
        aging.setAlPrimaryArchiveDestination(archive.getAbsolutePath());
        aging = ServiceRegistry.getEntityManagerService().save(aging);
        TaskManagerMediator.startTask(aging);

        TaskRunResult run = null;
        for (long end = System.currentTimeMillis() + 30000; run == null && System.currentTimeMillis() < end; Thread.sleep(500))
            run = ServiceRegistry.getTaskManagerService().getLastRunResult(aging.getId());
        assertNotNull("the run was not stored", run);
        assertEquals(run.getReport(), Task.RESULT_FINISHED_OK, run.getResult());
        final List<?>[] left = new List<?>[1];
        new RunnableDatastoreDecorator(new Runnable() {
            public void run() {
                left[0] = Datastore.session().createQuery("select targetEntity from " + AuditLogEntry.class.getName()
                        + " where userId = :user").setString("user", "aged").list();
            }
        }).run();
        assertEquals("[10 days ago]", left[0].toString());
        File[] archives = archive.listFiles();
        assertEquals(1, archives.length);
        ZipFile zip = new ZipFile(archives[0]);
        BufferedReader csv = new BufferedReader(new InputStreamReader(zip.getInputStream(zip.entries().nextElement()),
                StandardCharsets.UTF_8));
        assertEquals(2, csv.lines().filter(row -> row.contains("\"aged\",\"*TaskStart*\",\"100 days ago\"")).count());
        zip.close();
    }
}
