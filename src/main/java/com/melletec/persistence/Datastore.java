/*
 * Gives static access to the current persistence session and to per-transaction hooks and values.
 * A lazily built singleton holds the SessionManager whose class PlatformConfiguration names, and
 * session() hands out that manager's session. Callers register Runnables to run before commit,
 * after commit or finally, plus key/value pairs. All of these are filed in shared maps under the
 * current session's Transaction, and the interceptor later takes each list out by that same
 * transaction. Taking a list removes it, so each registered list is handed out at most once.
 */
package com.melletec.persistence;

import com.melletec.util.PlatformConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class Datastore {

  private static final Logger log = Logger.getLogger(Datastore.class);
  private static Datastore instance;
  private SessionManager sessionManager;

  /**
   * Keyed by the Transaction object, so registrations made while the same transaction is current
   * land in one list, kept in the order they were added.
   */
  private static Map<Transaction, ArrayList<Runnable>> beforeCommitOperations = Collections.synchronizedMap(new HashMap<Transaction, ArrayList<Runnable>>());
  private static Map<Transaction, ArrayList<Runnable>> afterCommitOperations = Collections.synchronizedMap(new HashMap<Transaction, ArrayList<Runnable>>());
  private static Map<Transaction, ArrayList<Runnable>> finallyOperations = Collections.synchronizedMap(new HashMap<Transaction, ArrayList<Runnable>>());
  private static Map<Transaction, Map<String, Object>> transactionContext = Collections.synchronizedMap(new HashMap<Transaction, Map<String, Object>>());

  private Datastore() throws Exception {
    sessionManager = (SessionManager) PlatformConfiguration.instance().getPersistenceSessionManagerImpl().newInstance();
  }

  public static Session session() {
    return instance().getSessionManager().getSession();
  }

  /**
   * Builds the singleton on first call. A reflection failure while creating the SessionManager
   * comes back wrapped in RuntimeException, and instance stays null, so the next call tries again.
   */
  static synchronized Datastore instance() {
    try {
      if (instance == null) {
        instance = new Datastore();
      }
      return instance;
    } catch (Exception x) {
      throw new RuntimeException(x);
    }
  }

  SessionManager getSessionManager() {
    return sessionManager;
  }

  /**
   * Creates the list for the current transaction on first use, then appends to it; the list stays
   * here until a get method removes it for that same transaction.
   */
  public static void addOperationBeforeTransaction(Runnable runnable) {
    if (beforeCommitOperations.get(session().getTransaction()) == null) {
      beforeCommitOperations.put(session().getTransaction(), new ArrayList<Runnable>());
    }
    beforeCommitOperations.get(session().getTransaction()).add(runnable);
  }

  /**
   * Removes and returns the list for the current session's transaction, or null when nothing was
   * registered for it; a second call returns null.
   */
  static List<Runnable> getOperationsBeforeTransaction() {
    return beforeCommitOperations.remove(session().getTransaction());
  }

  static List<Runnable> getOperationsBeforeTransaction(Transaction tx) {
    return beforeCommitOperations.remove(tx);
  }

  public static void addOperationAfterTransaction(Runnable runnable) {
    if (afterCommitOperations.get(session().getTransaction()) == null) {
      afterCommitOperations.put(session().getTransaction(), new ArrayList<Runnable>());
    }
    afterCommitOperations.get(session().getTransaction()).add(runnable);
  }

  static List<Runnable> getOperationsAfterTransaction() {
    return afterCommitOperations.remove(session().getTransaction());
  }

  static List<Runnable> getOperationsAfterTransaction(Transaction tx) {
    return afterCommitOperations.remove(tx);
  }

  public static void addFinallyOperation(Runnable runnable) {
    if (finallyOperations.get(session().getTransaction()) == null) {
      finallyOperations.put(session().getTransaction(), new ArrayList<Runnable>());
    }
    finallyOperations.get(session().getTransaction()).add(runnable);
  }

  static List<Runnable> getFinallyOperations(Transaction tx) {
    return finallyOperations.remove(tx);
  }

  /**
   * The current transaction's context map is created empty on first access, so reads in a fresh
   * transaction find no keys.
   */
  private static Map<String, Object> transactionContext() {
    if (transactionContext.get(session().getTransaction()) == null) {
      transactionContext.put(session().getTransaction(), new HashMap<String, Object>());
    }
    return transactionContext.get(session().getTransaction());
  }

  /**
   * Returns the value the key held before, or null; e.g. adding "a"=1 and then "a"=2 returns null,
   * then 1.
   */
  public static Object addToTransactionContext(String key, Object value) {
    Object previous = transactionContext().remove(key);
    transactionContext().put(key, value);
    return previous;
  }

  public static Object getFromTransactionContext(String key) {
    return transactionContext().get(key);
  }

  public static Object removeFromTransactionContext(String key) {
    return transactionContext().remove(key);
  }

  /**
   * Drops the before-commit and after-commit lists and returns the removed context map for tx, or
   * null if it has none; finally operations are left for getFinallyOperations.
   */
  static Map<String, Object> cleanupTransactionContext(Transaction tx) {
    getOperationsBeforeTransaction(tx);
    getOperationsAfterTransaction(tx);
    return transactionContext.remove(tx);
  }

  public static void lock(String lockName) {
    SessionLockHelper.lock(Datastore.session(), lockName);
  }

}
