/*
 * Loads the names of filter classes from the registered plugin extension point on the first
 * request and then reuses them from a static cache.
 */
package com.melletec.gui.locationmanager;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the filter class names once from the "com.melletec.topologyMapFilters" extension point and
 * caches them.
 */
public class LocationMapPluginUtil {
	private static ArrayList<String> filterClassNames = null;

	public static List<String> getFilterClassNames() {
		// configure runs only while the cache is null; plugins registered after that are not seen.
		if (filterClassNames == null) {
			configure();
		}
		// Each call returns a fresh copy, so callers can modify the list without changing the
		// cache.
		return new ArrayList<String>(filterClassNames);
	}

	private static void configure() {
		IExtensionRegistry extensionRegistry = ExtensionRegistryFactory
				.getExtensionRegistry();
		IExtensionPoint extensionPoint = extensionRegistry
				.getExtensionPoint("com.melletec.topologyMapFilters");
		filterClassNames = new ArrayList<String>();
		for (IConfigurationElement configElement : extensionPoint
				.getConfigurationElements()) {
			// Only elements named filter count, and their targetClass attribute is the name that
			// gets stored.
			if ("filter".equals(configElement.getName())) {
				filterClassNames.add(configElement.getAttribute("targetClass"));
			}
		}
	}
}
