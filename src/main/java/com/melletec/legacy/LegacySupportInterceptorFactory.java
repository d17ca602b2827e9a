/*
 * Contract for wrapping a service object behind a given interface.
 */
package com.melletec.legacy;

public interface LegacySupportInterceptorFactory {

	public Object createInterceptor(Class iface, Object service);
}
