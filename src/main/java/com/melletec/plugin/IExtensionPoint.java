/*
 * Read-only view of one extension point: its ids, label and schema reference, its extensions
 * looked up by id or listed all together, and their elements gathered into one array.
 */
package com.melletec.plugin;

public interface IExtensionPoint {
	/** The top-level elements of every extension of this point. */
	IConfigurationElement[] getConfigurationElements();

	String getNamespace();

	IExtension getExtension(String extensionId);

	IExtension[] getExtensions();

	String getLabel();

	String getSchemaReference();

	String getSimpleIdentifier();

	String getUniqueIdentifier();

	boolean isValid();
}
