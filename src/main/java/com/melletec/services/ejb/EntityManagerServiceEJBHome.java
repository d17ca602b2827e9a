package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface; the EJB container supplies the implementation of create.
 */
public interface EntityManagerServiceEJBHome extends EJBHome {

	/**
	 * Returns a new session 
	 * 
	 * @return
	 * @throws RemoteException
	 * @throws CreateException
	 */
	EntityManagerServiceEJB create() throws RemoteException, CreateException;
	
}
