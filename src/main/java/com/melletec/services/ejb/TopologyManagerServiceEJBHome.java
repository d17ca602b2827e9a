/*
 * Home interface whose create() returns a TopologyManagerServiceEJB reference.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TopologyManagerServiceEJBHome extends EJBHome {
	public TopologyManagerServiceEJB create() throws RemoteException, CreateException;

}
