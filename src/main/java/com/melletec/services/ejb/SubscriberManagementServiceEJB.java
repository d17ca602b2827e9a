/*
 * Remote interface for saving and deleting subscribers; the single-subscriber forms may throw
 * ServerValidationException, while the list delete returns a List of Long.
 */
package com.melletec.services.ejb;

import com.melletec.model.Subscriber;
import com.melletec.util.ServerValidationException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public interface SubscriberManagementServiceEJB extends Remote, EJBObject    {
	public Subscriber save (Subscriber customer) throws ServerValidationException,RemoteException ;
	public void delete (Subscriber customer) throws ServerValidationException ,RemoteException;
	public List<Long> delete(List<Subscriber> subscribers)  throws RemoteException;
 
}
