/*
 * Remote interface for location records. Update and delete may throw ServerValidationException as
 * well as RemoteException. Loading by id or by name declares only RemoteException.
 */
package com.melletec.services.ejb;

import com.melletec.model.Location;
import com.melletec.util.ServerValidationException;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface LocationManagementServiceEJB extends EJBObject, Remote {

	public abstract Location updateLocation(Location location) throws RemoteException, ServerValidationException;

	public abstract void deleteLocation(long id) throws RemoteException, ServerValidationException;

	public abstract Location loadLocation(long id) throws RemoteException;

	public abstract Location loadLocationByName(String locationName) throws RemoteException;

}
