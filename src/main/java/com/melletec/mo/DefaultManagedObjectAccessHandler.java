/*
 * Default access handler for a managed object class. fetch and update pass through to the
 * MOAccessSession, limited to the attributes allowed for the given equipment. add and delete throw
 * UnsupportedOperationException on every call unless a subclass overrides them.
 */
package com.melletec.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.AttributeFilter;
import com.melletec.meta.filters.AttributeFilterFactory;
import com.melletec.meta.filters.AttributeFilterUtil;
import com.melletec.model.Equipment;

import java.util.List;

public class DefaultManagedObjectAccessHandler<M extends ManagedObject> implements ManagedObjectAccessHandler<M> {
	
	/**
	 * Static, so one introspector is shared by all handlers; update uses it to list configuration
	 * attributes.
	 */
	protected static ManagedObjectIntrospector introspector = new DefaultManagedObjectIntrospector();
	
	protected Class<M> moClass;
	
	public DefaultManagedObjectAccessHandler(Class<M> moClass) {
		this.moClass = moClass;
	}

	/**
	 * Asks the session only for attributes matched for this equipment and class.
	 */
	public List<M> fetch(Equipment eq, MOAccessSession access, String networkResource, String instanceQuery) throws MediationException {
		String[] includedProperties = AttributeFilterUtil.getMatchedAttributes(eq, moClass);
		return access.fetchObject(networkResource, moClass, includedProperties, instanceQuery);
	}

	public void add(Equipment eq, MOAccessSession access, String networkResource, M managedObject) throws MediationException {
		throw new UnsupportedOperationException("Cannot add [" + moClass.getName() + "]");
	}

	/**
	 * Unlike fetch, builds the filter explicitly and applies it only to the attributes the
	 * introspector reports as configuration ones, so only those are committed.
	 */
	public void update(Equipment eq, MOAccessSession access, String networkResource, M managedObject) throws MediationException {
		AttributeFilter filter = AttributeFilterFactory.createFilter(eq, moClass);
		String[] includedProperties = AttributeFilterUtil.getMatchedAttributes(filter, introspector.getConfigurationAttributes(moClass));
		access.commitObject(networkResource, managedObject, includedProperties);
	}
	
	public void delete(Equipment eq, MOAccessSession access, String networkResource, M managedObject) throws MediationException {
		throw new UnsupportedOperationException("Cannot delete [" + moClass.getName() + "]");
	}
}
