/*
 * Home interface whose create returns a ServiceManagementServiceEJB for remote clients.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ServiceManagementServiceEJBHome extends EJBHome {
	public ServiceManagementServiceEJB create() throws RemoteException, CreateException;
}
