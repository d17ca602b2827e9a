/*
 * Session for reading and writing managed-object data over the protocol named by getProtocol.
 * Fetches return objects of the requested class for an instance string, optionally narrowed to
 * chosen fields, and the subPath overload is the only fetch not deprecated. Commits take an
 * optional field list.
 */
package com.melletec.mediation;

import com.melletec.protocols.Protocol;
import com.melletec.services.SessionService;

import java.util.List;

public interface MOAccessSession extends SessionService {

	@Deprecated
	public <T> List<T> fetchObject(String instance, Class<T> objectClass)
			throws MediationException;

	@Deprecated
	public <T> List<T> fetchObject(String instance, Class<T> objectClass, String[] chosenFields)
			throws MediationException;

	@Deprecated
	public <T> List<T> fetchObject(String instance, Class<T> objectClass, String[] chosenFields, String[] chosenInstances)
			throws MediationException;

	public <T> List<T> fetchObject(String instance, Class<T> objectClass, String[] chosenFields, String subPath)
			throws MediationException;


	
	
	public void commitObject(String instance, Object objectToCommit)
			throws MediationException;

	public void commitObject(String instance, Object objectToCommit, String[] chosenFields)
			throws MediationException;

	public Class<? extends Protocol> getProtocol();
	
}
