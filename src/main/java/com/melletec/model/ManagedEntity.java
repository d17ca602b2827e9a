/*
 * Contract for named, stateful entities that carry an alarm state and a list of events, which can
 * be added, cleared singly or cleared in bulk through a filter.
 */
package com.melletec.model;

import com.melletec.model.events.EntityEvent;
import com.melletec.services.impl.EntityEventFilter;

import java.io.Serializable;
import java.util.List;

public interface ManagedEntity extends Serializable,Identifiable,AlarmState {

    public String getName();

    public void setName(String name);

    public int getState();

    public void setState(int state);

    public List<EntityEvent> clearEvents(EntityEvent clearBy, EntityEventFilter filter);

    public void clearEvent(EntityEvent event);

    public void addEvent(EntityEvent event);

}
