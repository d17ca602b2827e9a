/*
 * Before the test, two VlUnit agents are started on loopback addresses. The database, platform,
 * lock, task, topology, event and scan services are then brought up in the order start follows.
 * The test saves a single-range scan task over the two addresses, starts it, and polls for its
 * stored run result. It then reads the runtime status to map each IP to its scan result. The
 * agents are stopped after the class.
 */
package com.melletec.vl.ddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.model.Equipment;
import com.melletec.model.IPScanResult;
import com.melletec.model.SNMPAgentAuthentication;
import com.melletec.model.SingleRangeScanTask;
import com.melletec.model.SingleRangeScanTaskRuntimeStatus;
import com.melletec.model.Task;
import com.melletec.model.TaskRunResult;
import com.melletec.platform.PlatformFactory;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.local.ActiveTaskManagerLocal;
import com.melletec.services.local.EntityEventProcessorLocal;
import com.melletec.services.local.LockManagerServiceLocal;
import com.melletec.services.local.PlatformServiceLocal;
import com.melletec.services.local.TopologyServiceLocal;
import com.melletec.util.DDPluginUtil;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlSU;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jboss.hibernate.jmx.HibernateLocal;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import vlunit.VlUnit;

/**
 * The craft program's network scan job against stand-in VL units on loopback (vlunit), run by the
 * task manager on the services that CraftMain starts, with CraftMain's platform and plugins: the
 * single-range scan task finds the units and the VL device driver names their types. No licence
 * is imported, so adding them to the stored equipment stays refused by the licence check.
 */
public class VlUnitDiscoveryTest {

    /**
     * The range runs from AU to SU, two consecutive addresses, so it holds exactly these two
     * units.
     */
    private static final String AU = "127.0.0.21", SU = "127.0.0.22";
    /**
     * The list is static so that the AfterClass method can stop every agent started.
     */
    private static final List<VlUnit> units = new ArrayList<VlUnit>();

    @BeforeClass
    public static void start() throws Exception {
        // The temporary folder holds only the database, so each run starts from an empty one.
        // Plugins and the home folder still come from target/home.
        File home = Files.createTempDirectory("craft-scan").toFile();
        System.setProperty("com.melletec.platform", "debug");
        System.setProperty("com.melletec.home", new File("target/home").getAbsolutePath());
        for (String[] spec : new String[][] { { "AU", AU }, { "SU", SU } }) {
            VlUnit unit = new VlUnit(spec[0], InetAddress.getByName(spec[1]), "public", "private", 162, 69);
            // Each agent loads its data from stubs/vlunit and then listens on port 161.
            unit.load(new File("stubs/vlunit"));
            unit.start(161);
            units.add(unit);
        }
        // the services of CraftMain.startServices that the scan and the equipment need
        ExtensionRegistryFactory.getExtensionRegistry();
        Properties db = new Properties();
        db.setProperty("hibernate.dialect", "org.hibernate.dialect.HSQLDialect");
        db.setProperty("hibernate.connection.driver_class", "org.hsqldb.jdbcDriver");
        // The database is a file under the temporary folder. HSQLDB's shutdown=true closes it when
        // its last connection closes.
        db.setProperty("hibernate.connection.url", "jdbc:hsqldb:" + home + "/data/melletec;shutdown=true");
        db.setProperty("hibernate.connection.username", "sa");
        db.setProperty("hibernate.connection.password", "");
        // update creates the schema in the empty database.
        db.setProperty("hibernate.hbm2ddl.auto", "update");
        db.setProperty("hibernate.connection.pool_size", "1");
        db.setProperty("hibernate.max_fetch_depth", "0");
        // The folder and properties are set before start, the call that uses them.
        HibernateLocal.getInstance().setPluginsFolder("target/home/plugins");
        HibernateLocal.getInstance().setFactoryProperties(db);
        HibernateLocal.getInstance().start();
        PlatformServiceLocal.getInstance().start();
        LockManagerServiceLocal.getInstance().start();
        // The active task manager is not started. It is bound under this name in the platform
        // lookup, where code looking it up by name finds it.
        PlatformFactory.getApplicationLayerPlatform().getLookup().bind("melletec/ActiveTaskManager", ActiveTaskManagerLocal.getInstance());
        TopologyServiceLocal.getInstance().start();
        EntityEventProcessorLocal.getInstance().start();
        // This call is also made only for its effect, and the service is not kept.
        MediationServiceRegistry.getNetworkScanMediationService();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Only the agents are stopped; the services started above stay up.
        for (VlUnit unit : units)
            unit.stop();
    }

    @Test
    public void scanFindsTheUnitsWithTheirVlTypeAndTheirAddingStaysBehindTheLicence() throws Exception {
        SingleRangeScanTask task = new SingleRangeScanTask();
        task.setName("loopback");
        task.setRangeType(SingleRangeScanTask.RANGE_TYPE_IP_RANGE);
        task.setRangeStart(AU);
        task.setRangeEnd(SU);
        // No retries and a 1500 ms timeout keep the probe of any silent address short.
        task.setRetries(0);
        task.setTimeout(1500);
        task.setCommunities(new ArrayList<SNMPAgentAuthentication>(
                Collections.singletonList(new SNMPAgentAuthentication("public", "private"))));
        // save returns the stored task with its id, which startTask needs.
        task = ServiceRegistry.getEntityManagerService().save(task);
        ServiceRegistry.getTaskManagerService().startTask(task.getId());

        TaskRunResult run = null;
        // The poll runs every 500 ms for up to 60 s. The result stays null until the run is
        // stored.
        for (long end = System.currentTimeMillis() + 60000; run == null && System.currentTimeMillis() < end; Thread.sleep(500))
            run = ServiceRegistry.getTaskManagerService().getLastRunResult(task.getId());
        assertNotNull("the scan's run was not stored", run);
        assertEquals(Task.RESULT_FINISHED_OK, run.getResult());
        // every address of the range answers, so the scan closes as soon as the last one is found
        assertTrue(run.getReport(), run.getReport().contains("<scanned>2</scanned><discovered>2</discovered>"));

        Map<String, IPScanResult> results = new HashMap<String, IPScanResult>();
        SingleRangeScanTaskRuntimeStatus status = (SingleRangeScanTaskRuntimeStatus)
                ServiceRegistry.getTaskManagerService().getRuntimeStatus(task.getId(), null);
        for (IPScanResult result : status.getResults())
            results.put(result.getIpAddress(), result);
        // Results are keyed by IP, so a size of 2 means exactly one result per address.
        assertEquals(results.toString(), 2, results.size());
        assertEquals(IPScanResult.SUPPORTED_EQUIPMENT_FOUND, results.get(AU).getResult());
        assertEquals(IPScanResult.SUPPORTED_EQUIPMENT_FOUND, results.get(SU).getResult());
        // the VL device driver of the plugin descriptors names the type of each unit
        assertEquals(VlAU.class.getName(), DDPluginUtil.getClassNameForOId(results.get(AU).getOID()));
        assertEquals(VlSU.class.getName(), DDPluginUtil.getClassNameForOId(results.get(SU).getOID()));
        // The write community is the one from the authentication given to the task.
        assertEquals("private", results.get(AU).getWriteCommunity());

        // no licence is imported: the equipment persister's licence check refuses to store them
        assertTrue(ServiceRegistry.getEntityManagerService().retrieveAll(Equipment.class).isEmpty());
    }
}
