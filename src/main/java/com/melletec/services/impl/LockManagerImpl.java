/*
 * Hands out named reentrant locks from a timed cache, so callers that use the same name share one
 * lock. start must run first to build the cache, and stop shuts it down and sets it to null.
 * getLock and removeLock synchronize on the cache, so looking up and creating a lock happen as one
 * step. Each lock is a LoggedLock that writes debug lines around a ReentrantLock.
 */
package com.melletec.services.impl;

import com.melletec.util.TimedObjectCache;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

public class LockManagerImpl implements LockManager {

    private static final Logger logger = Logger.getLogger(LockManagerImpl.class);

    private LockCache lockMap;

    public void start() {
        lockMap = new LockCache();
    }

    public void stop() {
        lockMap.shutdown();
        lockMap = null;
    }

    public Lock getLock(String key) {
        // Without this block two threads asking for a new name could each create a lock and then
        // would not exclude each other.
        synchronized (lockMap) {
            logger.debug("Get lock [" + key + "]");
            Lock cached = lockMap.get(key);
            if (cached == null) {
                logger.debug("Create lock [" + key + "]");
                cached = new LoggedLock(key);
                lockMap.put(key, cached);
            }
            return cached;
        }
    }

    /**
     * After removal the next getLock for the name builds a new lock, so threads still holding the
     * old instance no longer exclude threads using the new one.
     */
    public void removeLock(String key) {
        synchronized (lockMap) {
            logger.debug("Remove lock [" + key + "]");
            lockMap.remove(key);
        }
    }

    /**
     * Delegates every call to its own ReentrantLock; the name is used only in log lines.
     */
    private static class LoggedLock implements Lock {

        private ReentrantLock lock = new ReentrantLock();
        private String name;

        public LoggedLock(String name) {
            this.name = name;
        }

        public void lock() {
            logger.debug("[" + name + "] lock");
            lock.lock();
            logger.debug("[" + name + "] locked");
        }

        public void lockInterruptibly() throws InterruptedException {
            logger.debug("[" + name + "] lockInterruptibly");
            lock.lockInterruptibly();
        }

        public boolean tryLock() {
            logger.debug("[" + name + "] tryLock");
            boolean locked = lock.tryLock();
            if (locked) {
                logger.debug("[" + name + "] locked");
            }
            return locked;
        }

        public boolean tryLock(long time, TimeUnit unit)
                throws InterruptedException {
            logger.debug("[" + name + "] tryLock");
            return lock.tryLock(time, unit);
        }

        public void unlock() {
            logger.debug("[" + name + "] unlock");
            lock.unlock();
        }

        public Condition newCondition() {
            logger.debug("[" + name + "] newCondition");
            return lock.newCondition();
        }
    }

    private class LockCache extends TimedObjectCache<String, Lock> {

        // creates a cache entry that is valid for 60s
        public LockCache() {
            // The cache is built with a 60-second period under the name "LockManagerImpl".
            super("LockManagerImpl", 60L, TimeUnit.SECONDS);
        }

        @Override
        public boolean isRemovable(Lock entry) {
            // we check if the lock is locked
            boolean ret = entry.tryLock();
            if (ret) {
                entry.unlock();
            }
            return ret;
        }

    }

}
