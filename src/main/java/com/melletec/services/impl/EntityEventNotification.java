/*
 * Pairs an entity event with the id of its managed entity so the pair can be serialized. A
 * comparator orders notifications by event time, earliest first.
 */
package com.melletec.services.impl;

import com.melletec.model.events.EntityEvent;

import java.io.Serializable;
import java.util.Comparator;

public class EntityEventNotification implements Serializable {
  private long managedEntityId;
  EntityEvent entityEvent;

  public EntityEventNotification(EntityEvent entityEvent) {
    this.managedEntityId = entityEvent.getEntity().getId();
    this.entityEvent = entityEvent;
    // Mutates the caller's event: after construction its entity is null, and only the id copied
    // above remains.
    entityEvent.setEntity(null);
  }

  public EntityEventNotification(long managedEntityId, EntityEvent entityEvent) {
    this.managedEntityId = managedEntityId;
    this.entityEvent = entityEvent;
  }

  public EntityEvent getEntityEvent() {
    return entityEvent;
  }

  public long getManagedEntityId() {
    return managedEntityId;
  }
  
  public static class EntityEventNotificationTimeComparator implements Comparator<EntityEventNotification> {
    /**
     * Compares instead of subtracting, so very large time differences cannot overflow the int
     * result.
     */
    public int compare(EntityEventNotification o1, EntityEventNotification o2) {
      long o1Time = o1.getEntityEvent().getEventTime();
      long o2Time = o2.getEntityEvent().getEventTime();
      if (o1Time<o2Time) return -1;
      if (o1Time>o2Time) return 1;
      return 0;
    }
  }
}
