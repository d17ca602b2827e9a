/*
 * Home interface through which remote clients create a ServerUtilServiceEJB.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ServerUtilServiceEJBHome extends EJBHome {
	public ServerUtilServiceEJB create() throws RemoteException, CreateException;
}
