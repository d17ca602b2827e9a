/*
 * Remote session bean interface with one operation that saves a configuration backup and returns a
 * ConfigurationBackup.
 */
package com.melletec.services.ejb;

import com.melletec.model.ConfigurationBackup;
import com.melletec.services.ServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ConfigurationBackupServiceEJB extends Remote, EJBObject {
	ConfigurationBackup saveBackup(ConfigurationBackup configurationBackup) throws RemoteException, ServiceException;
}
