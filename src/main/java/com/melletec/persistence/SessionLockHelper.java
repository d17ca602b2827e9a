/*
 * Takes a named lock by reading a DBLock row with UPGRADE lock mode in the caller's session, so
 * the row stays locked until that session's transaction ends. lock retries until the read
 * succeeds, creating the row first if it is absent.
 */
package com.melletec.persistence;

import com.melletec.model.lock.DBLock;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Session;

public class SessionLockHelper {
  private static final int MAX_LOCK_WAIT_TIME = 60000; // one minute 
  private static final Logger logger = Logger.getLogger(SessionLockHelper.class);

  public static void lock(Session session, String lockName) {
    long startTime = System.currentTimeMillis();
    logger.debug("[" + lockName + "] lock");
    // Retries with no pause; e.g. with a start at 0 ms, an attempt that fails at 60001 ms throws.
    while (!lockImpl(session, lockName)) {
      if (System.currentTimeMillis() - startTime > MAX_LOCK_WAIT_TIME) {
        throw new HibernateException("Timed out while trying to get lock [" + lockName + "]");
      }
    }
    logger.debug("[" + lockName + "] locked");
  }

  private static boolean lockImpl(Session session, String key) {
    try {
      DBLock dbLock = (DBLock) session.createQuery("from " + DBLock.class.getName() + " as d where name = :name")
              .setString("name", key).setLockMode("d", LockMode.UPGRADE).uniqueResult();
      if (dbLock != null) {
        return true;
      } else {
        // The row is inserted and committed in a separate private session, then false is returned
        // so the next loop pass reads and locks it. A failed insert is logged and the loop simply
        // reads again.
        try {
          createDBLock(key);
        } catch (HibernateException e) {
          logger.debug(e, e);
        }
        return false;
      }
    } catch (HibernateException e) {
      logger.debug(e, e);
      return false;
    }
  }

  private static DBLock createDBLock(String key) {
    Session session = null;
    try {
      session = PrivateSessionManager.privateSession();
      logger.debug("[" + key + "] create");
      DBLock dbLock = new DBLock(key);
      dbLock.setLastLockTime(System.currentTimeMillis());
      session.save(dbLock);
      PrivateSessionManager.commit(session);
      return dbLock;
    } catch (Exception e) {
      // A HibernateException keeps its type, so lockImpl catches it and retries; any other
      // exception becomes a RuntimeException, which lockImpl does not catch, so it leaves lock.
      if(e instanceof HibernateException) {
        throw ((HibernateException) e);
      }
      throw new RuntimeException(e);
    } finally {
      if (session != null) session.close();
    }
  }

}
