/*
 * Remote interface for the settings bean, with fetch, update and remove operations that each
 * declare RemoteException as EJB remote calls require.
 */
package com.melletec.services.ejb;

import com.melletec.model.Settings;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface SettingsServiceEJB  extends Remote, EJBObject   {
	public Settings fetchSettings (String strSection, boolean autoCreate) throws RemoteException;
	public void updateSettings(Settings settings) throws RemoteException;
	public void removeSettings(String strSettingsName)throws RemoteException;
}
