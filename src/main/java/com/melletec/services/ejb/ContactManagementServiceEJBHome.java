/*
 * Home interface whose create method gives clients a remote ContactManagementServiceEJB reference.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ContactManagementServiceEJBHome extends EJBHome {
	public ContactManagementServiceEJB create() throws RemoteException, CreateException;
}
