/*
 * Base session that maps the shorter fetch and commit overloads onto the fullest ones, passing
 * null for any fields or instances not given.
 */
package com.melletec.mediation;

import java.util.List;

public abstract class AbstractMOAccessSession implements MOAccessSession {

	@Deprecated
	public <T> List<T> fetchObject(String instance, Class<T> objectClass)
			throws MediationException {
		// The String[] cast selects the chosenInstances overload over the String subPath one,
		// which a bare null would make ambiguous.
		return fetchObject(instance, objectClass, null, (String[]) null);
	}

	@Deprecated
	public <T> List<T> fetchObject(String instance, Class<T> objectClass, String[] chosedFields)
			throws MediationException {
		return fetchObject(instance, objectClass, chosedFields, (String[]) null);
	}
	
	/**
	 * Both deprecated fetches above end here, and this base version throws
	 * UnsupportedOperationException, so they only work where a subclass overrides it.
	 */
	@Deprecated
	public <T> List<T> fetchObject(String instance, Class<T> objectClass, String[] chosenFields, String[] chosenInstances) throws MediationException {
		throw new UnsupportedOperationException();
	}
	
	public void commitObject(String instance, Object object)
			throws MediationException {
		commitObject(instance, object, null);
	}

}
