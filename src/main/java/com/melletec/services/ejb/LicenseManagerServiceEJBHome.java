package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface; each bean it creates builds its own delegate in ejbCreate.
 */
public interface LicenseManagerServiceEJBHome extends EJBHome {

	/**
	 * Returns a new service session 
	 * 
	 * @return a new license manager service session
	 * @throws RemoteException
	 * @throws CreateException
	 */
	LicenseManagerServiceEJB create() throws RemoteException, CreateException;
	
}
