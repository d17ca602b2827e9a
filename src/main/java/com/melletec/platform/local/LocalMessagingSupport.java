/*
 * Runs message dispatches for local topic and queue messaging on a fixed pool of ten threads. Each
 * dispatch becomes its own task, so tasks start in submission order but run concurrently, and
 * listeners may see messages in a different order or at the same time. stop sets a flag first, so
 * tasks still waiting in the pool return without delivering, and then shuts the pool down.
 */
package com.melletec.platform.local;

import com.melletec.util.ExecutorUtils;
import com.melletec.util.NamedThreadFactory;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

/**
 * Support class for simple local eager-initialised message systems.
 * 
 */
public abstract class LocalMessagingSupport {
    private static final Logger log = Logger.getLogger(LocalMessagingSupport.class);
    
    private ExecutorService slaves;
    private String threadPoolName;
    private boolean shouldStop = false;
    private static final int THREAD_COUNT = 10;

    public LocalMessagingSupport(String threadPoolName) {
        // Pool threads are named after the concrete subclass, while threadPoolName is used only
        // for logging and shutdown.
        this.slaves = Executors.newFixedThreadPool(THREAD_COUNT, new NamedThreadFactory(getClass().getName()));
        this.threadPoolName = threadPoolName;
    }
    
    public final void stop() {
        shouldStop = true;
        ExecutorUtils.shutdownAndWait(threadPoolName, slaves);
    }

    protected final void addPendingDispatch(LocalMessageDispatch dispatch) {
        submitDispatch(dispatch);
    }

    protected final void addPendingDispatches(List<LocalMessageDispatch> dispatches) {
        for (LocalMessageDispatch dispatch : dispatches) {
            submitDispatch(dispatch);
        }
    }
    
    private void submitDispatch(final LocalMessageDispatch dispatch) {
        slaves.execute(new Runnable() {
           public void run() {
               // Set by stop: a task that starts after that point delivers nothing.
               if (!shouldStop) {
                   log.debug("MessagingThread woke: [" + threadPoolName + "]-" + Thread.currentThread().getName());
                   try {
                       dispatch.dispatch();
                   } catch (Throwable e) {
                       throw e;
                   }
               }
           } 
        });
    }
}
