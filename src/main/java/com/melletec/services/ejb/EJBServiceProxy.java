/*
 * Wraps an EJB reference in a dynamic proxy that implements a plain service interface, so callers
 * use the interface while each call is forwarded by reflection to the EJB. create builds the proxy
 * around a handler. On every call the handler finds the same-named method with the same parameter
 * types on the EJB's runtime class, invokes it, and rethrows the target's own exception. When the
 * interface extends SessionService, a call named close is followed by calling remove on the EJB.
 */
package com.melletec.services.ejb;

import com.melletec.services.SessionService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@SuppressWarnings("unchecked")
public class EJBServiceProxy {

	public static Object create(Object ejbRef, Class serviceInterface) {
		return Proxy.newProxyInstance(
				serviceInterface.getClassLoader(),
				new Class[] {serviceInterface},
				new EJBServiceProxyInvocationHandler(ejbRef, serviceInterface));
	}
	
	static class EJBServiceProxyInvocationHandler implements InvocationHandler {

		private Object ejbRef;
		private boolean session;
		
		public EJBServiceProxyInvocationHandler(Object ejbRef, Class serviceInterface) {
			this.ejbRef = ejbRef;
			// Decided once per proxy, so every close call through an interface that extends
			// SessionService also removes the EJB.
			session = SessionService.class.isAssignableFrom(serviceInterface);
		}
		
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			/* get EJB method that matches the method called */
			Method remoteMethod = null;
			Object ret = null;
			try {
				// The lookup uses the exact name and parameter types, so the EJB must declare
				// every service method with an identical signature, or the call fails with a
				// RuntimeException.
				remoteMethod = ejbRef.getClass().getMethod(method.getName(), method.getParameterTypes());
			} catch (NoSuchMethodException nsme) {
				throw new RuntimeException("Can't find remote method for service method: " + method, nsme);
			}
			
			try {
				ret = remoteMethod.invoke(ejbRef, args);
			
			} catch (InvocationTargetException ite) {
				/* unwrap invocation target exceptions */
				throw ite.getCause();
			}
			
			/* remove the stateful session EJB on close*/
			if (session && "close".equals(method.getName())) {
				// Reached only after close returned normally; if close threw, the exception has
				// already propagated and remove is not called.
				try {
					ejbRef.getClass().getMethod("remove").invoke(ejbRef);
				} catch (Exception e) {
					throw new RuntimeException("Failed to remove session EJB: " + ejbRef.getClass().getName(), e);
				}	
			}
			return ret;
		}
	}
	
	
}
