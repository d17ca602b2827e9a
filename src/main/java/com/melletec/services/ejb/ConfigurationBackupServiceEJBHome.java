/*
 * Home interface whose create method gives clients a remote ConfigurationBackupServiceEJB
 * reference.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ConfigurationBackupServiceEJBHome extends EJBHome {
	ConfigurationBackupServiceEJB create() throws RemoteException, CreateException;
}
