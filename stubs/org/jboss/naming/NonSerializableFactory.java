/*
 * Stand-in for the JBoss application server's class of this name (the server is the host and is
 * not rebuilt; no registry serves this class). Objects that can't be serialized stay in this
 * JVM's memory; JNDI holds a Reference to them that this factory resolves on lookup.
 */
package org.jboss.naming;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.naming.spi.ObjectFactory;

public class NonSerializableFactory implements ObjectFactory {

    private static final String KEY = "nns";

    private static final Map<String, Object> wrapperMap = new ConcurrentHashMap<String, Object>();

    public static void rebind(Name name, Object target, boolean createSubcontexts) throws NamingException {
        String key = name.toString();
        wrapperMap.put(key, target);
        InitialContext ctx = new InitialContext();
        if (createSubcontexts) {
            Util.createSubcontexts(ctx, name);
        }
        Reference ref = new Reference(target.getClass().getName(), new StringRefAddr(KEY, key),
                NonSerializableFactory.class.getName(), null);
        ctx.rebind(name, ref);
    }

    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> env) {
        RefAddr addr = ((Reference) obj).get(KEY);
        return wrapperMap.get((String) addr.getContent());
    }
}
