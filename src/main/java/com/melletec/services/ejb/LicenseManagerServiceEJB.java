/*
 * Remote interface for license management: add a license from raw bytes, delete or activate a
 * license by id, read the active license id and its feature names, and get licensing information.
 * Every method declares RemoteException and ServiceException.
 */
package com.melletec.services.ejb;

import com.melletec.model.license.License;
import com.melletec.model.license.LicensingInfo;
import com.melletec.services.ServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

public interface LicenseManagerServiceEJB extends EJBObject, Remote {

	public abstract License addLicense(byte[] data) throws RemoteException, ServiceException;

	public abstract void deleteLicense(long licenseId) throws RemoteException, ServiceException;

	public abstract void activateLicense(long licenseId) throws RemoteException, ServiceException;

	/**
	 * Returns a boxed Long rather than long, so a null result can cross the remote call.
	 */
	public abstract Long getActiveLicense() throws RemoteException, ServiceException;

	public abstract ArrayList<String> getActiveLicenseFeature() throws RemoteException, ServiceException;

	LicensingInfo getLicensingInfo() throws RemoteException, ServiceException;

}
