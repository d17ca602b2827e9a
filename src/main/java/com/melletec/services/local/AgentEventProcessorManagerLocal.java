/*
 * Gives one lazily created AgentEventProcessorManager whose methods all forward to the
 * AgentEventProcessorManagerImpl built with it. Only start and stop are synchronized, so two
 * threads cannot start and stop through this wrapper at the same moment. The event counters, the
 * timing averages, and the thread and queue-size settings are read and set without that lock.
 */
package com.melletec.services.local;

import com.melletec.services.impl.AgentEventProcessorManager;
import com.melletec.services.impl.AgentEventProcessorManagerImpl;

public class AgentEventProcessorManagerLocal implements AgentEventProcessorManager {

    /**
     * Singleton instance
     */
    private static AgentEventProcessorManagerLocal instance;

    /**
     * Created once in the constructor and never replaced, so a stop followed by a start reuses the
     * same implementation object.
     */
    private AgentEventProcessorManagerImpl delegate;

    /**
     * Gets the instance of the singleton.
     *
     * @return singleton instance
     */
    public static AgentEventProcessorManagerLocal getInstance() {
        if (instance == null) {
            instance = new AgentEventProcessorManagerLocal();
        }
        return instance;
    }

    private AgentEventProcessorManagerLocal() {
        delegate = new AgentEventProcessorManagerImpl();
    }
    
    /**
     * Synchronized on this wrapper, so a concurrent stop waits until the delegate's start has
     * returned.
     */
    public synchronized void start() {
        delegate.start();
    }

    public synchronized void stop() {
       delegate.stop();
    }

    public long getEventCount() {
        return delegate.getEventCount();
    }

    public long getProcessedEventCount() {
        return delegate.getProcessedEventCount();
    }

    public long getAverageEventProcessingTime() {
        return delegate.getAverageEventProcessingTime();
    }

    public long getAverageEventTransitTime() {
       return delegate.getAverageEventTransitTime();
    }

    public long getEventDroppedCount() {
       return delegate.getEventDroppedCount();
    }

    public int getProcessorThreads() {
        return delegate.getProcessorThreads();
    }

    /**
     * No range check is made here; the value goes to the delegate exactly as given, and the same
     * holds for the other setters.
     */
    public void setProcessorThreads(int processorThreads) {
        delegate.setProcessorThreads(processorThreads);
    }

    public int getPreprocessorThreads() {
        return delegate.getPreprocessorThreads();
    }

    public void setPreprocessorThreads(int preprocessorThreads) {
        delegate.setPreprocessorThreads(preprocessorThreads);
    }

    public int getMaxEventQueueSize() {
        return delegate.getMaxEventQueueSize();
    }

    public void setMaxEventQueueSize(int maxEventQueueSize) {
        delegate.setMaxEventQueueSize(maxEventQueueSize);
    }

}
