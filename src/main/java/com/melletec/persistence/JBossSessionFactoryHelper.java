/*
 * Finds the Hibernate SessionFactory through the application-layer platform lookup under
 * java:/melletec/HibernateSessionFactory, and keeps it in a static field after the first lookup.
 */
package com.melletec.persistence;

import com.melletec.platform.PlatformFactory;

import org.hibernate.SessionFactory;

public class JBossSessionFactoryHelper extends PrivateSessionFactoryHelper {

  private static SessionFactory factory;

  protected SessionFactory getSessionFactoryImpl() {
    if (factory == null) {
      factory = (SessionFactory) PlatformFactory.getApplicationLayerPlatform().getLookup().lookup("java:/melletec/HibernateSessionFactory");
    }
    return factory;
  }
  
}
