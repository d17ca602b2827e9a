/*
 * Delivers entity events to "queue/EntityEvent", either batched per transaction or immediately.
 * The first emitEvent call in a transaction stores a new batch in the Datastore transaction
 * context under a fixed key and registers one after-transaction operation holding that batch;
 * later calls in the same transaction find it and only append. emitEventNow bypasses the batch and
 * sends a single notification at once.
 */
package com.melletec.domain.logic;

import com.melletec.model.ManagedEntity;
import com.melletec.model.events.EntityEvent;
import com.melletec.persistence.Datastore;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.impl.EntityEventNotification;
import com.melletec.services.impl.EntityEventNotificationBatch;

import org.apache.log4j.Logger;

public class EntityEventFacade {

    private static final String ENTITY_EVENT_BATCH_KEY = "entityEventBatch";
    private static final Logger log = Logger.getLogger(EntityEventFacade.class);

    /**
     * Asynchronously fires new entity event. It collects all entity events in
     * single thread transaction into batch and sends this batch in after
     * transaction commit operation.
     */
    public static void emitEvent(EntityEvent event) {
        emitEvent(event, null);
    }

    public static void emitEvent(EntityEvent event, Runnable prepareRunnable) {
        // A null result means this is the first event emitted in the current transaction.
        EntityEventNotificationBatch eventBatch = (EntityEventNotificationBatch) Datastore.getFromTransactionContext(ENTITY_EVENT_BATCH_KEY);
        if (eventBatch == null) {
            eventBatch = new EntityEventNotificationBatch();
            // Storing the batch in the context before any further call ensures later events in
            // this transaction reuse it, so the batch is sent once per transaction.
            Datastore.addToTransactionContext(ENTITY_EVENT_BATCH_KEY, eventBatch);
            Datastore.addOperationAfterTransaction(new EntityEventBatchSendOperation(eventBatch));
        }
        // Events appended after the send operation was registered are still delivered, because the
        // operation holds a reference to this same batch.
        eventBatch.addEntityEventNotification(event, prepareRunnable);
        log.debug("EventBatch size: " + eventBatch.getSize());
    }

    public static void emitEventNow(ManagedEntity entity, EntityEvent event) {
        PlatformFactory.getApplicationLayerPlatform().getMessaging().send("queue/EntityEvent", new EntityEventNotification(entity.getId(), event));
    }

    private static class EntityEventBatchSendOperation implements Runnable {

        private EntityEventNotificationBatch batch;

        public EntityEventBatchSendOperation(EntityEventNotificationBatch batch) {
            this.batch = batch;
        }

        @Override
        public void run() {
            // prepare is called on the batch when the operation runs after the transaction, just
            // before the whole batch is sent as one message.
            batch.prepare();
            PlatformFactory.getApplicationLayerPlatform().getMessaging().send("queue/EntityEvent", batch);
        }
    }
}
