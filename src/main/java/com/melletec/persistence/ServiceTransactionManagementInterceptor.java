/*
 * Builds transaction-managing proxies whose InvocationHandler comes from a subclass named by
 * PlatformConfiguration, instantiated by reflection on first use and then kept. The protected
 * static methods give that subclass the package-level Datastore hooks: the session manager, the
 * registered before, after and finally operation lists, and context cleanup.
 */
package com.melletec.persistence;

import com.melletec.util.PlatformConfiguration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Transaction;

public abstract class ServiceTransactionManagementInterceptor {

  private static final Logger log = Logger.getLogger(ServiceTransactionManagementInterceptor.class);

  private static ServiceTransactionManagementInterceptor instance = null;

  public static Object install(Object service, Class serviceIf) {
    return Proxy.newProxyInstance(serviceIf.getClassLoader(), new Class[]{serviceIf}, instance().createInvocationHandler(service));
  }

  private static ServiceTransactionManagementInterceptor instance() {
    if (instance == null) {
      try {
        instance = (ServiceTransactionManagementInterceptor) PlatformConfiguration.instance().getServiceTransactionManagementInterceptorImpl().newInstance();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }

    return instance;
  }

  public abstract InvocationHandler createInvocationHandler(Object service);


  protected static SessionManager getDatastoreSessionManager() {
    return Datastore.instance().getSessionManager();
  }


  /**
   * Keyed on the current session's transaction, so this must run while that transaction is still
   * the session's own; the list is removed, so a second call returns null.
   */
  protected static List<Runnable> getOperationsAfterTransaction() {
    return Datastore.getOperationsAfterTransaction();
  }

  protected static List<Runnable> getOperationsBeforeTransaction() {
    return Datastore.getOperationsBeforeTransaction();
  }


  protected static List<Runnable> getFinallyOperations(Transaction tx) {
    return Datastore.getFinallyOperations(tx);
  }

  protected static void cleanupTransactionContext(Transaction tx) {
    Datastore.cleanupTransactionContext(tx);
  }

}
