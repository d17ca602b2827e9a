/*
 * Receives lists of cleared and created entity events; eventsCreated returns an event list.
 */
package com.melletec.services.impl;

import com.melletec.model.events.EntityEvent;

import java.util.List;

public interface EntityEventNotificationEngine {
    public void eventsCleared(List<EntityEvent> removedEvents);
    public List<EntityEvent> eventsCreated(List<EntityEvent> createdEvents);
}
