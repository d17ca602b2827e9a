package com.melletec.services.local;

import com.melletec.model.ManagedEntity;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.impl.EntityEventProcessor;
import com.melletec.services.impl.EntityEventProcessorImpl;

/**
 * Offers one lazily created EntityEventProcessor that forwards to the EntityEventProcessorImpl
 * made in its constructor. While running, it is bound in the application-layer lookup under
 * "melletec/EntityEventProcessor". The wrapper itself is bound, not the implementation, so lookups
 * reach the delegate through these forwarding methods.
 */
public class EntityEventProcessorLocal implements EntityEventProcessor {

    private static EntityEventProcessorLocal instance;

    private EntityEventProcessorImpl delegate;

    public static EntityEventProcessorLocal getInstance() {
        if (instance == null) {
            instance = new EntityEventProcessorLocal();
        }
        return instance;
    }

    private EntityEventProcessorLocal() {
        delegate = new EntityEventProcessorImpl();
    }

    public void start() {
        delegate.start();
        // Binding happens after the delegate has started, so the lookup never offers an unstarted
        // processor.
        PlatformFactory.getApplicationLayerPlatform().getLookup().bind("melletec/EntityEventProcessor", this);
    }

    public void stop() {
        // The entry is removed before the delegate stops, so new lookups do not find a processor
        // that is shutting down.
        PlatformFactory.getApplicationLayerPlatform().getLookup().unbind("melletec/EntityEventProcessor");
        delegate.stop();
    }

    @Override
    public void synchronizeNow(ManagedEntity entity) {
        delegate.synchronizeNow(entity);
    }

    /**
     * Gets the number of processor threads
     *
     * @return number of threads
     */
    public int getProcessorThreads() {
        return delegate.getProcessorThreads();
    }

    /**
     * Sets the number of processor threads
     *
     * @param processorThreads number of threads
     */
    public void setProcessorThreads(int processorThreads) {
        delegate.setProcessorThreads(processorThreads);
    }
}
