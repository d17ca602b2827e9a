/*
 * Acquires a named lock and hands its release to Datastore: an unlock Runnable is registered
 * first, then the call blocks until the lock is held.
 */
package com.melletec.util.concurrent;

import com.melletec.persistence.Datastore;
import com.melletec.services.impl.LockManagerLocator;

import java.util.concurrent.locks.Lock;

public class LockManagerUtil {
    public static void lockWithFinallyOperationUnlock(String name) {
        final Lock lock = LockManagerLocator.locate().getLock(name);
        
        Datastore.addFinallyOperation(new Runnable() {
            @Override
            public void run() {
                lock.unlock();
            }
        });
        
        lock.lock();
    }
}
