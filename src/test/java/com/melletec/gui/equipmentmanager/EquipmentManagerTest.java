package com.melletec.gui.equipmentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.melletec.craft.CraftTestHome;
import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySession;
import com.melletec.gui.editor.EditorPluginUtil;
import com.melletec.gui.manager.SortView;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteria;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.gui.manager.generic.ManagerFilterView;
import com.melletec.services.ServiceRegistry;
import com.melletec.vl.gui.bs.VlEquipmentEditorView;
import com.melletec.vl.gui.managers.VlEquipmentManagerConfig;
import com.melletec.vl.gui.managers.VlSulEquipmentManagerConfig;
import com.melletec.vl.gui.selectors.equipment.VlEquipmentSelectorConfig;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlSU;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The equipment manager of the craft program on a fresh home, with units stored behind the
 * licence check (the test's own licensed state): its lists, through each manager's own query
 * strategy, and the types its New offers.
 */
public class EquipmentManagerTest {

    @BeforeClass
    public static void start() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        CraftTestHome.start();
        // A count of 2 for the two classes, matching the two units saved below.
        CraftTestHome.activeLicense(2, VlAU.class, VlSU.class);
        for (VlEquipment unit : new VlEquipment[] { new VlAU(), new VlSU() }) {
            // Each unit is named after its class, so the names listed later are "VlAU" and "VlSU".
            unit.setName(unit.getClass().getSimpleName());
            unit.setIPAddress(unit instanceof VlAU ? "127.0.0.31" : "127.0.0.32");
            ServiceRegistry.getEntityManagerService().save(unit);
        }
    }

    @Test
    public void listsTheStoredUnitsUnderAllEquipmentVlEquipmentAndTheVlSelector() throws Exception {
        for (EntityManagerConfig config : new EntityManagerConfig[] { new AllEquipmentManagerConfig(),
                new VlEquipmentManagerConfig(), new VlEquipmentSelectorConfig() }) {
            ManagerFilterView filter = config.getFilterView();
            // prepareFilter runs before getFilter reads the filter.
            filter.prepareFilter();
            SortView sort = config.getSortView();
            EntityQuerySession session = ServiceRegistry.getEntityQuerySession();
            // The session comes from the registry on every pass, and each config's query strategy
            // is set before its query, so every config is tested with its own strategy.
            session.setQueryStrategy(config.getQueryStrategy());
            // A config without a sort view queries with a null sort.
            EntityQueryResults results = session.performQuery(filter.getFilter(), sort == null ? null : sort.getSort(), 100, 0);
            // A TreeSet sorts the names, so the comparison does not depend on the query's row
            // order.
            TreeSet<String> names = new TreeSet<String>();
            for (EntityManagerRow row : results.getData())
                names.add(((VlEquipment) row.getEntity()).getName());
            // The config's class name is the message, so a failure names the config that listed
            // the wrong units.
            assertEquals(config.getClass().getSimpleName(), "[VlAU, VlSU]", names.toString());
            // The reported total must also be 2, not just the rows returned.
            assertEquals(2, results.getResultSetSize());
        }
    }

    @Test
    public void theIpRangeFilterTakesAnUpperBoundAlone() throws Exception {
        EntityManagerFilterCriteria ipRange = null;
        // The loop keeps the last criterion whose attribute is "ipAddr"; the translator call below
        // needs one to exist.
        for (ManagerFilterCriteria criteria : new AllEquipmentManagerConfig().getFilterCriteria())
            if ("ipAddr".equals(((EntityManagerFilterCriteria) criteria).getAttribute()))
                ipRange = (EntityManagerFilterCriteria) criteria;
        assertEquals(Arrays.<Object>asList("", 2130706464L),
                ipRange.getTranslator().translateFilterValues(new ArrayList<Object>(Arrays.asList("", "127.0.0.32"))));
    }

    @Test
    public void newOffersTheVlTypesUnderEveryNameItsCallersPass() {
        // All three names must give the same four class names in this order.
        for (String name : new String[] { "Equipment", "BreezeACCESS VL Equipment", "BreezeACCESS Equipment" }) {
            assertEquals(name, Arrays.asList("com.melletec.vl.model.VlAU", "com.melletec.vl.model.VlBU",
                    "com.melletec.vl.model.VlRB", "com.melletec.vl.model.VlSU"), EditorPluginUtil.getEntityTypes(name));
        }
        assertTrue(EditorPluginUtil.getViewForClass(VlSU.class) instanceof VlEquipmentEditorView);
    }

    @Test
    public void theSulIpRangeFilterTakesAnUpperBoundAlone() throws Exception {
        // The expected value is the same number as in the test above, written in hex: 0x7F000020 =
        // 2130706464.
        for (ManagerFilterCriteria criteria : new VlSulEquipmentManagerConfig().getFilterCriteria())
            if ("ipAddr".equals(((EntityManagerFilterCriteria) criteria).getAttribute()))
                assertEquals(Arrays.<Object>asList("", 0x7F000020L), ((EntityManagerFilterCriteria) criteria).getTranslator()
                        .translateFilterValues(new ArrayList<Object>(Arrays.asList("", "127.0.0.32"))));
    }
}
