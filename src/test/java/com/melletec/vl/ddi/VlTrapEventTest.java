package com.melletec.vl.ddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.melletec.craft.CraftTestHome;
import com.melletec.model.events.EntityEvent;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlEquipment;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.snmp4j.PDUv1;

import vlunit.VlUnit;

/**
 * Traps of a stored, licensed AU, from the stand-in unit through the program's trap listener, the
 * VL trap processor and the entity event processor: each trap in sequence is taken, and an alarm
 * trap is kept as the unit's event and raises its alarm state.
 */
public class VlTrapEventTest {

    private VlEquipment au;
    private final List<EntityEvent> events = new ArrayList<EntityEvent>();

    @Test
    public void trapsInSequenceAreProcessedAndAnAlarmTrapBecomesTheUnitsEvent() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        CraftTestHome.start();
        CraftTestHome.activeLicense(1, VlAU.class);
        VlUnit unit = CraftTestHome.unit("AU", "127.0.0.2");
        long id = CraftTestHome.storeUnit(VlAU.class, "127.0.0.2").getId();

        unit.trap(PDUv1.LINKDOWN, 0);
        read(id, 1);
        // a link down is a state event: processed in sequence, not kept as an alarm
        assertTrue(events.toString(), events.isEmpty());

        unit.trap(106); // radar detected
        read(id, 2);
        assertEquals(1, events.size());
        assertEquals(VlEntityEvents.VL_EVENTS_FLAG | 106, events.get(0).getEventClass());
        assertEquals(4, events.get(0).getSeverity());
        for (int wait = 0; wait < 20 && au.getAlarmState() != 4; wait++) {
            Thread.sleep(500);
            read(id, 2);
        }
        assertEquals(4, au.getAlarmState());
    }

    /** Waits until the unit's last trap in sequence is the given one, then reads its events. */
    private void read(final long id, int sequence) throws InterruptedException {
        for (int wait = 0; wait < 40; wait++) {
            new RunnableDatastoreDecorator(new Runnable() {
                public void run() {
                    au = (VlEquipment) Datastore.session().get(VlEquipment.class, id);
                    events.clear();
                    events.addAll(au.getEntityEvents());
                }
            }).run();
            if (Integer.valueOf(sequence).equals(au.getLastReceivedTrapSeqNo()) && events.size() >= sequence - 1) return;
            Thread.sleep(500);
        }
        throw new AssertionError("trap " + sequence + " not processed, last " + au.getLastReceivedTrapSeqNo() + ", events " + events);
    }
}
