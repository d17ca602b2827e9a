/*
 * Stand-in for the JBoss application server's class of this name (the server is the host and is
 * not rebuilt; no registry serves this class): the HibernateException raised when a session is asked
 * for where no transaction can be had.
 */
package org.jboss.hibernate.session;

import org.hibernate.HibernateException;

public class TransactionNotSupportedException extends HibernateException {

    public TransactionNotSupportedException(String message) {
        super(message);
    }
}
