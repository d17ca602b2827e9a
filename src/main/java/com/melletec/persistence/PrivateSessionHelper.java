/*
 * Runs one-shot database operations, each in a private session from
 * PrivateSessionManager.privateSession that already has a transaction begun. Each method does its
 * work, commits through PrivateSessionManager.commit, and closes the session in finally whether or
 * not the work succeeded. Failures come back as RuntimeException, except in performSQLQuery, which
 * passes checked exceptions on. The synchronized methods share the class lock, so at most one of
 * them runs at a time.
 */
package com.melletec.persistence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.Session;

public class PrivateSessionHelper {

  public static void deleteAndCommit(Object... objects) {

    Session session = null;
    try {
      session = PrivateSessionManager.privateSession();
      // Collection arguments are opened one level deep, so deleteAndCommit(list, obj) deletes each
      // element of list and then obj; a Collection nested inside a Collection is passed to delete
      // as it is.
      for (Object object : objects) {
        if (object instanceof Collection) {
          for (Object lObject : ((Collection<Object>) object)) {
            session.delete(lObject);
          }
        } else {
          session.delete(object);
        }
      }
      PrivateSessionManager.commit(session);
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      if (session != null) session.close();
    }
  }

  public static synchronized void persistAndCommit(Object object) {
    // The explicit array selects the varargs overload; passing object alone would resolve to this
    // same method again.
    persistAndCommit(new Object[] {object});
  }

  public static synchronized void persistAndCommit(Object... objects) {
    Session session = null;
    try {
      session = PrivateSessionManager.privateSession();
      for (Object object : objects) {
        session.saveOrUpdate(object);
      }
      PrivateSessionManager.commit(session);
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      if (session != null) session.close();
    }
  }

  public static synchronized Object getAndCloseSession(Class clazz, long id) {
    Object returnValue = null;
    Session session = null;
    try {
      session = PrivateSessionManager.privateSession();
      // Returns null when no row has this id; the returned object is detached once the session
      // closes.
      returnValue = session.get(clazz, id);
      PrivateSessionManager.commit(session);
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      if (session != null) session.close();
    }
    return returnValue;
  }

  public static synchronized List performQuery(String query) {
    List returnValue = new ArrayList();
    Session session = null;
    try {
      session = PrivateSessionManager.privateSession();
      returnValue = session.createQuery(query).list();
      PrivateSessionManager.commit(session);
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      if (session != null) session.close();
    }

    return returnValue;
  }

  public static synchronized List performSQLQuery(String query) throws Exception {
    List returnValue;
    Session session = null;
    try {
      session = PrivateSessionManager.privateSession();
      returnValue = session.createSQLQuery(query).list();
      PrivateSessionManager.commit(session);
    } finally {
      if (session != null) session.close();
    }

    return returnValue;
  }

}
