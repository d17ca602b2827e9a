package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface; its create implementation is supplied by the EJB container.
 */
public interface LocationManagementServiceEJBHome extends EJBHome {

	/**
	 * Returns a new session 
	 * 
	 * @return
	 * @throws RemoteException
	 * @throws CreateException
	 */
	LocationManagementServiceEJB create() throws RemoteException, CreateException;
	
}
