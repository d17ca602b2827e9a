/*
 * Wraps each call on a service object in both a JTA transaction, taken from the JBoss naming
 * context, and a Hibernate transaction on the Datastore session, through the reflective handler
 * that createInvocationHandler returns. Commit goes Hibernate first, then JTA; a failure rolls
 * both back, and the session is closed either way. Hook lists from the base class run at fixed
 * points: before-commit operations, then after-commit operations, then per-transaction finally
 * operations followed by context cleanup.
 */
package com.melletec.persistence.jboss;

import com.melletec.persistence.Datastore;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.naming.InitialContext;
import javax.transaction.TransactionManager;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ServiceTransactionManagementInterceptorJBoss extends ServiceTransactionManagementInterceptor {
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

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The manager is looked up and begun outside the try block, so a failure here
            // propagates without any rollback, session close or finally operations.
            TransactionManager tm = lookupTransactionManager();
            tm.begin();

            Transaction tx = null;
            Session session = null;

            try {
                session = Datastore.session();

                tx = session.beginTransaction();
                log.debug(Thread.currentThread() + " " + method.getDeclaringClass().getName() + "."
                        + method.getName() + " got Transaction " + tx.toString());

                // Exceptions thrown by the service arrive wrapped in InvocationTargetException and
                // are handled by the first catch below.
                Object res = method.invoke(service, args);

                // Before-commit operations run unguarded: an exception from any of them reaches
                // the Throwable catch and rolls both transactions back.
                List<Runnable> beforeTransaction = getOperationsBeforeTransaction();
                if (beforeTransaction != null) {
                    for (Runnable operation : beforeTransaction) {
                        operation.run();
                    }
                }
                log.debug(Thread.currentThread() + " " + method.getDeclaringClass().getName() + "."
                        + method.getName() + " is about to commit Transaction " + tx.toString());

                // The after-commit list is read before either commit, while the transaction
                // context is still in place, but it is run only after both commits.
                List<Runnable> operations = getOperationsAfterTransaction();
                log.debug(Thread.currentThread() + " " + method.getDeclaringClass().getName() + "."
                        + method.getName() + " has "
                        + (operations == null ? " null " : "" + operations.size()) + " operations after");
                tx.commit();
                log.debug(Thread.currentThread() + " " + method.getDeclaringClass().getName() + "."
                        + method.getName() + " has commited to DB!");
                // A failed JTA commit is only logged, after the Hibernate commit has already gone
                // through; the result is still returned and the after-commit operations still run.
                try {
                    tm.commit();
                    log.debug(Thread.currentThread() + " " + method.getDeclaringClass().getName() + "."
                            + method.getName() + " has commited to JBoss!");
                } catch (Throwable t) {
                    log.error(t, t);
                }
                if (operations != null) {
                    for (Runnable operation : operations) {
                        // Each after-commit operation is isolated, so one failure neither skips
                        // the rest nor changes the returned result.
                        try {
                            operation.run();
                        } catch (Throwable t) {
                            log.debug("", t);
                        }
                    }
                }

                return res;

            } catch (InvocationTargetException e) {
                log.debug(Thread.currentThread(), e);
                // The finally block makes the JTA rollback run even if the Hibernate rollback
                // throws; rethrowing the cause gives the proxy caller the service's own exception
                // instead of the reflection wrapper.
                try {
                    if (tx != null)
                        tx.rollback();
                } finally {
                    tm.rollback();
                }
                throw e.getCause();
            } catch (Throwable x) {
                log.debug(Thread.currentThread(), x);
                try {
                    if (tx != null)
                        tx.rollback();
                } finally {
                    tm.rollback();
                }
                throw x;
            } finally {
                try {
                    if (session != null) {
                        session.close();
                    }
                } catch (Throwable t) {
                    log.debug(t, t);
                }
                // Finally operations and cleanup are keyed by the Hibernate transaction, so they
                // are skipped when beginTransaction never returned one; a failing operation is
                // logged and the rest still run.
                if (tx != null) {
                    List<Runnable> finallyOperations = getFinallyOperations(tx);
                    log.debug(Thread.currentThread() + " " + tx.toString() + " has "
                            + (finallyOperations == null ? "null" : "" + finallyOperations.size())
                            + " finally operations");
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
            }
        }

        /**
         * A new InitialContext with the default environment is built on every call.
         */
        private TransactionManager lookupTransactionManager() throws Exception {
            InitialContext context = new InitialContext();
            TransactionManager tm = (TransactionManager) context.lookup("java:/TransactionManager");
            return tm;
        }
    }

}
