/*
 * Receives configuration-changed events from the "queue/ConfigurationChangedTopic" messaging queue
 * and runs each event through the synchronization strategy of the affected equipment. Each event
 * goes into a pending set and an executor chosen by the event's managed-object class, and runs
 * inside a datastore decorator. If an event fails, its equipment id goes into a reprocess set,
 * which a background thread drains one id per pass. start must run before messages arrive, because
 * it builds the maps that onMessage and the runnables read. stop shuts the executors down and
 * nulls that state, so it can only be used again after another start.
 */
package com.melletec.services.impl;

import com.melletec.ddi.ConfigurationChangedEvent;
import com.melletec.ddi.ConfigurationNotSynchronizedException;
import com.melletec.ddi.DDInterface;
import com.melletec.ddi.DDRegistry;
import com.melletec.ddi.EquipmentSynchronizationStrategy;
import com.melletec.domain.logic.Helpers;
import com.melletec.mo.ManagedObject;
import com.melletec.model.Equipment;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.platform.PlatformFactory;
import com.melletec.util.ExecutorUtils;
import com.melletec.util.NamedThreadFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;

public class ConfigurationChangeProcessorImpl implements ConfigurationChangeProcessor, MessageListener  {
    private  final static Logger log = Logger.getLogger( ConfigurationChangeProcessorImpl.class );
    /**
     * Counts events that finished without throwing; the next field sums their wall-clock
     * milliseconds, and the one after counts events dropped by the errode check.
     */
    private long eventsProcessed;
    private long totalEventProcessingTime;
    private long eventsErroded;
    /**
     * Maximum pool size of the default group's executor; start reads it, so a new value only takes
     * effect on the next start.
     */
    private int processorThreads = 5;
    /**
     * Maps a managed-object class name to its pending runnables. All classes in one DDI group
     * share the same collection instance, and the ManagedObject key holds the fallback group.
     */
    private HashMap<String, Collection<ProcessEventRunnable>> eventQueues;
    /**
     * Mirrors eventQueues: each key maps to the executor that runs that key's runnables.
     */
    private HashMap<String, ExecutorService> processors;
    /**
     * Equipment ids waiting for a full reprocess; a set, so repeated failures of one equipment
     * collapse into one entry. It is also the monitor for the reprocessor's wait and notify.
     */
    private Collection<Long> equipmentForReprocess;
    private Thread reprocessor;
    /**
     * Milliseconds the reprocessor sleeps after each pass.
     */
    private long reprocessorDelay = 5000;
    /**
     * Set by the first message on the platform topic and never reset, so a start after a stop
     * launches the reprocessor right away.
     */
    private boolean systemUp = false;
    private boolean shouldStop = false;

    public ConfigurationChangeProcessorImpl() {        
        // The queue is created when the object is constructed; start later registers this object
        // as its listener under the same name.
        PlatformFactory.getApplicationLayerPlatform().getMessaging().createQueue("queue/ConfigurationChangedTopic");
    }

    public void start() {
        // All state is rebuilt on every start because stop sets these fields to null.
        equipmentForReprocess = Collections.synchronizedCollection(new HashSet<Long> ());
        eventQueues = new HashMap<String, Collection<ProcessEventRunnable>>();
        processors = new HashMap<String, ExecutorService>();
        // Create default group
        eventQueues.put(ManagedObject.class.getName(), Collections.synchronizedCollection(new LinkedHashSet<ProcessEventRunnable>()));
        // Default group: no core threads, up to processorThreads threads, idle threads end after
        // 60 seconds, and tasks wait in an unbounded queue.
        processors.put(ManagedObject.class.getName(), new ThreadPoolExecutor(0, processorThreads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("ConfigChange-default")));
        // Create group for each DDI
        for(DDInterface ddi:DDRegistry.getInstance().getDDInterfaces()) {
            // Each list forms one group with a single pending set and a single-thread executor, so
            // events for its classes run one at a time in submission order. For example, classes A
            // and B give a thread named "ConfigChange-A-B-" and two keys sharing both objects.
            for( List<Class<? extends ManagedObject>> clazzList:ddi.getMOClassesForIndividualProcessing() ) {
                StringBuilder concatName = new StringBuilder();
                for( Class clazz:clazzList ) {
                    concatName.append(clazz.getName() + "-");
                }
                Collection<ProcessEventRunnable> eventQueue = Collections.synchronizedCollection(new LinkedHashSet<ProcessEventRunnable>());
                ExecutorService processor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ConfigChange-" + concatName));
                for(Class clazz:clazzList) {
                    // A class that appears in a later group overwrites its earlier mapping.
                    eventQueues.put(clazz.getName(), eventQueue);
                    processors.put(clazz.getName(), processor);
                }
            }
        }
        // The listener is registered only after the maps exist, so the first onMessage finds its
        // group.
        PlatformFactory.getApplicationLayerPlatform().getMessaging().setQueueListener("queue/ConfigurationChangedTopic", this);
        // Seeds the reprocess set on this thread before the reprocessor exists, so the first
        // passes work through every async-config equipment.
        scheduleForReprocess();
        shouldStop = false;
        // Each pass handles at most one id, then sleeps reprocessorDelay. When the set is empty,
        // the pass blocks in wait until scheduleForReprocess or stop calls notify.
        reprocessor = new Thread(new Runnable() { public void run() {
            log.info("[Reprocessor] Starting");
            while(!shouldStop) {
                performReprocess();
                try {
                    Thread.sleep(reprocessorDelay);
                }
                catch(InterruptedException e) {
                    log.debug(e,e);
                }
            }
            log.info("[Reprocessor] Stopping");
        } } );
        // Until a message arrives on "topic/Platform", the reprocessor is created but not started.
        if (!systemUp)
            PlatformFactory.getApplicationLayerPlatform().getMessaging().addTopicListener("topic/Platform", new MessageListener() {
                public void onMessage(Message msg) {
                    systemUp = true;
                    // Reads the field into a local because stop can null it. The NEW-state check
                    // keeps repeated platform messages from calling start twice, which
                    // Thread.start would reject with IllegalThreadStateException.
                    Thread current = reprocessor;
                    if (current!=null && current.getState()==Thread.State.NEW) {
                        current.start();
                    }
                }
            });
        else
            reprocessor.start();
    }

    /**
     * Runs one HQL id query per equipment class with async configuration, across all registered
     * DDIs, inside a datastore decorator, and adds the results to the reprocess set.
     */
    private void scheduleForReprocess() {
        new RunnableDatastoreDecorator(new Runnable() { public void run() {
            for(DDInterface ddi : DDRegistry.getInstance().getDDInterfaces()) {
                for(final Class clazz : ddi.getEquipmentWithAsyncConfig()) {
                    equipmentForReprocess.addAll(Datastore.session().createQuery("select e.id from "+clazz.getName()+" as e").list());
                }
            }
        }}).run();
    }

    /**
     * Holds the monitor so that notify can wake a reprocessor waiting on an empty set.
     */
    private void scheduleForReprocess(long equipmentId) {
        synchronized(equipmentForReprocess) {
            equipmentForReprocess.add(equipmentId);
            equipmentForReprocess.notify();
        }
    }

    /**
     * Takes one id from the set (HashSet order, so arbitrary) and removes it under the lock. It
     * reprocesses outside the lock, so failing events can add ids in the meantime. Missing
     * equipment, or equipment in the UNKNOWN state, is dropped without being requeued.
     */
    private void performReprocess() {
        Long equipmentId = null;
        synchronized(equipmentForReprocess) {
            if (equipmentForReprocess.isEmpty()) {
                try {
                    equipmentForReprocess.wait();
                }
                catch(InterruptedException e) {
                    log.debug(e,e);
                }
                // Returns without processing after being woken, so the loop checks shouldStop and
                // sleeps before taking an id.
                return;
            }
            equipmentId = equipmentForReprocess.iterator().next();
            equipmentForReprocess.remove(equipmentId);
            log.debug(equipmentForReprocess.size()+ " scheduled for reprocess ");
        }
        final long finalEquipmentId = equipmentId;
        try {
            new RunnableDatastoreDecorator(new Runnable() { public void run() {
                Equipment eq = (Equipment)Datastore.session().get(Equipment.class, finalEquipmentId);
                // state -3 is skipped
                if (eq!=null && eq.getState()!=EquipmentStateEnum.UNKNOWN)
                Helpers.getConfigurationHelper().reprocessConfiguration(eq);
            }}).run();
        }
        catch(Throwable t) {
            log.error(t,t);
            // Any failure, including a database error, puts the id back for a later pass.
            scheduleForReprocess(equipmentId);
        }
    }

    /**
     * Setting shouldStop and calling notify release a reprocessor blocked in wait. It then exits
     * after its current sleep. The queue listener is removed before the executors shut down, so no
     * new submissions arrive.
     */
    public void stop() {
        shouldStop = true;
        synchronized(equipmentForReprocess) {
            equipmentForReprocess.notify();
        }
        PlatformFactory.getApplicationLayerPlatform().getMessaging().removeQueueListener(this);
        // An executor shared by a group appears under each of the group's keys, so shutdownAndWait
        // can be called on the same instance more than once.
        for(ExecutorService executor : processors.values()) {
            ExecutorUtils.shutdownAndWait("ConfigurationChange", executor);
        }
        eventQueues = null;
        processors = null;
        equipmentForReprocess = null;
        reprocessor = null;
    }

    /**
     * Expects an ObjectMessage carrying a ConfigurationChangedEvent. A JMSException is rethrown
     * unchecked to the messaging layer.
     */
    public void onMessage(Message msg) {
        try {
            ObjectMessage objMsg = (ObjectMessage)msg;
            ConfigurationChangedEvent event = (ConfigurationChangedEvent)objMsg.getObject();
            log.debug("ConfigurationChangeProcessor: onMessage " + event.getEquipmentId());
            addEventToQueue(event);
        }
        catch(JMSException e) {
            log.debug("", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Picks the group by the event's class name, falling back to ManagedObject. Under the group's
     * lock, the new event is tested with errode against each pending event; the first true result
     * drops it and bumps the counter. Otherwise it is queued and submitted to the same key's
     * executor.
     */
    private void addEventToQueue(ConfigurationChangedEvent event) {
        String key = event.getMoClass().getName();
        Collection<ProcessEventRunnable> eventQueue = eventQueues.get(key);
        if (eventQueue==null) {
            key = ManagedObject.class.getName();
            eventQueue = eventQueues.get(key);
        }
        synchronized(eventQueue) {
            // The pending set holds only runnables that have not started, because run removes
            // itself before processing.
            for(ProcessEventRunnable runnable : eventQueue) {
                if (event.errode(runnable.event)) {
                    log.debug("Event erroded");
                    eventsErroded++;
                    return;
                }
            }
            ProcessEventRunnable newRunnable = new ProcessEventRunnable(event);
            eventQueue.add(newRunnable);
            processors.get(key).submit(newRunnable);
            log.debug("Event added");
        }
    }

    /**
     * Loads the equipment and returns quietly when it is missing. The strategy comes from the DDI
     * registered for the equipment's concrete class name.
     */
    private void processConfigurationChangeEvent(ConfigurationChangedEvent evt) {
        Equipment eq = (Equipment)Datastore.session().get(Equipment.class, new Long(evt.getEquipmentId()));
        if (eq==null) {
            log.debug(evt.getEquipmentId()+" not found.");
            return;
        }
        EquipmentSynchronizationStrategy syncStrategy = DDRegistry.getInstance().getDDInterfaceByEquipmentClass(eq.getClass().getName()).getSynchronizationStrategy(eq, Helpers.getDDCallback());
        try {
            syncStrategy.configurationChanged(evt);
        }
        catch(ConfigurationNotSynchronizedException e) {
            log.debug(evt.getEquipmentId()+" needs config download.");
        }
        catch(RuntimeException e) {
            log.error(e,e);
            throw e;
        }
        catch(Throwable t) {
            log.error(t,t);
            throw new RuntimeException(t);
        }
    }

    /**
     * Does not override equals or hashCode, so the LinkedHashSet removes exactly this instance.
     */
    private class ProcessEventRunnable  implements Runnable {
        ConfigurationChangedEvent event;
        public ProcessEventRunnable(ConfigurationChangedEvent event) {
            this.event = event;
        }
        public void run() {
            long start = System.currentTimeMillis();
            // Repeats the group lookup from addEventToQueue, so the runnable leaves the same set
            // it was added to.
            Collection<ProcessEventRunnable> eventQueue = eventQueues.get(event.getMoClass().getName());
            if (eventQueue==null)
                eventQueue = eventQueues.get(ManagedObject.class.getName());
            // Removed before processing, so events arriving during processing are not tested
            // against it with errode and get queued.
            eventQueue.remove(this);
            try {
                new RunnableDatastoreDecorator(new Runnable() { public void run() {
                    processConfigurationChangeEvent(event);
                }}).run();
                eventsProcessed++;
                // Elapsed time counts from the start of run, including the group lookup, and is
                // added only on success.
                totalEventProcessingTime+=System.currentTimeMillis()-start;
            }
            catch(Throwable t) {
                log.error(t,t);
                // A failed event is not retried itself; its equipment is scheduled for a full
                // reprocess instead.
                scheduleForReprocess(event.getEquipmentId());
            }
        }
    }

    public int getProcessorThreads() {
        return processorThreads;
    }

    public void setProcessorThreads(int processorThreads) {
        this.processorThreads = processorThreads;
    }

    public long getEventsErroded() {
        return eventsErroded;
    }

    public long getEventsProcessed() {
        return eventsProcessed;
    }

    public long getTotalEventProcessingTime() {
        return totalEventProcessingTime;
    }

    public long getAverageProcessingTime() {
        // Integer division, with 0 when nothing has been processed; for example, 3 events
        // totalling 10 ms give 3.
        return (eventsProcessed == 0) ? 0 : totalEventProcessingTime / eventsProcessed;
    }
}
