/*
 * Maps entity classes to handler classes declared under the "com.melletec.entityHandler" extension
 * point and creates handler instances on demand. The map is filled once in the static initializer.
 * If a class cannot be loaded, or a handler does not implement EntityHandler, that initializer
 * throws and class initialisation fails. Each request creates a new handler instance.
 */
package com.melletec.util;

import com.melletec.model.entity.EntityHandler;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtension;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Entity handler utility class.
 * <p>
 * The class is used to grab available handlers for a given class.
 */
public class EntityHandlerPluginUtil {

    private static final Logger log = Logger.getLogger(EntityHandlerPluginUtil.class);

    /**
     * Keyed by the exact entity class, so a lookup with a subclass finds nothing.
     */
    private static Map<Class, Class> supportedHandlers = new HashMap<Class, Class>();

    static {
        IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
        IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.entityHandler");
        IExtension[] extensions = extensionPoint.getExtensions();
        for (IExtension extension : extensions) {
            IConfigurationElement[] configElements =
                extension.getConfigurationElements();
            for (IConfigurationElement element : configElements) {
                try {
                    Class entityClass = Class.forName(element.getAttribute("entity"));
                    Class handlerClass = Class.forName(element.getAttribute("handler"));
                    if (EntityHandler.class.isAssignableFrom(handlerClass)) {
                        // A later element that names the same entity class replaces the earlier
                        // handler.
                        supportedHandlers.put(entityClass, handlerClass);
                    } else {
                        throw new RuntimeException("Invalid entity handler " + handlerClass.getName());
                    }
                } catch (ClassNotFoundException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
    }

    public static <T extends Serializable> EntityHandler<T> getHandlerForEntity(Class<T> entityClass) {
        try {
            // Uses the handler's no-argument constructor. An unmapped class gets null from the
            // map, and that failure, like any instantiation error, is rethrown wrapped in a
            // RuntimeException.
            return (EntityHandler<T>) supportedHandlers.get(entityClass).newInstance();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
