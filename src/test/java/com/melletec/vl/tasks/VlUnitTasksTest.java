package com.melletec.vl.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeTrue;

import com.melletec.craft.CraftTestHome;
import com.melletec.gui.taskmanager.TaskManagerMediator;
import com.melletec.model.ConfigurationBackup;
import com.melletec.model.Equipment;
import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.TaskManagerService;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlConfigurationBackup;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlSU;
import com.melletec.vl.tasks.configbackup.VlConfigBackupTask;
import com.melletec.vl.tasks.configbackup.VlConfigRestoreTask;
import com.melletec.vl.tasks.swupgrade.VlSoftwareUpgradeTask;
import com.melletec.vl.tasks.swupgrade.VlSwUpgradeEquipmentWeakAssociation;
import com.melletec.vl.tasks.swupgrade.sul.VlSulSoftwareUpgradeTask;
import com.melletec.vl.tasks.swupgrade.sul.VlSulSwUpgradeEquipmentWeakAssociation;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.OID;

import vlunit.VlUnit;

/**
 * The tasks on stored VL units, run by the craft program's task manager on stand-in units on
 * loopback, behind the licence check (the licence row is this test's own setup).
 */
public class VlUnitTasksTest {

    /**
     * Handles to the units started on loopback, used to read their files and values after a task
     * has run.
     */
    private static VlUnit auUnit, suUnit;
    /**
     * The same units as saved in the program; these are what the tasks are given.
     */
    private static VlEquipment au, su;
    /**
     * A non-loopback IPv4 address of an interface that is up, or null when there is none; without
     * one the SUL case is skipped.
     */
    private static String server;

    @BeforeClass
    public static void start() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // the SUL upgrade's check refuses a loopback server address: the program's TFTP server
        // listens on another address of this machine, when there is one
        for (NetworkInterface i : Collections.list(NetworkInterface.getNetworkInterfaces()))
            for (InetAddress a : Collections.list(i.getInetAddresses()))
                if (i.isUp() && a instanceof Inet4Address && !a.isLoopbackAddress()) server = a.getHostAddress();
        // When several addresses qualify, the last one found wins; the property is set before
        // CraftTestHome.start runs.
        if (server != null) System.setProperty("tftp.server.address", server);
        CraftTestHome.start();
        // One licence row for two units of the classes VlAU and VlSU, matching the two units
        // stored below.
        CraftTestHome.activeLicense(2, VlAU.class, VlSU.class);
        auUnit = CraftTestHome.unit("AU", "127.0.0.41");
        suUnit = CraftTestHome.unit("SU", "127.0.0.42");
        au = store(new VlAU(), "127.0.0.41");
        su = store(new VlSU(), "127.0.0.42");
    }

    /**
     * Saves a unit named unit- plus its address, with read community public and write community
     * private; callers keep the object save returns, not the argument.
     */
    private static VlEquipment store(VlEquipment unit, String address) throws Exception {
        unit.setName("unit-" + address);
        unit.setIPAddress(address);
        unit.setSnmpReadCommunity("public");
        unit.setSnmpWriteCommunity("private");
        return ServiceRegistry.getEntityManagerService().save(unit);
    }

    /**
     * Starts the task that validateAndUpdateTask returns, since that copy carries the id the
     * result is looked up by.
     */
    private static TaskRunResult run(Task task) throws Exception {
        TaskManagerService tasks = ServiceRegistry.getTaskManagerService();
        task = tasks.validateAndUpdateTask(task, -1);
        TaskManagerMediator.startTask(task);
        TaskRunResult run = null;
        // Polls every 500 ms for up to 60 s and stops as soon as a result is stored, so there are
        // at most about 120 polls; the sleep only runs while nothing has been found.
        for (long end = System.currentTimeMillis() + 60000; run == null && System.currentTimeMillis() < end; Thread.sleep(500))
            run = tasks.getLastRunResult(task.getId());
        assertNotNull("no run stored", run);
        return run;
    }

    @Test
    public void backupStoresTheConfigurationOfEachUnit() throws Exception {
        VlConfigBackupTask task = new VlConfigBackupTask();
        task.setName("backup");
        task.setFileType(VlConfigurationBackup.FileType.full);
        task.setEquipments(new ArrayList<Equipment>(Arrays.asList(au, su)));
        TaskRunResult run = run(task);
        assertEquals(run.getReport(), Task.RESULT_FINISHED_OK, run.getResult());
        // Joins the configuration files of every stored backup, whichever task made them, so the
        // check passes if each unit's line appears in any of them.
        String stored = "";
        for (ConfigurationBackup backup : ServiceRegistry.getEntityManagerService().retrieveAll(ConfigurationBackup.class))
            stored += new String(backup.getConfigurationFile());
        // each unit's own configuration file, which holds its sysName
        assertTrue(stored.contains("=AU-127.0.0.41;") && stored.contains("=SU-127.0.0.42;"));
    }

    @Test
    public void restorePutsTheBackupBackToTheUnit() throws Exception {
        // A full backup made by hand that holds a single key=value; line. It is saved before the
        // restore is built, so the task is given the stored copy.
        VlConfigurationBackup backup = new VlConfigurationBackup();
        backup.setEquipment(su);
        backup.setDate(new Date());
        backup.setCustomType(VlConfigurationBackup.FileType.full);
        backup.setConfigurationFile("k1.3.6.1.2.1.1.5.0=restored;\n".getBytes());
        VlConfigRestoreTask task = new VlConfigRestoreTask();
        task.setBackup(ServiceRegistry.getConfigurationBackupService().saveBackup(backup));
        task.setEquipments(Arrays.asList(su));
        // A volatile task stores no run result, so the loop polls its runtime status every 200 ms
        // for up to 30 s. The file check after it runs even if the task never finished, and would
        // then fail.
        String id = ServiceRegistry.getTaskManagerService().startVolatileTask(task);
        TaskRuntimeStatus status = null;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && (status == null || !status.isFinished()); Thread.sleep(200))
            status = ServiceRegistry.getTaskManagerService().getVolatileRuntimeStatus(id, null);
        // The restored line has to appear in the SU's private.cfg, the file named after the write
        // community it was stored with.
        assertTrue(new String(suUnit.read("private.cfg")).contains("k1.3.6.1.2.1.1.5.0=restored;"));
    }

    @Test
    public void upgradeLoadsTheChosenFileIntoTheUnitsShadowBank() throws Exception {
        // The image is written under the folder named by the home property, while the task is
        // given the path relative to its filesystem folder; the file's first line repeats its
        // name.
        File image = new File(System.getProperty("com.melletec.home"), "filesystem/firmware/vl/S_6_5_20.bz");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), "S_6_5_20.bz\nimage".getBytes());
        VlSoftwareUpgradeTask task = new VlSoftwareUpgradeTask();
        task.setName("upgrade");
        task.setSuFile("firmware/vl/S_6_5_20.bz");
        task.setSuOperation(VlSoftwareUpgradeTask.OP_LOAD_TO_SHADOW);
        VlSwUpgradeEquipmentWeakAssociation target = new VlSwUpgradeEquipmentWeakAssociation(su);
        target.setUpgrade(true);
        task.getTargetEquipment().add(target);
        TaskRunResult run = run(task);
        assertEquals(run.getReport(), Task.RESULT_FINISHED_OK, run.getResult());
        assertTrue(run.getReport().contains("S_6_5_20.bz"));
        // A successful load leaves the version 6.5.20, matching the S_6_5_20 file name, in the
        // SU's private.cfg.
        assertTrue(new String(suUnit.read("private.cfg")).contains("k1.3.6.1.4.1.12394.1.1.1.6.0=6.5.20;"));
    }

    @Test
    public void sulUpgradeHasTheUnitFetchTheFileFromTheProgramsTftpServer() throws Exception {
        // Skipped unless start found an address other than loopback.
        assumeTrue("an address of this machine other than loopback", server != null);
        // The file is written relative to the working directory, and the task is given that same
        // relative name.
        Files.write(new File("target/SUL_6_5_21.bin").toPath(), "image".getBytes());
        VlSulSoftwareUpgradeTask task = new VlSulSoftwareUpgradeTask();
        task.setName("sul upgrade");
        task.setProtocolType(VlSulSoftwareUpgradeTask.PROTOCOL_TFTP);
        task.setServerIP(server);
        task.setFtpUser("craft");
        task.setFtpPass("craft");
        task.setFileName("target/SUL_6_5_21.bin");
        VlSulSwUpgradeEquipmentWeakAssociation target = new VlSulSwUpgradeEquipmentWeakAssociation(su);
        target.setUpgrade(true);
        task.getTargetEquipment().add(target);
        TaskRunResult run = run(task);
        assertEquals(run.getReport(), Task.RESULT_FINISHED_OK, run.getResult());
        assertTrue(run.getReport().contains("6.5.21"));
        // The version the unit reports after fetching the file, read from the unit by its OID.
        assertEquals("6.5.21", suUnit.get(new OID("1.3.6.1.4.1.12394.1.1.15.1.6.5.0")).toString());
    }
}
