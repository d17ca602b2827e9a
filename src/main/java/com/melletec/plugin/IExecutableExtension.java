/*
 * Callback type: an object created from a descriptor attribute receives its configuration through
 * the one method declared here.
 */
package com.melletec.plugin;

/**
 * A class created by IConfigurationElement.createExecutableExtension that wants the element, the
 * attribute name and the data after the colon of the attribute value.
 */
public interface IExecutableExtension {
	void setInitializationData(IConfigurationElement config, String propertyName, Object data);
}
