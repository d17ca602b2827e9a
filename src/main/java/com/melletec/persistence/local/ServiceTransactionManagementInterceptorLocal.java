/*
 * Runs each call on a service object inside one Hibernate transaction on the Datastore session,
 * without a JTA manager, through a reflective handler created per service. A datastore session is
 * started before the call and always ended afterwards. In between, the same before-commit,
 * after-commit and finally hook lists from the base class run around the commit or rollback.
 */
package com.melletec.persistence.local;

import com.melletec.persistence.Datastore;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ServiceTransactionManagementInterceptorLocal extends ServiceTransactionManagementInterceptor {
    @Override
    public InvocationHandler createInvocationHandler(Object service) {
        return new ServiceMethodInvocationHandler(service);
    }

    private static class ServiceMethodInvocationHandler implements InvocationHandler, Serializable {
        private static final Logger log = Logger.getLogger(ServiceMethodInvocationHandler.class);

        private Object service;

        public ServiceMethodInvocationHandler(Object service) {
            this.service = service;
        }

        public Object invoke(Object proxy, final Method method, Object[] args) throws Throwable {
            try {
                // The outer finally pairs this with endSession, which runs even when getting the
                // session or opening the transaction throws.
                getDatastoreSessionManager().startSession();

                Session session = Datastore.session();
                final Transaction tx = session.beginTransaction();
                log.debug(Thread.currentThread() + " " + method.getDeclaringClass().getName() + "."
                        + method.getName() + " got Transaction " + tx.toString());
                try {
                    final Object res = method.invoke(service, args);
                    // An exception from a before-commit operation is caught below and rolls the
                    // transaction back.
                    List<Runnable> beforeTransaction = getOperationsBeforeTransaction();
                    if (beforeTransaction != null) {
                        for (Runnable operation : beforeTransaction) {
                            operation.run();
                        }
                    }

                    log.debug(Thread.currentThread() + " " + method.getDeclaringClass().getName() + "."
                            + method.getName() + " is about to commit Transaction " + tx.toString());
                    // Fetched before the commit and run after it; a failing after-commit operation
                    // is only logged, so the result is still returned.
                    List<Runnable> operations = getOperationsAfterTransaction();
                    tx.commit();
                    if (operations != null) {
                        for (Runnable operation : operations) {
                            try {
                                operation.run();
                            } catch (Throwable t) {
                                log.debug("", t);
                            }
                        }
                    }
                    return res;
                } catch (InvocationTargetException e) {
                    tx.rollback();
                    throw e.getCause();
                } catch (Throwable x) {
                    tx.rollback();
                    throw x;
                } finally {
                    // Runs on success and failure alike, after the commit or rollback and before
                    // the session is ended; cleanupTransactionContext comes after every finally
                    // operation.
                    List<Runnable> finallyOperations = getFinallyOperations(tx);
                    if (finallyOperations != null) {
                        for (Runnable operation : finallyOperations) {
                            try {
                                operation.run();
                            } catch (Throwable t) {
                                log.debug("Finnaly Operation failed", t);
                            }
                        }
                    }
                    cleanupTransactionContext(tx);
                }
            } finally {
                getDatastoreSessionManager().endSession();
            }
        }
    }

}
