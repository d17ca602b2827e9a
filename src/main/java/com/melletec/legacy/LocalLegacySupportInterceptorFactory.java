/*
 * Builds dynamic proxies for an interface whose handler answers every call with null, so no call
 * reaches the wrapped service.
 */
package com.melletec.legacy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class LocalLegacySupportInterceptorFactory implements LegacySupportInterceptorFactory {
    
    /**
     * Keeps the service reference but never consults it; invoke returns null for every method,
     * including toString, equals and hashCode.
     */
    static class NullInterceptor implements InvocationHandler {

        private Object service;
        public NullInterceptor(Object service) {
            this.service = service;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return null;
        }
    }


    public Object createInterceptor(Class iface, Object service) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[] { iface }, 
                new NullInterceptor(service));
    }

}
