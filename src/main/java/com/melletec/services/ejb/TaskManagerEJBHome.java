/*
 * Home interface whose create() returns a TaskManagerEJB reference.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TaskManagerEJBHome   extends EJBHome   {
	public TaskManagerEJB create() throws RemoteException, CreateException;
}
