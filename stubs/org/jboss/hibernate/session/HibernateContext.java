/*
 * Stand-in for the JBoss application server's class of this name (the server is the host and is
 * not rebuilt; no registry serves this class). It hands out the current session of the Hibernate
 * SessionFactory bound in JNDI under the given name.
 */
package org.jboss.hibernate.session;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

public class HibernateContext {

    public static Session getSession(String name) {
        try {
            return ((SessionFactory) new InitialContext().lookup(name)).getCurrentSession();
        } catch (NamingException e) {
            throw new HibernateException("No session factory bound under " + name, e);
        }
    }
}
