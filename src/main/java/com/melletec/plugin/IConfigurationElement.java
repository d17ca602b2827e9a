/*
 * Read-only view of one descriptor element, through which callers walk its attributes and children
 * and reach the extension that declares it. getParent is typed Object, and
 * createExecutableExtension turns a class-naming attribute into an instance.
 */
package com.melletec.plugin;

/**
 * One element of an extension in a plugin descriptor, with its attributes and child elements.
 */
public interface IConfigurationElement {
	/**
	 * Creates an instance of the class that the named attribute gives ("className" or
	 * "className:data").
	 */
	Object createExecutableExtension(String name);

	String getAttribute(String name);

	String getAttributeAsIs(String name);

	String[] getAttributeNames();

	IConfigurationElement[] getChildren();

	IConfigurationElement[] getChildren(String name);

	IExtension getDeclaringExtension();

	String getName();

	Object getParent();

	String getValue();

	String getValueAsIs();

	/** The id of the plugin that declares the element. */
	String getNamespace();

	boolean isValid();
}
