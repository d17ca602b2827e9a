/*
 * Remote interface to update a contact, returning the resulting Contact, or to delete one. Either
 * call may throw ServerValidationException as well as RemoteException.
 */
package com.melletec.services.ejb;

import com.melletec.model.Contact;
import com.melletec.util.ServerValidationException;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ContactManagementServiceEJB extends EJBObject, Remote {

	public Contact updateContact(Contact contact) throws RemoteException, ServerValidationException;
	public void deleteContact(Contact contact)  throws RemoteException, ServerValidationException;	
}
