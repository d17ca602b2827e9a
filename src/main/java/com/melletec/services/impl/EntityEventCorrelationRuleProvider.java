/*
 * Chooses entity events with accept and builds a filter for each accepted event.
 */
package com.melletec.services.impl;

import com.melletec.model.events.EntityEvent;

public interface EntityEventCorrelationRuleProvider {
    public boolean accept(EntityEvent event);
    public EntityEventFilter getEntityEventFilter(EntityEvent event);
}
