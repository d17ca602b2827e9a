/*
 * Collects entity events and optional preparation runnables, then converts them in prepare. The
 * runnables run first in insertion order, then each event becomes a notification, then both
 * pending lists are cleared. Only the notification list is serialized; the transient lists are
 * dropped. Grouping returns notifications keyed by managed entity id in ascending order, with each
 * list keeping insertion order.
 */
package com.melletec.services.impl;

import com.melletec.model.events.EntityEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EntityEventNotificationBatch implements Serializable {
  private ArrayList<EntityEventNotification> eventNotifications = new ArrayList<EntityEventNotification>();

  private transient ArrayList<Runnable> prepareRunnables = new ArrayList<Runnable>();
  private transient ArrayList<EntityEvent> events = new ArrayList<EntityEvent>();

  public int getSize() {
    // Counts only notifications created by prepare; events added since the last prepare are not
    // included.
    return eventNotifications.size();
  }

  public Map<Long, List<EntityEvent>> getEventsGroupedByManagedEntityId() {
    TreeMap<Long, List<EntityEvent>> ret = new TreeMap<Long, java.util.List<EntityEvent>>();
    for(EntityEventNotification notification : eventNotifications) {
      List<EntityEvent> eventList = ret.get(notification.getManagedEntityId());
      if (eventList==null) {
        eventList = new ArrayList<EntityEvent>();
        ret.put(notification.getManagedEntityId(), eventList);
      }
      eventList.add(notification.getEntityEvent());
    }
    return ret;
  }

  public void addEntityEventNotification(EntityEvent event, Runnable prepareRunnable) {
    events.add(event);
    if (prepareRunnable!=null)
      prepareRunnables.add(prepareRunnable);
  }

  /**
   * Runnables run while the pending events still reference their entities, because building a
   * notification sets each event's entity to null.
   */
  public void prepare() {
    for(Runnable prepareRunnable:prepareRunnables) {
      prepareRunnable.run();
    }
    for(EntityEvent event:events) {
      processEntityEvent(event);
    }
    prepareRunnables.clear();
    events.clear();
  }

  // called from prepare
  public void processEntityEvent(EntityEvent event) {
    EntityEventNotification notification = new EntityEventNotification(event);
    eventNotifications.add(notification);
  }
}
