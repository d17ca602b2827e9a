/*
 * Lazily created, process-wide factory whose class comes from PlatformConfiguration;
 * getExtensionRegistry builds the factory once and then asks it for the registry on every call.
 */
package com.melletec.plugin;

import com.melletec.util.PlatformConfiguration;

/**
 * Hands out the extension registry of the platform. The factory class is the one that
 * PlatformConfiguration names; it is created once through its no-argument constructor.
 */
public abstract class ExtensionRegistryFactory {
	private static ExtensionRegistryFactory factory = null;

	public abstract IExtensionRegistry findExtensionRegistry();

	public static synchronized IExtensionRegistry getExtensionRegistry() {
		// The method holds the class lock, so concurrent first calls build only one factory; if
		// creation throws, factory stays null and the next call tries again.
		if (factory == null) {
			try {
				factory = (ExtensionRegistryFactory) PlatformConfiguration.instance()
					.getExtensionRegistryFactoryImpl().newInstance();
			} catch (Exception e) {
				throw new RuntimeException("Could not create ExtensionRegistryFactory", e);
			}
		}
		return factory.findExtensionRegistry();
	}
}
