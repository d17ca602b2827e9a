/*
 * Remote interface for equipment inventory: load the full current configuration by UID, and
 * license or unlicense equipment by numeric id. Every method declares both ServiceException and
 * RemoteException.
 */
package com.melletec.services.ejb;

import com.melletec.mo.EquipmentConfiguration;
import com.melletec.services.ServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface InventoryManagementServiceEJB extends Remote, EJBObject {

	public EquipmentConfiguration findFullCurrentConfiguration(
			String equipmentUID) throws ServiceException, RemoteException;

	public boolean licenseEquipment(long equipmentId)
			throws ServiceException, RemoteException;

	public void unlicenseEquipment(long equipmentId)
			throws ServiceException, RemoteException;

}
