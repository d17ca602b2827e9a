/*
 * Applies severity updates from incoming fault events to the stored EntityEvent records they match
 * by liaison property, translating each severity through a fixed table. The whole batch runs
 * through a RunnableDatastoreDecorator on the caller's thread, and each event is looked up and
 * saved separately.
 */
package com.melletec.legacy;

import RedCell.Assure.Fault.EventInfo;

import com.melletec.model.events.EntityEvent;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.dorado.runtime.OWSet;

import java.util.Iterator;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class AssureNotificationEngineCallback {
    private static final Logger logger = Logger.getLogger(AssureNotificationEngineCallback.class);

    /**
     * Maps an incoming severity to the stored byte value, for example incoming 3 becomes 2; any
     * key other than 0, 1, 3, 4, 5 or 6 has no entry, so get returns null for it.
     */
    private static TreeMap<Integer, Byte> severityLookup = new TreeMap<Integer, Byte>();
    static
    {
        severityLookup.put(0, (byte) 0);
        severityLookup.put(1, (byte) 1);
        severityLookup.put(3, (byte) 2);
        severityLookup.put(4, (byte) 3);
        severityLookup.put(5, (byte) 4);
        severityLookup.put(6, (byte) 5);
    }

    public static void updateEntityEvents(final OWSet eventInfos)
    {
        logger.debug("Callback invoked");
        new RunnableDatastoreDecorator(new Runnable()
        {
            public void run()
            {                
                Iterator i = eventInfos.iterator();
                while (i.hasNext())
                {
                    EventInfo eventInfo = (EventInfo) i.next();
                    String idStr = (String)
                            eventInfo.readProperty(
                                    AssureNotificationEngine.LIAISON_PROPERTY);                    
                    // Failures are caught and logged per event, so one failed lookup or save does
                    // not stop the remaining events.
                    try
                    {
                        EntityEvent event = (EntityEvent)Datastore.session()
                                 .createQuery(" from " + EntityEvent.class.getName() +
                                             " where eventKey=:eventKey")
                                 .setString("eventKey", idStr)
                                 .uniqueResult();
                        // Events with no stored match are left unchanged.
                        if (event != null)
                        {
                            event.setSeverity(
                                    severityLookup.get(eventInfo.getSeverity()));
                            Datastore.session().saveOrUpdate(event);
                        }
                    }
                    catch (Exception e)
                    {
                        logger.error(e,e);
                    }
                }
            }
        }).run();

    }

}
