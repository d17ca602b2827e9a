/*
 * Decides whether one entity event passes the filter.
 */
package com.melletec.services.impl;

import com.melletec.model.events.EntityEvent;

public interface EntityEventFilter {
    public boolean accept(EntityEvent entityEvent);
}
