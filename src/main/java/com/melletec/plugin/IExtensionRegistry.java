/*
 * Query interface of the registry. Extension points, extensions and configuration elements are
 * found either by unique id or by namespace and name, and getNamespaces and getPlugins list what
 * was read.
 */
package com.melletec.plugin;

/**
 * The registry of extension points and their extensions, read from the plugin descriptors.
 */
public interface IExtensionRegistry {
	IConfigurationElement[] getConfigurationElementsFor(String extensionPointId);

	/**
	 * Takes the point's namespace and simple name separately, in place of its unique id.
	 */
	IConfigurationElement[] getConfigurationElementsFor(String namespace, String name);

	IConfigurationElement[] getConfigurationElementsFor(String namespace, String name, String extensionId);

	IExtension getExtension(String extensionId);

	IExtension getExtension(String extensionPointId, String extensionId);

	IExtension getExtension(String namespace, String name, String extensionId);

	/** Returns null when no extension point has that unique id. */
	IExtensionPoint getExtensionPoint(String extensionPointId);

	IExtensionPoint getExtensionPoint(String namespace, String name);

	IExtensionPoint[] getExtensionPoints();

	IExtensionPoint[] getExtensionPoints(String namespace);

	IExtension[] getExtensions(String namespace);

	String[] getNamespaces();

	IPluginDefinition[] getPlugins();
}
