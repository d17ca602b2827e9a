/*
 * Home interface whose create() returns a SettingsServiceEJB reference for the registry to proxy.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SettingsServiceEJBHome extends EJBHome {
	public SettingsServiceEJB create() throws RemoteException, CreateException;
}
