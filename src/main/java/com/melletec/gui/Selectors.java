/*
 * Builds one registry, on first use, that maps target class names to selector factories declared
 * under the "com.melletec.ui.selectors" extension point, and uses it to create selector views.
 * Both static getSelectorView methods go through instance(), which creates the object lazily. The
 * constructor runs configure once to fill the CachedClassMap. Each request takes the first factory
 * in the map that findBottomUp returns for the requested class, and hands view creation to that
 * factory.
 */
package com.melletec.gui;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.util.CachedClassMap;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Registry of SelectorFactory instances loaded from the "com.melletec.ui.selectors" extension point,
 * keyed by target class name.
 */
public class Selectors {

	private static final Logger logger = Logger.getLogger(Selectors.class);

	/**
	 * Stays null until the first instance() call; after that, every static call shares this one
	 * object.
	 */
	private static Selectors instance = null;

	private CachedClassMap<SelectorFactory> factories;

	private static Selectors instance() {
		// Lazy creation means the extension point is read only once, on the first request, and
		// never reloaded.
		if (instance == null) {
			instance = new Selectors();
		}
		return instance;
	}

	/* ============================================================
	 * Static API
	 * ============================================================
	 */
	
	public static <T extends Serializable> SelectorView<T> getSelectorView(Class<? extends T> baseClass, String userData) {
		// The chosen factory receives a null selectorName from this overload.
		return getSelectorView(baseClass, null, userData);
	}
	
	public static <T extends Serializable> SelectorView<T> getSelectorView(Class<? extends T> baseClass, String selectorName, String userData) {
		return instance().getSelectorViewImpl(baseClass, selectorName, userData);
	}
	
	/* ============================================================
	 * Methods
	 * ============================================================
	 */
	
    @SuppressWarnings("unchecked")
    private Selectors() {
        configure();
    }

    /**
     * A failing element is logged and skipped. Any other failure is caught below and only printed,
     * so construction still succeeds with the factories registered before it.
     */
    private void configure() {
        logger.info("Initializing Selectors...");
        // The map is created before the try, so a failed registry lookup still leaves an empty,
        // non-null map rather than a null field.
        factories = new CachedClassMap<SelectorFactory>();

        try {
            IExtensionRegistry extensionRegistry =
                ExtensionRegistryFactory.getExtensionRegistry();
            IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint(
                "com.melletec.ui.selectors");
            IConfigurationElement[] elements =
                extensionPoint.getConfigurationElements();

            for (IConfigurationElement element : elements) {
                SelectorFactory factory;

                try {
                    factory = (SelectorFactory) element.createExecutableExtension("class");

                    String targetClass = element.getAttribute("targetClass");
                    // The key is the element's targetClass string, passed together with this
                    // class's loader for resolution.
                    factories.put(getClass().getClassLoader(), targetClass, factory);
                } catch (Exception e) {
                    // The element is skipped; loading continues with the next one.
                    logger.error("Failed to load selector extension", e);
                }
            }
        } catch (Exception ex) {
            // The exception is printed and swallowed, so the object is still built and keeps
            // whatever factories were registered before the failure.
            ex.printStackTrace();
        }

        logger.info("Selectors initialized");
    }

    @SuppressWarnings("unchecked")
	public <T extends Serializable> SelectorView<T> getSelectorViewImpl(Class<? extends T> baseClass, String selectorName, String userData) {
		// When findBottomUp yields an empty map, iterator().next() throws NoSuchElementException
		// instead of returning a null view.
		SelectorFactory<T> factory = factories.findBottomUp(baseClass).values().iterator().next();
		return factory.createSelector(baseClass, selectorName, userData);
    }
}
