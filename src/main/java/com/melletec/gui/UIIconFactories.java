/*
 * Loads an icon factory for each element of the "com.melletec.ui.iconFactory" extension point,
 * keyed by its targetClass attribute. The loading happens once, inside a lazily created singleton.
 * Lookups for an object or a class then take the first entry of the map that findBottomUp returns,
 * or null if that map is empty. Any failing element aborts loading with a RuntimeException from
 * the constructor. The singleton then stays unassigned, and the next instance() call retries the
 * whole load.
 */
package com.melletec.gui;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.util.CachedClassMap;

import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

/**
 * Maps target class names to UIIconFactory instances from the "com.melletec.ui.iconFactory"
 * extension point.
 */
class UIIconFactories {

	private static final Logger logger = Logger.getLogger(UIIconFactories.class);

	private CachedClassMap<UIIconFactory> factories;

	/**
	 * Stays null until a construction finishes without throwing.
	 */
	private static UIIconFactories singleton;

	public static UIIconFactories instance() {
		if (singleton == null) {
			singleton = new UIIconFactories();
		}
		return singleton;
	}

	@SuppressWarnings("unchecked")
	private UIIconFactories() {
		configure();
	}

	private void configure() {
        logger.info("Initializing UIIconFactories...");
        factories = new CachedClassMap<UIIconFactory>();
        IExtensionRegistry extensionRegistry =
            ExtensionRegistryFactory.getExtensionRegistry();
        IExtensionPoint extensionPoint =
            extensionRegistry.getExtensionPoint(
                "com.melletec.ui.iconFactory");
        IConfigurationElement[] elements =
            extensionPoint.getConfigurationElements();
        for (IConfigurationElement element : elements) {
            UIIconFactory iconFactory;
			try {
				iconFactory = (UIIconFactory)
				    element.createExecutableExtension("class");
				String targetClass = element.getAttribute("targetClass");
				factories.put(getClass().getClassLoader(), targetClass, iconFactory);
			} catch (Exception e) {
	            // Wrapping and rethrowing stops the loop at the first failing element. Elements
	            // already put into the map are lost along with the unfinished instance.
	            throw new RuntimeException(e);
			}
        }
        logger.info("UIActions initialized");

    }

	@SuppressWarnings("unchecked")
	UIIconFactory getUIIconFactory(Object target) {
		// A null target returns null without consulting the map. UIIconFactory.getIcon then logs
		// the miss.
		if(target != null) {
			LinkedHashMap<Class<?>, UIIconFactory> map = factories.findBottomUp(target.getClass());
			// An empty result means no registered class matched, so null is returned rather than
			// calling next() on an empty iterator.
			if (map.values().size() > 0) {
				return map.values().iterator().next();
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	UIIconFactory getUIIconFactoryForClass(Class clazz) {
		// Same first-entry rule as getUIIconFactory, but keyed directly by the given class instead
		// of an object's runtime class.
		LinkedHashMap<Class<?>, UIIconFactory> map = factories.findBottomUp(clazz);
		if (map.values().size() > 0) {
			return map.values().iterator().next();
		}
		return null;
	}
}
