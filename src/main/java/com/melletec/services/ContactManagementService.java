/*
 * Deprecated contract for updating and deleting Contact objects, where validation failures come
 * back as ServerValidationException.
 */
package com.melletec.services;

import com.melletec.model.Contact;
import com.melletec.util.ServerValidationException;

@Deprecated
public interface ContactManagementService {

	public Contact updateContact(Contact contact) throws ServerValidationException;

	public void deleteContact(Contact contact) throws ServerValidationException;
	
}
