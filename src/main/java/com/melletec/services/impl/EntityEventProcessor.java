/*
 * Declares the entity event processor's queue and JNDI names, an immediate per-entity sync call,
 * and accessors for the worker thread count.
 */
package com.melletec.services.impl;

import com.melletec.model.ManagedEntity;

public interface EntityEventProcessor {
    public static final String ENTITY_EVENT_QUEUE = "queue/EntityEvent";

    public static final String JNDI_NAME = "melletec/EntityEventProcessor";

    void synchronizeNow(ManagedEntity entity);

    int getProcessorThreads();

    void setProcessorThreads(int processorThreads);
}
