/*
 * Keeps equipment state current by queuing pollable equipment for synchronization and running
 * their synchronization strategies on worker threads. IDs enter the shared synchQueue immediately
 * through syncNow, which runs on creation and on a matching entity event. They also enter
 * periodically from one PollingRunnable per polling level, which reloads all PollableEquipment and
 * queues those whose state maps to that level. SynchronizationWorkers take the IDs, reload and
 * license-check the equipment inside a datastore decorator, then run its strategy under a
 * per-equipment lock. Polling begins once the platform is up, and stop shuts down the schedulers
 * before the workers.
 */
package com.melletec.services.impl;

import com.melletec.ddi.DDInterface;
import com.melletec.ddi.DDRegistry;
import com.melletec.domain.logic.Helpers;
import com.melletec.domain.logic.LicenseHelper;
import com.melletec.model.Equipment;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.model.ManagedEntity;
import com.melletec.model.ObjectID;
import com.melletec.model.PollableEquipment;
import com.melletec.model.events.EntityEvent;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.EquipmentLifecycleEvent;
import com.melletec.util.DatastoreOperationUtil;
import com.melletec.util.ExecutorUtils;
import com.melletec.util.NamedThreadFactory;
import com.melletec.util.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import javax.jms.Message;
import javax.jms.MessageListener;

import org.apache.log4j.Logger;
import org.hibernate.Query;

/**
 * Implementation of the EquipmentStateManager interface which does polling.
 * Equipment can be synchronized from elsewhere through the
 * {@link #syncNow(Equipment) syncNow} method.
 * <p/>
 * This API has the following threads:
 * 1) The PollingRunnable schedules Equipment which needs remote polling.
 * When referencing the PollingRunnable with a level parameter, it means
 * the Equipment which will be synced must have the getPollingLevel()
 * return with the same value. The number of PollingRunnable that the system
 * will have is determined by POLLING_LEVELS constant.
 * 2) The SynchronizationWorker takes an Equipment to sync from the
 * synchQueue and executes its SynchronizationStrategy.
 * <p/>
 * The level 0 is intended for Equipment which should be polled often.
 */
public class EquipmentStateManagerImpl implements ManagedEntityStateManager
{
    private static final Logger log = Logger.getLogger(EquipmentStateManagerImpl.class);

    /**
     * Number of polling levels
     */
    private static final int POLLING_LEVELS = 2;

    /**
     * Polling session id for equipment whose operational status gets updated
     * with high frequency.
     */
    private static final int DEFAULT_POLLING_SESSION = 0;

    /**
     * Should not poll
     */
    private static boolean pollingDisabled = "true".equals(
            System.getProperty("com.melletec.noPolling", "false"));

    /**
     * Executor for each of the POLLING_LEVELS
     */
    private ScheduledExecutorService pollingSchedulers[];

    /**
     * Executor running the synchronization workers
     */
    private ExecutorService pollingWorkers;

    /**
     * FIFO of equipment awaiting synchronization, keyed by class name and id. scheduleSync keeps
     * it free of duplicates under the queue's own monitor, and start replaces it on every call.
     */
    private LinkedBlockingQueue<ObjectID> synchQueue;

    /**
     * Workers test this flag only before each take, so it takes effect between items.
     */
    private boolean shouldStop = false;

    /**
     * Becomes true on the first message on "topic/Platform" and stays true across restarts; it
     * decides whether start initializes polling at once or defers it.
     */
    private boolean systemUp = false;

    public EquipmentStateManagerImpl()
    {
        create();
    }

    public void create()
    {
        PlatformFactory.getApplicationLayerPlatform().getMessaging().
                createTopic("topic/EquipmentState");
    }

    public void destroy()
    {
        PlatformFactory.getApplicationLayerPlatform().getMessaging().
                destroyTopic("topic/EquipmentState");
    }

    public void start()
    {
        // A fresh queue on every start discards any IDs left over from a previous run; syncNow
        // must not be called before the first start, since the queue does not exist until then.
        synchQueue = new LinkedBlockingQueue<ObjectID>();

        shouldStop = false;
        if (systemUp)
        {
            initializePolling();
        } else
        {
            // Until the platform is up, polling is deferred: this listener initializes it on the
            // first message of any content, and the systemUp check ignores later messages.
            PlatformFactory.getApplicationLayerPlatform().getMessaging().
                    addTopicListener(
                            "topic/Platform",
                            new MessageListener()
                            {
                                public void onMessage(Message msg)
                                {
                                    if (!systemUp)
                                    {
                                        systemUp = true;
                                        initializePolling();
                                    }
                                }
                            });
        }
    }

    private void initializePolling()
    {
        pollingSchedulers = new ScheduledExecutorService[POLLING_LEVELS];
        pollingWorkers = Executors.newCachedThreadPool(
                new NamedThreadFactory("PollingWorkers"));

        for (int i = 0; i < POLLING_LEVELS; i++)
        {
            pollingSchedulers[i] = Executors.newScheduledThreadPool(1,
                    new NamedThreadFactory(getClass().getName() + ".level-" + i));
            // For each level, the inner loop submits getPollingServiceMaximumThreads workers, so
            // with POLLING_LEVELS 2 and a setting of 5 the cached pool runs 10 workers that all
            // take from one queue.
            for (int j = 0; j < Settings.instance().getPollingServiceMaximumThreads(); j++)
            {
                pollingWorkers.execute(new SynchronizationWorker());
            }

            // Starts immediately (initial delay 0); level 0 repeats at the reachable
            // synchronization period and every other level at the unreachable period, both in
            // milliseconds.
            pollingSchedulers[i].scheduleAtFixedRate(
                    new PollingRunnable(i), 0, i == 0 ?
                    Settings.instance().getPollingServiceReachableSynchronizationPeriod() :
                    Settings.instance().getPollingServiceUnreachableSynchronizationPeriod(),
                    TimeUnit.MILLISECONDS);
        }
    }

    public void stop()
    {
        shutdownPolling();
    }

    private void shutdownPolling()
    {
        // polling is only set up once the platform is up
        if (pollingSchedulers != null)
        {
            // Schedulers are shut down first, so no PollingRunnable adds IDs while the workers are
            // being stopped.
            for (int i = 0; i < POLLING_LEVELS; i++)
            {
                ExecutorUtils.shutdownAndWait(
                        "PollingScheduler-level-" + i,
                        pollingSchedulers[i]);
            }
            // Set after the schedulers have stopped and before waiting on the workers, so each
            // worker leaves its loop after its current item.
            shouldStop = true;
            ExecutorUtils.shutdownAndWait("PollingWorkers", pollingWorkers);
        }
    }

    /**
     * Called with equipment whose entity events were processed.
     *
     * @param entity The updated equipment.
     * @param events The processed events.
     */
    public void entityEventsProcessed(ManagedEntity entity, List<EntityEvent> events)
    {
        Equipment eq = (Equipment) entity;

        for (EntityEvent event : events)
        {
            // Compares against a fixed event-class code. The loop stops at the first match, so a
            // list with three matching events queues the equipment only once.
            if (1048591 == event.getEventClass())
            {
                // matching event was posted - sync now
                syncNow(eq);
                // only need to receive one matching event per equipment
                break;
            }
        }
    }

    public void compatibleManagedEntityCreated(ManagedEntity entity)
    {
        // sync to obtain the operational state
        syncNow((Equipment) entity);
    }

    /**
     * A queued ID whose equipment has been removed is skipped later, when a worker fails to load
     * it.
     */
    public void compatibleManagedEntityRemoved(long managedEntityId)
    {
    }

    /**
     * Maps state to a PollingRunnable level: OPERATIONAL_DOWN and OPERATIONAL_UP give
     * DEFAULT_POLLING_SESSION (0), and every other state gives 1.
     */
    private int getPollingLevel(Equipment eq)
    {
        int state = eq.getState();
        if (state != EquipmentStateEnum.OPERATIONAL_DOWN && state != EquipmentStateEnum.OPERATIONAL_UP)
        {
            // other states go to the less frequent level
            return 1;
        } else
        {
            // states 0 and 1 are polled on the frequent level
            return DEFAULT_POLLING_SESSION;
        }
    }

    /**
     * When polling is disabled or the equipment is not PollableEquipment, scheduleSync queues
     * nothing and this call only logs the queue length.
     */
    public void syncNow(Equipment equipment)
    {
        scheduleSync(equipment);
        synchronized (synchQueue)
        {
            log.debug(synchQueue.size() + " equipment scheduled for synch");
        }
    }

    private void scheduleSync(Equipment equipment)
    {
        if (!pollingDisabled && equipment instanceof PollableEquipment)
        {
            synchronized (synchQueue)
            {
                // The key carries the concrete class name so the worker can load the entity by
                // that name; duplicate detection relies on ObjectID.equals.
                ObjectID equipmentId = new ObjectID(equipment.getClass().getName(), Long.valueOf(equipment.getId()));
                // The contains check and the put run inside one synchronized block, so two
                // concurrent callers cannot both add the same ID; contains scans the whole queue.
                if (!synchQueue.contains(equipmentId))
                {
                    try
                    {
                        // The queue is unbounded, so put does not wait for space; if the thread is
                        // interrupted, the ID is dropped after a debug log.
                        synchQueue.put(equipmentId);
                    } catch (InterruptedException e)
                    {
                        log.debug("", e);
                    }
                }
            }
        }
    }

    /**
     * The three publish helpers pass the event for "topic/EquipmentState" to
     * Datastore.addOperationAfterTransaction rather than publishing it directly.
     */
    private void publishEquipmentState(long equipmentId, int state)
    {
        Datastore.addOperationAfterTransaction(
                DatastoreOperationUtil.publishMessageOperation(
                        "topic/EquipmentState",
                        EquipmentLifecycleEvent.equipmentStateChanged(equipmentId, state)));
    }

    private void publishEquipmentCreate(long equipmentId)
    {
        Datastore.addOperationAfterTransaction(
                DatastoreOperationUtil.publishMessageOperation(
                        "topic/EquipmentState",
                        EquipmentLifecycleEvent.equipmentAddedEvent(equipmentId)));
    }

    private void publishEquipmentRemove(long equipmentId)
    {
        Datastore.addOperationAfterTransaction(
                DatastoreOperationUtil.publishMessageOperation(
                        "topic/EquipmentState",
                        EquipmentLifecycleEvent.equipmentRemovedEvent(equipmentId)));
    }

    /**
     * Worker thread which takes equipment from the synchQueue and
     * synchronizes its state, in order of arrival.
     */
    private class SynchronizationWorker implements Runnable
    {
        /**
         * Per-worker slot that passes the loaded equipment from the datastore runnable to
         * attemptToSynchronize; a null value means skip.
         */
        private Equipment targetEquipment = null;

        public void run()
        {
            while (!shouldStop)
            {
                try
                {
                    // Blocks until an ID is available.
                    final ObjectID equipmentOID = synchQueue.take();
                    final Long equipmentId = (Long)equipmentOID.getIdentifier();
                    // Only the load and the license check run inside RunnableDatastoreDecorator;
                    // the locking and the strategy call happen after loader.run returns.
                    RunnableDatastoreDecorator loader = new RunnableDatastoreDecorator(
                            new Runnable()
                            {
                                public void run()
                                {
                                    targetEquipment =
                                            (Equipment) Datastore.session().
                                                    get(equipmentOID.getClassName(), new Long(equipmentId));
                                    // A null result from get means no row exists for that class
                                    // name and id.
                                    if (targetEquipment == null) // deleted?
                                    {
                                        log.debug("Equipment was deleted: " + equipmentId);
                                        return;
                                    }
                                    if (!LicenseHelper.isLicensed(targetEquipment))
                                    {
                                        log.debug("Equipment is unlicensed: " + equipmentId);
                                        // Cleared so that attemptToSynchronize skips unlicensed
                                        // equipment.
                                        targetEquipment = null;
                                        return;
                                    }
                                }
                            }
                    );
                    loader.run();
                    attemptToSynchronize();
                }
                catch (Throwable t)
                {
                    // Any failure, including an interrupt during take, is logged, and the loop
                    // continues while shouldStop is false.
                    log.debug("", t);
                }
            }
        }

        private void attemptToSynchronize()
        {
            if (null == targetEquipment) return;

            final long equipmentId = targetEquipment.getId();
            // The lock is obtained from LockManagerLocator under a key derived from the equipment
            // id, so it is shared with any other code using the same key.
            Lock syncLock = LockManagerLocator.locate().
                    getLock(Equipment.getSynchronizationLockKey(equipmentId));

            try
            {
                // Waits at most 500 ms. If another holder keeps the lock, this sync is skipped and
                // the ID is not re-queued.
                if (syncLock.tryLock(500L, TimeUnit.MILLISECONDS))
                {
                    log.debug("Executing sync: " + equipmentId);
                    try
                    {
                        DDInterface ddi = DDRegistry.getInstance().
                                       getDDInterfaceByEquipmentClass(
                                               targetEquipment.getClass().getName());
                                // A missing DDInterface throws inside the try, so it is logged
                                // below and the lock is still released in finally.
                                if (ddi == null)
                                    throw new RuntimeException(
                                            "Can't determine DDInterface for equipment type: "
                                            + targetEquipment.getClass().getName());
                        ddi.getSynchronizationStrategy(targetEquipment, Helpers.getDDCallback()).
                                synchronizeState();
                    }
                    catch (Throwable t)
                    {
                        log.debug(t, t);
                    }
                    finally
                    {
                        syncLock.unlock();
                    }
                } else
                {
                    log.debug("Already running: " + equipmentId);
                }
            }
            catch (InterruptedException e)
            {
                log.debug("Interrupted while waiting for lock: " + equipmentId);
            }
        }
    }

    /**
     * Obtain all PollableEquipment.
     *
     * @return A List of Equipment objects.
     */
    private List<Equipment> getPollableEquipmentIds()
    {


        // HQL query over the PollableEquipment class name that returns whole Equipment entities
        // rather than ids; it needs an open datastore session, supplied here by the decorator in
        // PollingRunnable.
        Query q = Datastore.session().createQuery(" from " + PollableEquipment.class.getName());
        List<Equipment> ret = q.list();
        return ret;
    }

    /**
     * Runnable which periodically populates the synchQueue with PollableEquipment.
     * Equipment are only added if they have the polling level equal with the
     * level parameter in this class
     */
    private class PollingRunnable implements Runnable
    {
        /**
         * The level this runnable schedules, compared with getPollingLevel for each equipment.
         */
        private int level;

        public PollingRunnable(int level)
        {
            this.level = level;
        }

        public void run()
        {
            log.debug("PollingRunnable.run() - level " + level);

            // Declared final so the inner runnable can fill it; the list is read after loader.run
            // returns.
            final List<Equipment> equipment = new ArrayList<Equipment>();
            try
            {
                RunnableDatastoreDecorator loader = new RunnableDatastoreDecorator(
                        new Runnable()
                        {
                            public void run()
                            {
                                equipment.addAll(getPollableEquipmentIds());
                                log.debug("Got: " + equipment.size() + " PollableEquipment");
                            }
                        }
                );
                loader.run();

                // Example: at level 0, equipment in OPERATIONAL_UP is queued, while equipment in
                // any other state is left to the level 1 runnable.
                for (Equipment eq : equipment)
                {
                    if (getPollingLevel(eq) == level)
                    {
                        scheduleSync(eq);
                    }
                }
                synchronized (synchQueue)
                {
                    log.debug(synchQueue.size() + " equipment scheduled for synch");
                }
            } catch (Throwable t)
            {
                // Catching everything keeps the periodic task alive, because a
                // ScheduledExecutorService suppresses further runs of a task that throws.
                log.error(t, t);
            }
        }
    }

    /**
     * Copies the equipment's state value into the cached state; the entity must be an Equipment,
     * or the cast fails.
     */
    public void initializeManagedEntityState(ManagedEntity entity, ManagedEntityCachedState entityState)
    {
        // seed the cached state from the equipment
         entityState.setState(((Equipment) entity).getState());
     }
}
