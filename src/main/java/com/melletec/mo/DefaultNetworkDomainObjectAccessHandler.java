/*
 * Default access handler for network domain objects, passing fetch and update straight to the
 * MOAccessSession with the attributes matched for the equipment and class.
 */
package com.melletec.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.AttributeFilterUtil;
import com.melletec.model.Equipment;

import java.util.List;

public class DefaultNetworkDomainObjectAccessHandler<N extends NetworkDomainObject> implements NetworkDomainObjectAccessHandler<N> {
	
	protected Class<N> ndoClass;
	
	public DefaultNetworkDomainObjectAccessHandler(Class<N> ndoClass) {
		this.ndoClass = ndoClass;
	}

	@Override
	public List<N> fetch(Equipment eq, MOAccessSession access, String networkResource, String instanceQuery) throws MediationException {
		String[] includedProperties = AttributeFilterUtil.getMatchedAttributes(eq, ndoClass);
		return access.fetchObject(networkResource, ndoClass, includedProperties, instanceQuery);
	}

	@Override
	public void update(Equipment eq, MOAccessSession access, String networkResource, N managedObject) throws MediationException {
		// Uses the same matched attributes as fetch; no introspector narrows them to configuration
		// attributes here.
		String[] includedProperties = AttributeFilterUtil.getMatchedAttributes(eq, ndoClass);
		access.commitObject(networkResource, managedObject, includedProperties);
	}
}
