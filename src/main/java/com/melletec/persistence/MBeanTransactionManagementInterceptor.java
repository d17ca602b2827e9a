/*
 * Wraps a service object in a dynamic proxy that runs each interface call inside a Hibernate
 * session and transaction. The handler opens or reuses the session that PrivateSessionManager keys
 * to the service, and begins a transaction when that session is new. It then calls the real
 * method, commits on a normal return or rolls back otherwise, and ends the session. A
 * TransactionNotSupportedException during this handling makes the call run again without
 * transaction control.
 */
package com.melletec.persistence;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.jboss.hibernate.session.TransactionNotSupportedException;

public class MBeanTransactionManagementInterceptor {
  private static final Logger log = Logger.getLogger(MBeanTransactionManagementInterceptor.class);

  /**
   * The proxy implements only serviceIf, so methods of service outside that interface cannot be
   * reached through it.
   */
  public static Object install(Object service, Class serviceIf) {
    return Proxy.newProxyInstance(serviceIf.getClassLoader(), new Class[] {serviceIf}, new ServiceMethodInvocationHandler(service));
  }

  private static class ServiceMethodInvocationHandler implements InvocationHandler, Serializable {

    private static final Logger log = Logger.getLogger(ServiceMethodInvocationHandler.class);
    private Object service;


    public ServiceMethodInvocationHandler(Object service) {
      this.service = service;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      Transaction tx = null;
      boolean newSession = false;
      boolean completed = false;
      try {
        Session session = null;


        // PrivateSessionManager.hasSession returns false for every service, so this is true on
        // each call, and every call opens, commits and ends its own session.
        newSession = !PrivateSessionManager.hasSession(service);
        session = PrivateSessionManager.getSession(service);
        log.debug("SESSION(" + (newSession ? "new" : "not new") + ")----------------->");

        if (newSession) {
          tx = session.beginTransaction();
          log.debug(Thread.currentThread() + " " + method.getDeclaringClass().getName() + "." + method.getName() + " got Transaction " + tx.toString());
        }

        Object res = method.invoke(service, args);
        // Set only after the service returned normally; the finally block commits when it is true
        // and rolls back when it is false.
        completed = true;

        return res;
      } catch (InvocationTargetException ite) {
        // The service's own exception, passed on unwrapped and past the catch below.
        throw ite.getCause();
      } catch (HibernateException e) {
        // Reached for errors in getting the session or beginning the transaction. The retry calls
        // the service directly, and when beginTransaction failed tx stays null, so the finally
        // block only ends the session.
        if (e instanceof TransactionNotSupportedException) {
          try {
            return method.invoke(service, args);
          } catch (InvocationTargetException ite) {
            throw ite.getCause();
          }
        } else {
          throw new RuntimeException(e);
        }
      } finally {
        // This runs on every exit, including after the service threw. A failed commit is rolled
        // back and rethrown; the session is ended either way.
        if (newSession) {
          try {
            if (tx != null && !completed) {
              tx.rollback();
            } else if (tx != null) {
              log.debug(Thread.currentThread() + " " + method.getDeclaringClass().getName() + "." + method.getName() + " is about to commit Transaction " + tx.toString());
              tx.commit();
            }
          } catch (Throwable x) {
            // A throw from here replaces any exception already leaving the try block, including
            // the service's own.
            tx.rollback();
            throw x;
          } finally {
            PrivateSessionManager.endSession(service);
            log.debug("-----------------> SESSION CLOSED");
          }
        }
      }
    }
  }

}
