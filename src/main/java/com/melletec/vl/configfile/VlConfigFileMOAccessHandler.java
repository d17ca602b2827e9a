/*
 * Adapts the config-file session to the managed-object access handler contract and supports reads
 * only. fetch accepts only a null or "*" instance query, asks AttributeFilterUtil which attributes
 * of the class apply to the equipment, and delegates to the session's fetchObject. add, update and
 * delete throw UnsupportedOperationException.
 */
package com.melletec.vl.configfile;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.AttributeFilterUtil;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.model.Equipment;

import java.util.List;

public class VlConfigFileMOAccessHandler<E extends ManagedObject> implements ManagedObjectAccessHandler<E> {
	
	/**
	 * Class of the managed objects this handler fetches; it is passed both to the attribute filter
	 * and to the session.
	 */
	private final Class moClass;

	public VlConfigFileMOAccessHandler(Class moClass) {
		super();
		this.moClass= moClass;
	}
	
	public List<E> fetch(Equipment eq, MOAccessSession access, String networkResource, String instanceQuery) throws MediationException {
		List<E> entries;
		// Any specific instance query such as "3" is rejected with UnsupportedOperationException,
		// because the session builds every instance of a class in one pass.
		if (instanceQuery == null || "*".compareTo(instanceQuery) == 0) {
			String[] includedProperties= AttributeFilterUtil.getMatchedAttributes(eq, moClass);
	
			// Unchecked cast; the session returns its list typed by moClass, which matches E only
			// if the handler was built with E's class.
			entries= (List<E>)access.fetchObject(networkResource, moClass, includedProperties, instanceQuery);
		} else {
			throw new UnsupportedOperationException("Config file - fetch operation wrong instance query format");
		}
	
		return entries;
	}
	
	public void add(Equipment eq, MOAccessSession access, String networkResource, E managedObject) throws MediationException {
		throw new UnsupportedOperationException("Config file - add operation not supported");
	}
	
	public void update(Equipment eq, MOAccessSession access, String networkResource, E managedObject) throws MediationException {
		throw new UnsupportedOperationException("Config file - update operation not supported");
	}
	
	public void delete(Equipment eq, MOAccessSession access, String networkResource, E managedObject) throws MediationException {
		throw new UnsupportedOperationException("Config file - delete operation not supported");
	}

}
