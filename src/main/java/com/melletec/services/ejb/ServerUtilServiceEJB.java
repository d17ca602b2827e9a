/*
 * Remote EJB interface whose single call returns the server's time as a ServerTime.
 */
package com.melletec.services.ejb;

import com.melletec.services.ServiceException;
import com.melletec.util.ServerTime;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ServerUtilServiceEJB extends Remote, EJBObject {

	public ServerTime getTime() throws ServiceException, RemoteException;
}
