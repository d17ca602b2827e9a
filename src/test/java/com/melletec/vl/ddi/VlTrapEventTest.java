/*
 * Starts CraftTestHome, licenses and stores one AU, and sends two traps from a VlUnit. The read
 * helper polls the datastore until the unit's last trap sequence number reaches the expected one,
 * refreshing the shared au and events fields each time. The test then builds the equipment
 * manager's filter, query and results view, fills the table on the event thread, and paints the
 * Name cell's icon to check one pixel's colour. It is skipped where there is no display.
 */
package com.melletec.vl.ddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.melletec.craft.CraftTestHome;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySession;
import com.melletec.gui.manager.generic.EntityManagerResultForm;
import com.melletec.gui.manager.generic.ManagerFilterView;
import com.melletec.gui.manager.generic.ManagerResultsView;
import com.melletec.model.events.EntityEvent;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.services.ServiceRegistry;
import com.melletec.vl.gui.managers.VlEquipmentManagerConfig;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.snmp4j.PDUv1;

import vlunit.VlUnit;

/**
 * Traps of a stored, licensed AU, from the stand-in unit through the program's trap listener, the
 * VL trap processor and the entity event processor: each trap in sequence is taken, and an alarm
 * trap is kept as the unit's event and raises its alarm state, whose colour the equipment manager's
 * list shows behind the unit's icon.
 */
public class VlTrapEventTest {

    /**
     * Both fields are overwritten by every read, and the assertions use the last snapshot.
     */
    private VlEquipment au;
    private final List<EntityEvent> events = new ArrayList<EntityEvent>();

    @Test
    public void trapsInSequenceAreProcessedAndAnAlarmTrapBecomesTheUnitsEvent() throws Exception {
        // On a headless JVM the test is skipped rather than failed.
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        CraftTestHome.start();
        CraftTestHome.activeLicense(1, VlAU.class);
        VlUnit unit = CraftTestHome.unit("AU", "127.0.0.2");
        long id = CraftTestHome.storeUnit(VlAU.class, "127.0.0.2").getId();

        // This is trap 1 in sequence, which read waits for.
        unit.trap(PDUv1.LINKDOWN, 0);
        read(id, 1);
        // a link down is a state event: processed in sequence, not kept as an alarm
        assertTrue(events.toString(), events.isEmpty());

        unit.trap(106); // radar detected
        read(id, 2);
        assertEquals(1, events.size());
        // The event class is the VL flag ORed with the trap's specific code, here VL_EVENTS_FLAG |
        // 106.
        assertEquals(VlEntityEvents.VL_EVENTS_FLAG | 106, events.get(0).getEventClass());
        assertEquals(4, events.get(0).getSeverity());
        // The alarm state can change after the event is stored, so the unit is re-read every 500
        // ms, up to 20 times or about 10 s.
        for (int wait = 0; wait < 20 && au.getAlarmState() != 4; wait++) {
            Thread.sleep(500);
            read(id, 2);
        }
        assertEquals(4, au.getAlarmState());

        // the equipment manager's list draws the unit's icon in its Name column, the alarm's colour behind it
        VlEquipmentManagerConfig config = new VlEquipmentManagerConfig();
        ManagerFilterView filter = config.getFilterView();
        filter.prepareFilter();
        EntityQuerySession session = ServiceRegistry.getEntityQuerySession();
        session.setQueryStrategy(config.getQueryStrategy());
        final EntityQueryResults results = session.performQuery(filter.getFilter(), null, 100, 0);
        final ManagerResultsView view = config.getResultsView();
        final Object[] nameAndIcon = new Object[2];
        // The table must be touched on the Swing event thread. The values come back through a
        // final array because the anonymous class cannot assign locals.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JTable table = ((EntityManagerResultForm) view.getUI()).getResultTable();
                view.setEntityQueryResults(results);
                nameAndIcon[0] = table.getColumnName(0);
                nameAndIcon[1] = ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0)).getIcon();
            }
        });
        assertEquals("Name", nameAndIcon[0]);
        assertNotNull("no icon in the Name column", nameAndIcon[1]);
        // The icon is painted into a 16x16 ARGB image. Pixel (0,0) must carry the alarm colour
        // behind the icon.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        ((Icon) nameAndIcon[1]).paintIcon(null, image.getGraphics(), 0, 0);
        assertEquals(Color.ORANGE.getRGB(), image.getRGB(0, 0));
    }

    /** Waits until the unit's last trap in sequence is the given one, then reads its events. */
    private void read(final long id, int sequence) throws InterruptedException {
        // Up to 40 tries at 500 ms each, about 20 s, before giving up.
        for (int wait = 0; wait < 40; wait++) {
            // Each try runs the lookup through RunnableDatastoreDecorator, which wraps the
            // Datastore.session() call, and reloads the unit and its events.
            new RunnableDatastoreDecorator(new Runnable() {
                public void run() {
                    au = (VlEquipment) Datastore.session().get(VlEquipment.class, id);
                    events.clear();
                    events.addAll(au.getEntityEvents());
                }
            }).run();
            // Integer.equals tolerates a null sequence number. After trap n the unit must hold at
            // least n - 1 events: none after trap 1, one after trap 2.
            if (Integer.valueOf(sequence).equals(au.getLastReceivedTrapSeqNo()) && events.size() >= sequence - 1) return;
            Thread.sleep(500);
        }
        throw new AssertionError("trap " + sequence + " not processed, last " + au.getLastReceivedTrapSeqNo() + ", events " + events);
    }
}
