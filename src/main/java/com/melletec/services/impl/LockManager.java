package com.melletec.services.impl;

import java.util.concurrent.locks.Lock;

/**
 * This interface provides a method for creating locks based on a name,
 * so that locking can be properly controlled when communicating
 * with external systems or modules.
 */
public interface LockManager {
    /**
     * Callers asking with the same name receive the lock registered under it.
     */
    Lock getLock(String name);
    void removeLock(String name);
}
