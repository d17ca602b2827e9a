package com.melletec.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/** A helper class for easily handling Executor shutdown
 */
public class ExecutorUtils {

    private static final Logger log = Logger.getLogger(ExecutorUtils.class);

    /**
     * Shutdown the executor service.
     * This is a blocking call until either all of the executors' threads
     * are completed or the timeout expires.
     */
    public static void shutdownAndWait(String name, ExecutorService pool) {
        shutdownAndWait(name, pool, 2);
    }

    /**
     * Shutdown the executor service.
     * This is a blocking call until either all of the executors' threads
     * are completed or the timeout expires.
     */
    public static void shutdownAndWait(String name, ExecutorService pool, int secondsToWait) {
        // Tasks already submitted still run after shutdown; only when the wait times out or is
        // interrupted are the running threads interrupted via shutdownNow. The method always
        // returns after at most secondsToWait seconds plus the forced stop.
        log.info("Executor [" + name + "] shutdown ... ");
        pool.shutdown(); // schedule worker threads shutdown
        try {
            log.info("Executor [" + name + "] shutdown ... wait to finish.");
            // blocking call until timeout or actual worker thread termination
            if (!pool.awaitTermination(secondsToWait, TimeUnit.SECONDS)) {
                log.info("Executor [" + name + "] shutdown ... waited too much. Force shutdown.");
                pool.shutdownNow(); // kill worker threads
            }
        } catch (InterruptedException ex) {
            log.info("Executor [" + name + "] shutdown ... waiting interrupted. Force shutdown.");
            pool.shutdownNow(); // kill worker threads
        }
        log.info("Executor [" + name + "] shutdown finished.");
    }

    /** Factory method for creating similar caching thread pools (unbounded queue)
     */
    public static ExecutorService newCachedThreadPool(int maxThreads, int timeout, ThreadFactory threadFactory) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(maxThreads, maxThreads,
                timeout, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
        if (timeout > 0) {
            pool.allowCoreThreadTimeOut(true);
        }
        return pool;
    }
}
