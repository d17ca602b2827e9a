package com.melletec.persistence;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.jboss.hibernate.jmx.HibernateLocal;

public class SimpleSessionManager extends SessionManager {

  /**
   * One session per thread. startSession must come before getSession and endSession, and a second
   * startSession without endSession throws.
   */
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
    sessionHolder.set(sessionFactory.openSession());
  }

  public void endSession() {
    Session sess = sessionHolder.get();
    if (sess == null) {
      throw new HibernateException("Session not started");
    }
    try {
      getSession().close();
    } finally {
      // Cleared even if close fails, so this thread can start a new session.
      sessionHolder.set(null);
    }
  }

}
