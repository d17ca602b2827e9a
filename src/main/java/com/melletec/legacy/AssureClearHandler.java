/*
 * Handles cleared fault events by finding each matching stored EntityEvent through the liaison
 * property, clearing it on its entity, and then announcing one topology change per affected
 * entity. The work is wrapped in a RunnableDatastoreDecorator and run at once on the caller's
 * thread.
 */
package com.melletec.legacy;

import RedCell.Assure.Fault.EventInfo;

import com.melletec.domain.logic.TopologyServiceHelper;
import com.melletec.model.ManagedEntity;
import com.melletec.model.events.EntityEvent;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AssureClearHandler {
    public void eventsCleared(final Collection<EventInfo> eventInfos) {
        new RunnableDatastoreDecorator(new Runnable() {
            public void run() {                        
                // Keyed by entity ID so an entity with several cleared events is announced only
                // once.
                Map<Long, ManagedEntity> changedEntities
                        = new HashMap<Long, ManagedEntity>();
                for (EventInfo eventInfo : eventInfos) {
                    final String eventKey =
                            (String) eventInfo.readProperty(
                                    AssureNotificationEngine.LIAISON_PROPERTY);                    
                    EntityEvent event = (EntityEvent)Datastore.session()
                        .createQuery("from " + EntityEvent.class.getName() +
                                " where eventKey = :eventKey")
                        .setString("eventKey", eventKey)
                        .uniqueResult();                            
                    
                    // Events with no stored match are skipped without logging.
                    if (event != null)
                    {
                        ManagedEntity entity = event.getEntity();                                           
                        entity.clearEvent(event);
                        changedEntities.put(entity.getId(), entity);
                    }
                }

                // Notifications come after the whole loop, so each entity is reported only after
                // all of its events in this batch are cleared.
                for (ManagedEntity entity : changedEntities.values()) {
                    TopologyServiceHelper.topologyChanged(entity);
                }
            }
        }).run();
    }
}
