/*
 * Process-wide, lazily created registry that maps a managed-object class and a protocol class to a
 * handler factory. The key is the two class names joined by "+". `registerHandler` fills the map,
 * and `findHandler` creates a fresh handler from the stored factory on every call. A lookup for a
 * pair that was never registered fails with an `AssertionError`.
 */
package com.melletec.mo;

import com.melletec.protocols.Protocol;

import java.util.HashMap;
import java.util.Map;

public final class ManagedObjectAccessHandlerRegistry {

    private static ManagedObjectAccessHandlerRegistry instance = null;

    private Map<String, ManagedObjectAccessHandlerFactory<? extends ManagedObject>> handlerFactories = null;

    private ManagedObjectAccessHandlerRegistry() {
        handlerFactories = new HashMap<String, ManagedObjectAccessHandlerFactory<? extends ManagedObject>>();
    }

    public static ManagedObjectAccessHandlerRegistry instance() {
        if (instance == null) {
            instance = new ManagedObjectAccessHandlerRegistry();
        }
        return instance;
    }

    public static <M extends ManagedObject> void registerHandler(Class<M> moClass, Class<? extends Protocol> protocol,
            ManagedObjectAccessHandlerFactory<M> moHandlerFactory) {
        // Registering the same class and protocol pair again replaces the earlier factory.
        instance().handlerFactories.put(moClass.getName() + "+" + protocol.getName(), moHandlerFactory);
    }

    @SuppressWarnings("unchecked")
	public static <M extends ManagedObject> ManagedObjectAccessHandler<M> findHandler(Class<M> moClass, Class<? extends Protocol> protocol) {
        ManagedObjectAccessHandlerFactory<M> factory = (ManagedObjectAccessHandlerFactory<M>) instance().handlerFactories
                .get(moClass.getName() + "+" + protocol.getName());
        if (factory == null) {
            throw new AssertionError("No MOHandlerFactory defined for [" + moClass.getName() + ", " + protocol.getName() + "]");
        }
        // Each lookup yields a new handler, so callers do not share handler instances.
        return factory.createHandler();
    }

}
