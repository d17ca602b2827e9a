package com.melletec.util.concurrent;

import com.melletec.util.ExecutorUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

/**
 * Executes asynchronous items under the provided 
 * {@link AsyncItemsProvider}. There are no requisites on the provided items,
 * except for they are {@link Runnable}s. 
 */
public class AsyncItemsExecutor {
    /**
     * Items are handed to the pool as they come, and executeItems returns only after every
     * accepted item has finished.
     */
    private static final Logger logger = Logger.getLogger(AsyncItemsExecutor.class);
    
    private static int THREAD_CORE_POOL_SIZE = 6;
    private static int THREAD_MAX_POOL_SIZE = 10;
    
    private AsyncItemsProvider<Runnable> provider;

    /**
     * Initializes the AsyncItemsExecutor with an {@link AsyncItemsProvider}.
     *  
     * @param provider  a concrete AsyncItemsProvider<T>    
     */
    @SuppressWarnings("unchecked")
    public AsyncItemsExecutor(AsyncItemsProvider<? extends Runnable> provider) {
        //Unchecked cast: the only items handed back to the provider are the
        //ones it produced itself.
        this.provider = (AsyncItemsProvider<Runnable>)provider;        
    }
    
    /**
     * Executes the {@link Runnable} items in provided {@link AsyncItemsProvider} 
     * (async way) and waits until all items are finished.
     */
    public void executeItems() {        
        // A new pool is built for each call and is always shut down in the finally block below.
        ConfiguratorPoolExecutor poolExecutor = new ConfiguratorPoolExecutor();
        try {
            int totalSubmitted = 0;
            while (provider.hasNext() && !provider.shouldAbort()) {
                Runnable item = provider.next();
                // A null item ends submission early; items already submitted are still waited for.
                if (item == null) break;
                
                try {
                    poolExecutor.execute(item);
                    // Counts only items the pool accepted, so the wait below does not expect
                    // rejected items to finish.
                    totalSubmitted++;
                    logger.debug("SUBMITTED item: " + item.toString());
                } catch (Throwable t) {
                    logger.debug("Error executing item: " + item.toString());                    
                }
            }

            //Wait for all ...
            poolExecutor.finishLock.lock();
            try {
                // Re-checked in a loop because noneRunning is signalled only when the running
                // count drops to zero, and await can return early. totalFinished is read under
                // finishLock, the same lock afterExecute updates it under.
                while (poolExecutor.getTotalFinished()<totalSubmitted) {
                    try {
                        poolExecutor.noneRunning.await();
                    } catch (InterruptedException e) {
                        // An interrupt does not end the wait; the loop checks the count again.
                        e.printStackTrace();
                    }
                }
            } finally {
                poolExecutor.finishLock.unlock();
            }            
            
            logger.debug("==== FINISHED ALL.");
        } catch (Throwable t) {
            logger.error(t, t);
            return;
        } finally {
            // Runs on every path, including the early return after an error.
            ExecutorUtils.shutdownAndWait("AsyncPoolExecutor", poolExecutor);
        }
    }
    
    private void itemBeforeExecute(Runnable item) {
        provider.itemStarting(item);
    }
    
    private void itemAfterExecute(Runnable item ) {
        provider.itemFinished(item);
    }
    
    /**
     * This class is an extended {@link ThreadPoolExecutor} which controls (and
     * makes callbacks) for each item start and finish operation.  
     */
    private class ConfiguratorPoolExecutor extends ThreadPoolExecutor {
        ReentrantLock finishLock = new ReentrantLock();
        Condition noneRunning = finishLock.newCondition();        
        
        /**
         * Both counters are guarded by finishLock.
         */
        private int currentRunning = 0;
        private int totalFinished = 0;
        
        /**
         * With an unbounded LinkedBlockingQueue, ThreadPoolExecutor adds threads beyond the core
         * size only when the queue is full. Since this queue never fills, at most
         * THREAD_CORE_POOL_SIZE items run at once.
         */
        public ConfiguratorPoolExecutor() {
            //TODO:  Think on the value of blocking queue size.
            super(THREAD_CORE_POOL_SIZE, THREAD_MAX_POOL_SIZE, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        
        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            logger.debug("---- beforeExecute item: " + r.toString());
            
            //Increase currentRunning.
            finishLock.lock();
            try {
                currentRunning++;
            } finally {
                finishLock.unlock();
            }
            
            // Runs on the worker thread after currentRunning is raised, so provider.itemStarting
            // is called before the item runs.
            try {
                itemBeforeExecute(r);
            } catch (RuntimeException e) {
                // The item will not run and afterExecute will not be called, so count it here.
                itemDone();
                throw e;
            }
            super.beforeExecute(t, r);
        }
        
        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            logger.debug("---- afterExecute item: " + r.toString());

            super.afterExecute(r, t);
            // itemFinished runs before totalFinished is raised. By the time the waiting thread
            // sees the count reach totalSubmitted, every itemFinished callback has returned.
            try {
                itemAfterExecute(r);
            } catch (RuntimeException e) {
                // Not rethrown: the pool would call afterExecute again and count the item twice.
                logger.error(e, e);
            } finally {
                itemDone();
            }
        }
        
        /**
         * Counts one item as finished and decreases currentRunning.
         */
        private void itemDone() {
            finishLock.lock();
            try {
                totalFinished++;
                // Example: with 3 items running, only the third completion signals; the waiter
                // then compares totalFinished with totalSubmitted.
                if (0==--currentRunning) noneRunning.signal();
            } finally {
                finishLock.unlock();
            }
        }
        
        public int getTotalFinished() {
            return totalFinished;
        }        
    }
}
