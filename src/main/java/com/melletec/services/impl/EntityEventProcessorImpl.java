/*
 * Turns entity event messages from a JMS queue into stored events on managed entities. The queue
 * listener sorts each incoming group by event time and appends it to a per-entity list in the
 * shared pending map. A fixed pool of workers loops over that map. Each worker takes an entity
 * whose named lock it can get, processes up to processBatchSize events from the head of that
 * entity's list, then removes them. Processing passes events through the notification engine,
 * clears older events they correlate with, saves the entity and tells a class-specific state
 * manager. The constructor must run first, then start() before stop().
 */
package com.melletec.services.impl;

import com.melletec.domain.logic.NmsSystemLocator;
import com.melletec.domain.logic.SystemEntityEvents;
import com.melletec.domain.logic.TopologyServiceHelper;
import com.melletec.mediation.snmp.SNMPTrapAgentEvent;
import com.melletec.model.Equipment;
import com.melletec.model.ManagedEntity;
import com.melletec.model.ManagedEntityBase;
import com.melletec.model.NmsSystem;
import com.melletec.model.events.EntityEvent;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.platform.PlatformFactory;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.util.ExecutorUtils;
import com.melletec.util.NamedThreadFactory;
import com.melletec.util.PlatformConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;

public class EntityEventProcessorImpl implements EntityEventProcessor {
    private static final Logger log = Logger.getLogger(EntityEventProcessorImpl.class);
    /**
     * Order matters here: getCorrelationFilter uses the first provider that accepts an event, so
     * providers keep the order in which configure reads the extension elements.
     */
    private ArrayList<EntityEventCorrelationRuleProvider> correlators;
    private NullFilter nullFilter;
    private EntityEventNotificationEngine notificationEngine;
    private EntityEventQueueListener listener;
    private ExecutorService executor;
    /**
     * These are running totals used only for the average-time debug log, and only batches with a
     * non-negative count are added to them.
     */
    private long eventsProcessedCount = 0;
    private long totalEventProcessingTime = 0;

    private NullStateManager nullStateManager;
    private EquipmentStateManagerImpl equipmentStateManager;
    private NmsSystemStateManager nmsSystemStateManager;

    /**
     * This value is read only in start(), so a new value takes effect only if it is set before
     * start() is called.
     */
    private int processorThreads = 5;
    private int processBatchSize = 10;
    /**
     * Maps an entity id to its queued events. The map's monitor guards the map itself and is the
     * object workers wait on, and each list's own monitor guards its contents. Both monitors are
     * always taken in that order. The map is created in start() and set to null in stop().
     */
    private HashMap<Long, List<EntityEvent>> pending;
    private boolean shouldStop = false;

    public EntityEventProcessorImpl() {
        correlators = new ArrayList<>();
        this.nullFilter = new NullFilter();

        try {
            // If no class is configured, the NullNotificationEngine is used, which only logs the
            // events. Any failure to instantiate the engine is rethrown unchecked, so the
            // constructor fails.
            Class notificationEngineClass = PlatformConfiguration.instance().getEntityEventNotificationEngineImpl();
            if (notificationEngineClass == null)
                notificationEngine = new NullNotificationEngine();
            else
                notificationEngine = (EntityEventNotificationEngine) notificationEngineClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        configure();

        // The queue is created here, but no listener is attached until start(), so messages are
        // not consumed before then.
        PlatformFactory.getApplicationLayerPlatform().getMessaging().createQueue(ENTITY_EVENT_QUEUE);

        equipmentStateManager = new EquipmentStateManagerImpl();
        nmsSystemStateManager = new NmsSystemStateManager();

        nullStateManager = new NullStateManager();
    }

    public void start() {

        // The map is replaced with a new one on every start, so events still pending from an
        // earlier run are not carried over.
        pending = new HashMap<>();
        shouldStop = false;

        executor = Executors.newFixedThreadPool(processorThreads, new NamedThreadFactory("EntityEventProcessor"));
        // Each task runs the worker loop until shouldStop is set, so the pool size is also the
        // maximum number of entities processed at once.
        for (int i = 0; i < processorThreads; i++) {
            executor.execute(new Runnable() {
                public void run() {
                    processPendingEvents();
                }
            });
        }
        // The listener is registered only after the pending map and the workers exist, so
        // onMessage always has a map to append to.
        PlatformFactory.getApplicationLayerPlatform().getMessaging().setQueueListener(ENTITY_EVENT_QUEUE, listener = new EntityEventQueueListener());

        equipmentStateManager.start();

        // The NMS system lookup runs inside RunnableDatastoreDecorator, the same wrapper the
        // workers put around their Datastore work.
        new RunnableDatastoreDecorator(new Runnable() {
			public void run() {
				NmsSystemLocator.findNmsSystem();
			}
		}).run();
    }

    public void stop() {
        // The stop flag is checked at the top of each worker loop. The notify wakes one worker
        // that is blocked in pending.wait() so that it can see the flag.
        shouldStop = true;
        synchronized (pending) {
            pending.notify();
        }

        equipmentStateManager.stop();

        // The listener is removed before the pool shuts down and before pending is set to null, so
        // no new events are appended during teardown.
        PlatformFactory.getApplicationLayerPlatform().getMessaging().removeQueueListener(listener);
        ExecutorUtils.shutdownAndWait("EntityEventProcessor - workers", executor);

        pending = null;
        executor = null;

    }

    /**
     * Creates one provider from the providerClass attribute of each configuration element, in
     * registry order. If the extension point is not defined, construction fails.
     */
    private void configure() {
        IExtensionRegistry registry = ExtensionRegistryFactory.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint("com.melletec.correlationRuleProvider");

        if (extensionPoint == null) {
            throw new RuntimeException("Extension point: com.melletec.correlationRuleProvider not defined");
        }

        IConfigurationElement[] elements = extensionPoint.getConfigurationElements();
        EntityEventCorrelationRuleProvider provider;
        for (IConfigurationElement element : elements) {
            provider = (EntityEventCorrelationRuleProvider) element.createExecutableExtension("providerClass");
            log.info("Registered: [" + provider.getClass() + "]");
            correlators.add(provider);
        }
    }

    public int getProcessorThreads() {
        return processorThreads;
    }

    public void setProcessorThreads(int processorThreads) {
        this.processorThreads = processorThreads;
    }

    /**
     * Returns the filter from the first provider whose accept is true. If no provider accepts the
     * event, or the chosen one returns null, NullFilter is used. In that case only events with the
     * same object and the same event class get cleared.
     */
    private EntityEventFilter getCorrelationFilter(EntityEvent event) {
        EntityEventFilter ret = null;
        for (EntityEventCorrelationRuleProvider correlator : correlators) {
            if (correlator.accept(event)) {
                ret = correlator.getEntityEventFilter(event);
                break;
            }
        }
        if (ret == null)
            ret = nullFilter;
        return ret;
    }


    /**
     * A single notification is wrapped in a one-element list so that it goes through the same
     * sort-and-append path as a batch.
     */
    private void addToPending(EntityEventNotification notification) {
        ArrayList<EntityEvent> events = new ArrayList<>(1);
        events.add(notification.getEntityEvent());
        addToPending(notification.getManagedEntityId(), events);
    }

    private void addToPending(EntityEventNotificationBatch batch) {
        Map<Long, List<EntityEvent>> eventMap = batch.getEventsGroupedByManagedEntityId();
        for (Long managedEntityId : eventMap.keySet()) {
            addToPending(managedEntityId, eventMap.get(managedEntityId));
        }
    }

    /**
     * Only the incoming list is sorted, and it is sorted in place; events already queued are not
     * reordered. For example, a queue of [t=5] plus an incoming [t=9, t=3] becomes [5, 3, 9]. The
     * notify wakes one waiting worker.
     */
    private void addToPending(long managedEntityId, List<EntityEvent> events) {
        Collections.sort(events, entityEventTimeComparator);
        List<EntityEvent> pendingEvents = null;

        synchronized (pending) {
            pendingEvents = pending.get(managedEntityId);
            if (pendingEvents == null) {
                pendingEvents = new LinkedList<>();
                pending.put(managedEntityId, pendingEvents);
            }

            synchronized (pendingEvents) {
                pendingEvents.addAll(events);
            }

            pending.notify();
        }
    }

    /**
     * Worker loop. While holding the map monitor, the worker scans the entity ids and keeps the
     * first one whose lock tryLock acquires, skipping entities held by other workers. This gives
     * each entity only one worker at a time, so its events are handled in queue order.
     */
    private void processPendingEvents() {
        while (!shouldStop) {
            boolean hasProcessed = false;

            Lock managedEntityLock = null;
            long managedEntityId = -1;

            synchronized (pending) {
                for (Long id : pending.keySet()) {
                    managedEntityLock = getManagedEntityLock(id);
                    if (managedEntityLock.tryLock()) {
                        managedEntityId = id;
                        hasProcessed = true;
                        break;
                    }
                }
            }

            // This branch runs only when a lock was acquired. That lock is the one released in the
            // finally block.
            if (hasProcessed) {
                final long finalManagedEntityId = managedEntityId;
                try {
                    long startTime = System.currentTimeMillis();
                    final AtomicInteger processedCount = new AtomicInteger(0);
                    // The batch step reports the number of events it took from the head of the
                    // list through processedCount. It reports -1 if the entity no longer exists.
                    new RunnableDatastoreDecorator(new Runnable() {
				        public void run() {
							processPendingEvents(finalManagedEntityId, processedCount);
				        }
				        }).run();

                    List<EntityEvent> pendingEvents;
                    synchronized (pending) {
                        pendingEvents = pending.get(finalManagedEntityId);
                    }
                    synchronized (pendingEvents) {
                        log.debug("Pending [" + finalManagedEntityId + " : " + pendingEvents.size() + ", " + processedCount.get() + "]");
                        // -1 means the entity no longer exists, so all its pending events are dropped
                        if (processedCount.get() == -1) {
                            pendingEvents.clear();
                        } else {
                            // Exactly processedCount events are removed from the head, and events
                            // appended by the listener during processing stay queued. For example,
                            // with 12 queued and a batch size of 10, 10 are removed and 2 remain
                            // for the next pass.
                            for (int i = 0; i < processedCount.get(); i++) {
                                pendingEvents.remove(0);
                            }
                        }
                        log.debug("Pending [" + finalManagedEntityId + " : " + pendingEvents.size() + "]");
                    }

                    // The emptiness check and the removal both run under the map monitor.
                    // addToPending appends under the same monitor, so an event cannot be appended
                    // to a list that is just being dropped.
                    synchronized (pending) {
                        synchronized (pendingEvents) {
                            if (pendingEvents.isEmpty()) {
                                log.debug("Removing event queue [" + finalManagedEntityId + "]");
                                pending.remove(finalManagedEntityId);
                            }
                        }
                    }

                    if (processedCount.get() != -1) {
                        eventsProcessedCount += processedCount.get();
                        totalEventProcessingTime += (System.currentTimeMillis() - startTime);
                        log.debug("Avg.Proc: " + (eventsProcessedCount == 0 ? 0 : (totalEventProcessingTime / eventsProcessedCount)) + " millis");
                    }

                } catch (Throwable t) {
                    log.error(t, t);
                } finally {
                    managedEntityLock.unlock();
                }
            } else {
                log.debug("Nothing to process. Waiting.");
                // The wait has no timeout. A worker that found nothing it could lock, including
                // when every queued entity is held by another worker, sleeps until addToPending or
                // stop() calls notify.
                synchronized (pending) {
                    try {
                        pending.wait();
                    } catch (InterruptedException e) {
                        log.debug(e, e);
                    }
                }
            }
        }
    }

    /**
     * Processes one batch for an entity: load the entity, copy up to processBatchSize events from
     * the head, attach the entity to them, run them through the notification engine, clear
     * correlated events, save, then notify the state manager and the topology helper.
     */
    private void processPendingEvents(long managedEntityId, AtomicInteger processedCount) {
        List<EntityEvent> pendingEvents;
        synchronized (pending) {
            pendingEvents = pending.get(managedEntityId);
        }
        ManagedEntity entity = (ManagedEntity) Datastore.session().get(ManagedEntityBase.class, managedEntityId);

        if (entity == null) {
            log.debug("No ManagedEntity found: " + managedEntityId);
            processedCount.set(-1);
            return;
        }

        ArrayList<EntityEvent> events = new ArrayList<>();
        synchronized (pendingEvents) {
            // Events are copied here, not removed. The caller removes them only after this method
            // returns normally.
            for (int i = 0; i < processBatchSize && i < pendingEvents.size(); i++) {
                events.add(pendingEvents.get(i));
            }
        }

        // The count is set before any processing, so a batch that fails later is still counted
        // here. That count is only applied if this method returns normally.
        processedCount.set(events.size());

        if (events.isEmpty())
            return;

        for (EntityEvent event : events) {
            event.setEntity((com.melletec.model.ManagedEntityBase) entity);
        }

        // Only the events returned by the engine are stored on the entity. The state manager below
        // still receives the original batch.
        List<EntityEvent> eventsAfterNotification = notificationEngine.eventsCreated(events);
        ArrayList<EntityEvent> clearedEvents = new ArrayList<>();

        for (EntityEvent event : eventsAfterNotification) {
            EntityEventFilter correlationFilter = getCorrelationFilter(event);
            // A candidate matches only if it has the same managed object id as the new event, with
            // two nulls counting as equal. It must then either share the event class or be
            // accepted by the correlation filter. For example, a new event for object A clears an
            // older event for A with the same class, but never one for B.
            EntityEventFilter filt = new EntityEventFilter() {
                public boolean accept(EntityEvent candidate) {
                    if (event.getManagedObjectId() == null) {
                        if (candidate.getManagedObjectId() != null)
                            return false;
                    } else if (!event.getManagedObjectId().equals(candidate.getManagedObjectId()))
                        return false;

                    if (event.getEventClass() == candidate.getEventClass())
                        return true;

                    return correlationFilter.accept(candidate);
                }
            };

            // Cleared events are collected across the whole batch and reported in a single
            // eventsCleared call after the entity has been saved.
            clearedEvents.addAll(entity.clearEvents(event, filt));
            entity.addEvent(event);
        }

        Datastore.session().saveOrUpdate(entity);

        if (!clearedEvents.isEmpty())
            notificationEngine.eventsCleared(clearedEvents);

        // The state manager is chosen from the runtime class of the loaded entity.
        dispatch(entity.getClass()).entityEventsProcessed(entity, events);
        TopologyServiceHelper.topologyChanged(entity);
    }

    /**
     * The lock is fetched from LockManagerLocator by a name built from the entity id. For example,
     * id 42 gives "ManagedEntity#42#eventLock".
     */
    private Lock getManagedEntityLock(long managedEntityId) {
        return LockManagerLocator.locate().getLock("ManagedEntity#" + managedEntityId + "#eventLock");
    }

    /**
     * This method is synchronized on the processor instance. It loads the entity by id and hands
     * it to its class's state manager. It does nothing if the entity is not found.
     */
    private synchronized void createEntityState(long entityId) {
        ManagedEntity entity = (ManagedEntity) Datastore.session().get(ManagedEntityBase.class, entityId);
        if (entity == null) // yikes, already removed?
            return;

        dispatch(entity.getClass()).compatibleManagedEntityCreated(entity);
    }

    private synchronized void removeEntityState(long entityId) {
    }

    /**
     * Rejects every candidate, so correlation adds nothing beyond the same-object, same-class
     * match.
     */
    private static class NullFilter implements EntityEventFilter {
        public boolean accept(EntityEvent candidate) {
            return false;
        }
    }

    /**
     * Only batches and single notifications are queued, with the batch type checked first. Any
     * other payload is logged and ignored. A JMSException is logged at debug level, and that
     * message's events are not queued.
     */
    private class EntityEventQueueListener implements MessageListener {

        public void onMessage(Message msg) {
            try {
                ObjectMessage objMsg = (ObjectMessage) msg;
                Serializable payload = objMsg.getObject();
                log.debug("onMessage: " + payload.getClass().getName());

                if (payload instanceof EntityEventNotificationBatch)
                    addToPending((EntityEventNotificationBatch) payload);
                else if (payload instanceof EntityEventNotification)
                    addToPending((EntityEventNotification) payload);
            } catch (JMSException jmse) {
                log.debug("", jmse);
            }
        }

    }

    /**
     * Equipment is checked before NmsSystem, so a class that is both is routed to the equipment
     * manager. Every other class gets the no-op manager.
     */
    private ManagedEntityStateManager dispatch(Class<? extends ManagedEntity> entityClass) {
        if (Equipment.class.isAssignableFrom(entityClass))
            return equipmentStateManager;
        else if (NmsSystem.class.isAssignableFrom(entityClass))
            return nmsSystemStateManager;
        else
            return nullStateManager;
    }

    /**
     * Logs each event with its entity id and its event class in hex. It returns the same list, so
     * every event is stored and none is dropped.
     */
    private static class NullNotificationEngine implements EntityEventNotificationEngine {

        public void eventsCleared(List<EntityEvent> events) {
            for (EntityEvent event : events) {
                log.debug("Event CLEARED: [" + event.getEntity().getId() + " : 0x" + Integer.toHexString(event.getEventClass()) + "]");
            }
        }

        public List<EntityEvent> eventsCreated(List<EntityEvent> events) {
            for (EntityEvent event : events) {
                log.debug("Event CREATED: [" + event.getEntity().getId() + " : 0x" + Integer.toHexString(event.getEventClass()) + "]");
            }

            return events;
        }
    }

    private class NullStateManager implements ManagedEntityStateManager {

        public void compatibleManagedEntityCreated(ManagedEntity entity) {
        }

        public void compatibleManagedEntityRemoved(long entityId) {

        }

        public void entityEventsProcessed(ManagedEntity entity,
                                          List<EntityEvent> events) {

        }

        public void initializeManagedEntityState(ManagedEntity entity,
                                                 ManagedEntityCachedState entityState) {

        }
    }

    /**
     * Only entityEventsProcessed acts here. It reads each event's cause as an SNMP trap, builds a
     * SystemTrap data object from it, and uses that object's entity id for the two event classes
     * below. Other classes are ignored.
     */
    private class NmsSystemStateManager implements ManagedEntityStateManager {

        public void compatibleManagedEntityCreated(ManagedEntity entity) {


        }

        public void compatibleManagedEntityRemoved(long entityId) {

        }

        public void entityEventsProcessed(ManagedEntity entity,
                                          List<EntityEvent> events) {
            for (EntityEvent event : events) {
                SNMPTrapAgentEvent trap = (SNMPTrapAgentEvent) event.getEventCause();
                SystemEntityEvents.SystemTrap sysTrap = trap.createDataObject(SystemEntityEvents.SystemTrap.class);

                // system trap event classes for managed entity creation and removal
                switch (event.getEventClass()) {
                    case 1048577:
                        createEntityState(sysTrap.getManagedEntityId());
                        break;

                    case 1048578:
                        removeEntityState(sysTrap.getManagedEntityId());
                        break;
                }
            }
        }

        public void initializeManagedEntityState(ManagedEntity entity,
                                                 ManagedEntityCachedState state) {

        }

    }

    /**
     * Only Equipment entities are forwarded to the equipment state manager; other types are just
     * logged.
     */
    public void synchronizeNow(ManagedEntity entity) {
        log.debug("synchronizeNow [" + entity + "]");
        if (entity instanceof Equipment)
            equipmentStateManager.syncNow((Equipment) entity);
    }

    private static EntityEventTimeComparator entityEventTimeComparator = new EntityEventTimeComparator();

    private static class EntityEventTimeComparator implements Comparator<EntityEvent> {

        /**
         * Sorts events in ascending event-time order. Explicit comparisons are used because
         * subtracting two long times and casting to int could overflow and flip the sign.
         */
        public int compare(EntityEvent o1, EntityEvent o2) {
            long o1t = o1.getEventTime();
            long o2t = o2.getEventTime();

            if (o1t < o2t)
                return -1;
            else if (o1t > o2t)
                return 1;
            else
                return 0;
        }

    }

    public int getProcessBatchSize() {
        return processBatchSize;
    }

    /**
     * The batch size must be positive. With zero, a worker would take no events, remove nothing
     * and leave the queue unchanged.
     */
    public void setProcessBatchSize(int processBatchSize) {
        if (processBatchSize <= 0)
            throw new IllegalArgumentException("Invalid processBatchSize[" + processBatchSize + "]");

        this.processBatchSize = processBatchSize;
    }


}
