/*
 * Lazily created singleton that maps a class name and a protocol class name, joined by "+", to a
 * handler instance. Unlike the managed-object registry, it stores the handlers themselves, so
 * every caller of `findHandler` shares one instance per key.
 */
package com.melletec.mo;

import com.melletec.protocols.Protocol;

import java.util.HashMap;
import java.util.Map;

public final class NetworkDomainObjectAccessHandlerRegistry {
	
	private static NetworkDomainObjectAccessHandlerRegistry instance = null;

	private Map<String, NetworkDomainObjectAccessHandler<? extends NetworkDomainObject>> handlers = null;

	private NetworkDomainObjectAccessHandlerRegistry()  {
		handlers = new HashMap<String, NetworkDomainObjectAccessHandler<? extends NetworkDomainObject>>();
	}
	
	public static NetworkDomainObjectAccessHandlerRegistry instance() {
		if (instance == null) {
			instance = new NetworkDomainObjectAccessHandlerRegistry();
		}
		return instance;
	}
	
	public static <N extends NetworkDomainObject> void registerHandler(Class<N> moClass, Class<? extends Protocol> protocol, NetworkDomainObjectAccessHandler<N> moHandler) {
		// Registering the same pair again replaces the earlier handler.
		instance().handlers.put(moClass.getName() + "+" + protocol.getName(), moHandler);
	}
	
	@SuppressWarnings("unchecked")
	public static <N extends NetworkDomainObject> NetworkDomainObjectAccessHandler<N> findHandler(Class<N> moClass, Class<? extends Protocol> protocol) {
		// Returns null when nothing was registered for the pair; callers must check for it.
		return (NetworkDomainObjectAccessHandler<N>) instance().handlers.get(moClass.getName() + "+" + protocol.getName());
	}
	
}
