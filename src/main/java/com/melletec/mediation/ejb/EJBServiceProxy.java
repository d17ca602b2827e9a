/*
 * Wraps a remote EJB reference in a dynamic proxy for a plain service interface. Each call on the
 * proxy is forwarded by reflection to the EJB method that has the same name and parameter types,
 * and the EJB's own exceptions are rethrown unwrapped. When the service interface extends
 * SessionService, a successful close on the proxy also removes the EJB.
 */
package com.melletec.mediation.ejb;

import com.melletec.services.SessionService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.apache.log4j.Logger;

public class EJBServiceProxy
{

    private static final Logger log = Logger.getLogger(EJBServiceProxy.class);

    /**
     * The proxy is defined in serviceIf's class loader and implements only serviceIf;
     * mediationAgentName is stored by the handler but not read in invoke.
     */
    public static Object create(String mediationAgentName, Object ejbRef, Class serviceIf)
    {
        return Proxy.newProxyInstance(
                serviceIf.getClassLoader(),
                new Class[]{serviceIf},
                new EJBServiceProxyInvocationHandler(mediationAgentName, ejbRef, serviceIf)
        );
    }

    static class EJBServiceProxyInvocationHandler implements InvocationHandler
    {
        private Object ejbRef;
        private String mediationAgentName;
        private boolean session;

        public EJBServiceProxyInvocationHandler(String mediationAgentName, Object ejbRef, Class serviceInterface)
        {
            this.mediationAgentName = mediationAgentName;
            this.ejbRef = ejbRef;
            // Worked out once per proxy; it decides whether close is followed by remove.
            this.session = SessionService.class.isAssignableFrom(serviceInterface);
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            Method remoteMethod = null;
            Object ret = null;
            try
            {
                // Looked up on every call on the reference's runtime class by exact signature, so
                // the service interface and the EJB interface have to declare matching names and
                // parameter types or the call fails with a RuntimeException.
                remoteMethod = ejbRef.getClass().getMethod(
                        method.getName(),
                        method.getParameterTypes()        //matching signatures exactly
                );
            }
            catch (NoSuchMethodException nsme)
            {
                throw new RuntimeException("Can't find remote method for service method: " + method, nsme);
            }
            try
            {
                ret = remoteMethod.invoke(ejbRef, args);
            }
            catch (InvocationTargetException ite)
            {
                // Rethrows the EJB method's own exception, for example an IOException from write,
                // in place of the reflective InvocationTargetException.
                throw ite.getCause();   //hide "reflection specifics"
            }

            // Reached only after close returned normally; if close throws, the exception leaves
            // invoke and the bean is not removed.
            if (session && "close".equals(method.getName()))    //the SessionBean was closed and needs to be removed
            {
                try
                {
                    // Calls the no-argument remove() that every EJBObject has.
                    ejbRef.getClass().getMethod("remove").invoke(ejbRef);
                }
                catch (Exception e)
                {
                    throw new RuntimeException("Failed to remove session EJB: " + ejbRef.getClass().getName(), e);
                }
            }

            return ret;
        }
    }

}
