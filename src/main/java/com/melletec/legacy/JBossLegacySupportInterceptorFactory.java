/*
 * Interceptor factory that hands back the given service itself, adding nothing.
 */
package com.melletec.legacy;

public class JBossLegacySupportInterceptorFactory implements LegacySupportInterceptorFactory {

	public Object createInterceptor(Class iface, Object service) {
		return service;
	}
}
