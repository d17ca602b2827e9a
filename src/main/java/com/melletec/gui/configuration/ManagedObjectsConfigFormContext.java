/*
 * Supplies a config form with its equipment, its named attributes and factory methods for managed
 * object requests; the createRequest overloads differ only in how much of equipment id, network
 * resource, class and instance query the caller passes in.
 */
package com.melletec.gui.configuration;

import com.melletec.model.Equipment;

import java.util.Collection;

public interface ManagedObjectsConfigFormContext {

	Equipment getEquipment();

	Collection<String> getAttributeNames();

	Object getAttribute(String name);

	ConfigFormManagedObjectRequest createRequest(final long equipmentId, final String networkResource,
			final Class<?> moClass);

	ConfigFormManagedObjectRequest createRequest(String networkResource, Class<?> moClass);

	ConfigFormManagedObjectRequest createRequest(Class<?> moClass);

	ConfigFormManagedObjectRequest createRequest(final long equipmentId, final String networkResource,
			final Class<?> moClass, final String instanceQuery);

	ConfigFormManagedObjectRequest createRequest(String networkResource, Class<?> moClass,
			String instanceQuery);

	ConfigFormManagedObjectRequest createRequest(Class<?> moClass, String instanceQuery);
}
