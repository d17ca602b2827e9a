/*
 * Chooses where the session factory comes from. The helper class that PlatformConfiguration names
 * is instantiated once, and each getSessionFactory call delegates to its getSessionFactoryImpl.
 * Instantiation failures come back as RuntimeException.
 */
package com.melletec.persistence;

import com.melletec.util.PlatformConfiguration;

import org.hibernate.SessionFactory;

public abstract class PrivateSessionFactoryHelper {

  private static PrivateSessionFactoryHelper instance;

  public static SessionFactory getSessionFactory() {
    if (instance == null) {
      try {
        instance = (PrivateSessionFactoryHelper)PlatformConfiguration.instance().getSessionFactoryHelperImpl().newInstance();
      } catch (Exception e){
        throw new RuntimeException(e);
      }
    }

    return instance.getSessionFactoryImpl();
  }

  protected abstract SessionFactory getSessionFactoryImpl();
  
}
