/*
 * Takes the session from JBoss HibernateContext for the factory bound under
 * java:/melletec/HibernateSessionFactory on every call, so startSession and endSession do nothing.
 */
package com.melletec.persistence;

import org.hibernate.Session;
import org.jboss.hibernate.session.HibernateContext;

public class JbossHibernateSessionManager extends SessionManager {


  public Session getSession() {
    return HibernateContext.getSession("java:/melletec/HibernateSessionFactory");
  }

  public void startSession() {
    // no-op for JbossHibernateSessionManager
  }

  public void endSession() {
    // no-op for JbossHibernateSessionManager
  }
}
