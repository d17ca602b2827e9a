/*
 * Stand-in for the JBoss application server's class of this name (the server is the host and is
 * not rebuilt; no registry serves this class): JNDI rebinding that creates the missing
 * subcontexts of the name first.
 */
package org.jboss.naming;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

public class Util {

    public static void rebind(Context ctx, String name, Object value) throws NamingException {
        Name n = ctx.getNameParser("").parse(name);
        createSubcontexts(ctx, n);
        ctx.rebind(n, value);
    }

    static void createSubcontexts(Context ctx, Name name) throws NamingException {
        Context current = ctx;
        for (int i = 0; i < name.size() - 1; i++) {
            String part = name.get(i);
            try {
                current = current.createSubcontext(part);
            } catch (NameAlreadyBoundException e) {
                current = (Context) current.lookup(part);
            }
        }
    }
}
