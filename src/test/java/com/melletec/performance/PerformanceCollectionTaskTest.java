/*
 * Three checks on performance collection. The first needs a display. It licenses and saves two
 * VlAU units and checks that the task editor refuses a task with no entities. It then validates
 * and starts a task with a 3-second interval and two counters, and polls the stored display data
 * of each unit until two sample times appear, asserting that their gap is close to three seconds.
 * The second checks that a failed counter-list update leaves the entity's counters as they were.
 * The third removes one of two entities from the selector view and reads the row left in its
 * table. home() gives the last two a home folder when the home property is unset.
 */
package com.melletec.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.melletec.craft.CraftTestHome;
import com.melletec.ddi.DDRegistry;
import com.melletec.gui.taskmanager.TaskManagerMediator;
import com.melletec.model.Identifiable;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.performance.db.PmDirectDataCollectorUtil;
import com.melletec.performance.viewer.EntitySelectorTreePanel;
import com.melletec.performance.viewer.EntitySelectorTreeView;
import com.melletec.services.ServiceRegistry;
import com.melletec.vl.model.VlAU;
import com.ngnms.apps.pmcollection.IAvPMCounterProvider;
import com.ngnms.apps.pmcollection.db.AvPmDisplayData;

import java.awt.GraphicsEnvironment;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JTable;

import org.hibernate.validator.InvalidValue;
import org.junit.Test;

/**
 * The performance collection job on units stored behind the licence check: the editor refuses an
 * empty selection, and a task run from the Task manager stores the counters of two stand-in units
 * in the program's database once per polling interval; a refresh of a unit's counters that fails
 * keeps the counters it had; a unit removed from the export view's entity table leaves it.
 */
public class PerformanceCollectionTaskTest {

    @Test
    public void countersOfTwoUnitsAreStoredAtTheTaskInterval() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        CraftTestHome.start();
        // The licence names VlAU with a count of 2, as many as the units saved below.
        CraftTestHome.activeLicense(2, VlAU.class);
        List<Serializable> units = new ArrayList<Serializable>();
        // Two loopback addresses give each unit its own address and so its own stored samples.
        for (String ip : new String[] { "127.0.0.41", "127.0.0.42" }) {
            CraftTestHome.unit("AU", ip);
            // Port 161 is the standard SNMP agent port. The value save returns is later cast to
            // Identifiable to read its id, so the list holds the saved entities.
            units.add(ServiceRegistry.getEntityManagerService().save(DDRegistry.getInstance().createEquipment(
                    new SNMPManagementInterface(ip, 161, "public", "private", 0, 2000), VlAU.class.getName(), "AU-" + ip)));
        }

        PerformanceCollectionTask task = new PerformanceCollectionTask();
        PerformanceCollectionTaskView editor = new PerformanceCollectionTaskView();
        editor.setEntity(task);
        // Every refusal message is gathered so that a failed assertion shows them all.
        List<String> refused = new ArrayList<String>();
        for (InvalidValue invalid : editor.configureEntity(task))
            refused.add(invalid.getMessage());
        assertTrue(refused.toString(), refused.contains("*Selectatleastonecollectionentity*"));

        // the editor sets whole minutes; a few seconds keep the test short
        task.setName("counters");
        // The check below expects gaps between 2500 and 3500 ms, so this value counts as seconds
        // here.
        task.setPollingInterval(3);
        task.setCollectionEntityList(units, PerformanceCollectionTaskUtil.createTaskHandler(task.getType()));
        task.setCounters(new String[] { "EthernetRxFrames", "EthernetTxFrames" });
        // The returned task is used from here on because it carries the id that the stored data is
        // queried by.
        task = (PerformanceCollectionTask) ServiceRegistry.getTaskManagerService().validateAndUpdateTask(task, -1);
        TaskManagerMediator.startTask(task);

        // For each unit, wait at most 30 s, re-reading every 500 ms, until two distinct sample
        // times are stored.
        for (Serializable unit : units) {
            TreeSet<Long> times = new TreeSet<Long>();
            for (long end = System.currentTimeMillis() + 30000; times.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(500)) {
                // Cleared on each pass so the set reflects one complete read. The TreeSet removes
                // duplicate times and keeps the rest sorted.
                times.clear();
                for (Object data : PmDirectDataCollectorUtil.getDisplayDataValues(String.valueOf(task.getId()),
                        String.valueOf(((Identifiable) unit).getId()), null, -1, -1)) {
                    times.add(((AvPmDisplayData) data).getTime());
                    // Each sample holds one value per counter set on the task, which makes two.
                    assertEquals(2, ((AvPmDisplayData) data).getValues().length);
                }
            }
            assertTrue("samples of " + unit + ": " + times, times.size() >= 2);
            // higher(first) is the second-earliest time, so times 1000 and 4000 give 3000, which
            // passes; a gap of 2000 fails.
            long interval = times.higher(times.first()) - times.first();
            assertTrue("samples of " + unit + ": " + times, interval > 2500 && interval < 3500);
        }
        // Stops the task so it no longer writes samples once the test ends.
        TaskManagerMediator.stopTask(task);
    }

    /** The home and platform that the craft program's start gives, where no start ran. */
    private static void home() throws Exception {
        if (System.getProperty("com.melletec.home") == null) {
            CraftTestHome.create();
            // Runs only with the home created just above, so a home already set by a start is left
            // as it is.
            System.setProperty("com.melletec.platform", "debug");
        }
    }

    @Test
    public void failedCounterRefreshKeepsTheCounters() throws Exception {
        home();
        // The helper and the entity are both built for the type name "VlEquipment"; the entity
        // comes from the handler class registered for that type.
        PerformanceCollectionActiveTaskHelper helper = new PerformanceCollectionActiveTaskHelper("VlEquipment");
        PerformanceCollectionActiveEntity entity = (PerformanceCollectionActiveEntity)
                PerformanceCollectionTaskUtil.getTaskEntityHandlerClassByType("VlEquipment").newInstance();
        String[] counters = { "EthernetRxFrames", "EthernetTxFrames" };
        VlAU unit = new VlAU();
        unit.setFirmwareVersion("5.1.0");
        // A known firmware version lets the lookup succeed; the assertion expects one entry in the
        // counter list afterwards.
        entity.updateCounterList(helper, unit, counters);
        assertEquals(1, entity.getCounters().size());

        // a unit whose software version is not known: its lookup fails
        unit.setFirmwareVersion(null);
        // The update reports the failed lookup as false, and the next line shows the earlier entry
        // is kept.
        assertFalse(entity.updateCounterList(helper, unit, counters));
        assertEquals(1, entity.getCounters().size());
    }

    @Test
    public void removedUnitLeavesTheEntityTable() throws Exception {
        home();
        // For any entity id, the provider returns one row {"{all}", ""} and the label "AU-" plus
        // that id.
        IAvPMCounterProvider provider = new IAvPMCounterProvider() {
            public Object getCounters(String pEntityID, String pRootNode, int pDepth) {
                Vector<String[]> all = new Vector<String[]>();
                all.add(new String[] { "{all}", "" });
                return all;
            }
            public String getProductLine(String pEntityID) { return "VL"; }
            public String getEntityLabel(String pEntityID) { return "AU-" + pEntityID; }
        };
        EntitySelectorTreeView view = new EntitySelectorTreeView(null);
        view.addEntity("1", provider, "PMCollectionCategories");
        view.addEntity("2", provider, "PMCollectionCategories");
        // Removing "1" must drop its row and leave the row of "2".
        view.removeEntity("1");
        // The view's UI is cast to the panel to reach its counters table.
        JTable table = ((EntitySelectorTreePanel) view.getUI()).getTreeCounters();
        assertEquals(1, table.getRowCount());
        // Column 1 holds the entity's label; the check only needs it to begin with "AU-2", the
        // label of the entity left.
        assertTrue((String) table.getValueAt(0, 1), ((String) table.getValueAt(0, 1)).startsWith("AU-2"));
    }
}
