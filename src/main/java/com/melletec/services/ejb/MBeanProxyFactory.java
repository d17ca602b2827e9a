package com.melletec.services.ejb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/**
 * This factory will create a JDK Dynamic Proxy given some interface
 * A Reference to the Interface returned is registered in JNDI to be 
 * accessed from multiple threads and methods are invoked on it's 
 * related MBean. 
 * 
 * No Injection is possible. 
 */

public class MBeanProxyFactory {
	
	private static final Logger log = Logger.getLogger(MBeanProxyFactory.class);
	
	/**
	 * 
	 * @param serviceInterface  The interface that will be proxied for. Related MBean must implement this interface
	 * @param mbeanServiceName  The name used when deploying the service in an MBean XML file
	 */
	@SuppressWarnings("unchecked")
	public static <T> T createProxy(Class<T> serviceInterface, String mbeanServiceName) {
		// A malformed name, or any other failure, is rethrown unchecked, so callers need not
		// declare it.
		try {
			return createProxy(serviceInterface,new ObjectName(mbeanServiceName));
		}catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 
	 * @param serviceInterface The interface that will be proxied for. Related MBean must implement this interface
	 * @param mbeanServiceName The object name (javax.management) related to the Service that this proxy will relate to
	 */
	@SuppressWarnings("unchecked")
	public static <T> T createProxy(Class<T> serviceInterface, ObjectName mbeanServiceName) {
		log.debug("Creating proxy for: " + serviceInterface.getName() + " " + mbeanServiceName.toString());
		// The proxy uses this class's loader, so serviceInterface must be visible to that loader.
		return (T) Proxy.newProxyInstance(MBeanProxyFactory.class.getClassLoader(),new Class<?>[] { serviceInterface},new MBeanInvocationHandler(mbeanServiceName));
	}

	private static class MBeanInvocationHandler implements InvocationHandler {

		private ObjectName mbeanServiceName;

		public MBeanInvocationHandler(ObjectName mbeanServiceName) {
			this.mbeanServiceName = mbeanServiceName;
		}
		
		/**
		 * The first MBean server found is used, and it is looked up again on every call. If none
		 * is registered, get(0) throws, and invoke wraps that as a RuntimeException.
		 */
		private MBeanServer findMBeanServer() throws Exception {
			InitialContext ic = new InitialContext();
			MBeanServer server = MBeanServerFactory.findMBeanServer(null).get(0);
			return server;
		}

		/**
		 * The MBean server matches operations by name plus fully qualified parameter type names.
		 * For example, getLock(String) yields {"java.lang.String"}.
		 */
		private String[] getSignatureFromMethod(Method method) {
			Class<?>[] parameters = method.getParameterTypes();
			String[] signature = new String[parameters.length];
			for(int i = 0; i < parameters.length; i++) {
				signature[i] = parameters[i].getName();
			}
			return signature;
		}

		/**
		 * Every proxy call except equals, hashCode and toString is sent to the MBean. An exception
		 * declared by the interface method is rethrown as is; any other checked exception surfaces
		 * as a RuntimeException.
		 */
		public Object invoke(Object target, Method method, Object[] params) {
				if (method.getDeclaringClass() == Object.class) {
					String name = method.getName();
					if (name.equals("equals")) {
						return Boolean.valueOf(target == params[0]);
					}
					if (name.equals("hashCode")) {
						return Integer.valueOf(System.identityHashCode(target));
					}
					return "MBeanProxy[" + mbeanServiceName + "]";
				}
				try {
					return findMBeanServer().invoke(mbeanServiceName, method.getName(), params, getSignatureFromMethod(method));
				} catch (MBeanException e) {
					Exception cause = e.getTargetException();
					for (Class<?> declared : method.getExceptionTypes()) {
						if (declared.isInstance(cause)) {
							MBeanInvocationHandler.<RuntimeException>rethrow(cause);
						}
					}
					throw new RuntimeException(e);
				} catch (Exception e) {
                    throw new RuntimeException(e);
				}

		}

		@SuppressWarnings("unchecked")
		private static <E extends Throwable> void rethrow(Throwable t) throws E {
			throw (E) t;
		}

	}

}
