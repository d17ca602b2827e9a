/*
 * Gets the SessionFactory from HibernateLocal.lookup once and keeps it in a static field for later
 * calls.
 */
package com.melletec.persistence;

import org.hibernate.SessionFactory;
import org.jboss.hibernate.jmx.HibernateLocal;

public class LocalSessionFactoryHelper extends PrivateSessionFactoryHelper {

  private static SessionFactory factory;

  protected SessionFactory getSessionFactoryImpl() {
    if (factory == null) {
      factory = HibernateLocal.lookup();
    }
    return factory;
  }
  
}
