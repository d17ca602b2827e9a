/*
 * Keeps one Hibernate session per thread, opened from the HibernateLocal factory with an
 * interceptor that restores identifiers. startSession opens the session and throws if the thread
 * already has one. getSession returns it and endSession closes and clears it; both throw when no
 * session was started.
 */
package com.melletec.persistence;

import java.io.Serializable;
import java.util.IdentityHashMap;
import java.util.Map;

import org.hibernate.EmptyInterceptor;
import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.type.Type;
import org.jboss.hibernate.jmx.HibernateLocal;

public class SimpleSessionManager extends SessionManager {

  private static ThreadLocal<Session> sessionHolder = new ThreadLocal<Session>();
  private static SessionFactory sessionFactory;

  static {
    sessionFactory = HibernateLocal.lookup();
  }
  
  public Session getSession() {
    Session sess = sessionHolder.get();
    if (sess == null) {
      throw new HibernateException("Session not started");
    }
    return sess;
  }

  public void startSession() {
    Session sess = sessionHolder.get();
    if (sess != null) {
      throw new HibernateException("Session already started");
    }
    // Each session gets its own interceptor, so recorded entities never mix between threads.
    sessionHolder.set(sessionFactory.openSession(new IdentifierRollback()));
  }

  public void endSession() {
    Session sess = sessionHolder.get();
    if (sess == null) {
      throw new HibernateException("Session not started");
    }
    try {
      getSession().close();
    } finally {
      // Cleared even when close throws, so the thread can start a new session afterwards.
      sessionHolder.set(null);
    }
  }

  /**
   * Here a service saves the caller's own objects, not copies as a server call does: what a
   * rolled-back transaction inserted gets its unsaved identifier back, so that the next save of it
   * inserts it again.
   */
  private static class IdentifierRollback extends EmptyInterceptor {
    /**
     * Identity keys keep entities with equal() values apart; each value is the entity's class
     * name, used below to find its persister.
     */
    private final Map<Object, String> inserted = new IdentityHashMap<Object, String>();

    /**
     * Returning false tells Hibernate that the entity's state was not changed here.
     */
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] names, Type[] types) {
      inserted.put(entity, entity.getClass().getName());
      return false;
    }

    public void afterTransactionCompletion(Transaction tx) {
      if (!tx.wasCommitted()) {
        for (Map.Entry<Object, String> entity : inserted.entrySet()) {
          ((SessionFactoryImplementor) sessionFactory).getEntityPersister(entity.getValue())
              .resetIdentifier(entity.getKey(), null, null, EntityMode.POJO);
        }
      }
      // Cleared after a commit as well as a rollback, so each transaction resets only the entities
      // it saved itself.
      inserted.clear();
    }
  }

}
