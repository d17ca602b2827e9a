/*
 * Read-only view of one extension: its ids, its label, the point it extends and its top-level
 * configuration elements.
 */
package com.melletec.plugin;

public interface IExtension {
	IConfigurationElement[] getConfigurationElements();

	String getNamespace();

	String getExtensionPointUniqueIdentifier();

	String getLabel();

	String getSimpleIdentifier();

	String getUniqueIdentifier();

	boolean isValid();
}
