/*
 * Keeps Hibernate sessions from the factory that PrivateSessionFactoryHelper supplies, fetched
 * once when the class loads. Per-service sessions live in an identity map: getSession opens one on
 * the first request and reuses it, and endSession removes and closes it. privateSession instead
 * opens a standalone session with a transaction begun, which the caller finishes through commit
 * and then closes itself.
 */
package com.melletec.persistence;

import java.util.HashMap;
import java.util.IdentityHashMap;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

public class PrivateSessionManager {

  private static final Logger log = Logger.getLogger(PrivateSessionManager.class);

  private static PrivateSessionManager instance;

  private static SessionFactory sessionFactory;
  static {
    sessionFactory = PrivateSessionFactoryHelper.getSessionFactory();
  }

  /**
   * Keyed by reference, so two services that are equal() but are distinct objects get separate
   * sessions. The HashMap passed in is empty, so the map starts empty.
   */
  private static IdentityHashMap<Object, Session> identityHashMap = new IdentityHashMap<Object, Session>(new HashMap<Object, Session>());

  public static Session getSession(Object service) {
    return PrivateSessionManager.instance().getSessionInstance(service);
  }

  public static Session newSession() {
    return sessionFactory.openSession();
  }

  public static boolean hasSession(Object service) {
    // Returns false whether or not getSession has stored a session for service.
    return false;
  }

  /**
   * Unlike getSession, this never opens a session: it throws when none is stored for service.
   */
  public static Session session(Object service) {
    Session session = identityHashMap.get(service);
    if (session == null) {
      throw new RuntimeException("Session not started for " + service);
    }
    return session;
  }

  private Session getSessionInstance(Object service) {
    Session session;
    if (identityHashMap.containsKey(service)) {
      session = identityHashMap.get(service);
    } else {
      session = sessionFactory.openSession();
      identityHashMap.put(service, session);
      log.info("STARTED SESSION " + session + " for service " + service);
    }
    return session;
  }

  private static PrivateSessionManager instance() {
    if (instance == null) {
      instance = new PrivateSessionManager();
    }
    return instance;
  }

  public static void endSession(Object service) {
    PrivateSessionManager.instance().endSessionInstance(service);
  }

  private void endSessionInstance(Object service) {
    // Removing the entry first means a later getSession for the same service opens a fresh
    // session.
    Session session = identityHashMap.remove(service);
    if (session == null) {
      log.warn("Attempted to close session for unassociated service " + service.getClass().getName());
    } else {
      session.close();
    }
  }

  public static Session privateSession() {
    Session session = sessionFactory.openSession();
    session.beginTransaction();
    return session;
  }

  public static void commit(Session session) throws Exception {
    Transaction tx = session.getTransaction();
    try {
      // The flush writes pending changes before the commit; on any failure the transaction is
      // rolled back and the original exception is rethrown.
      session.flush();
      tx.commit();
    } catch (Exception e) {
      tx.rollback();
      throw e;
    }
  }
}
