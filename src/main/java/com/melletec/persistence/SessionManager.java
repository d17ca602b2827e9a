/*
 * Contract for the session source that Datastore uses; PlatformConfiguration names the concrete
 * class.
 */
package com.melletec.persistence;

import org.hibernate.Session;

public abstract class SessionManager {

  public abstract Session getSession();
  public abstract void startSession();
  public abstract void endSession();

}
