/*
 * Home interface whose create() returns a SubscriberManagementServiceEJB reference.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SubscriberManagementServiceEJBHome extends EJBHome	{
	public SubscriberManagementServiceEJB create() throws RemoteException, CreateException;
}
