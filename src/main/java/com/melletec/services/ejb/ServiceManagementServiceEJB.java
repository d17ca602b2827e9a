/*
 * Remote EJB interface for managing service profiles, services and subscribers. Each of the three
 * kinds gets the same six operations. These are retrieve, update and delete by id, listing the
 * Equipment it is found on, and deploying or undeploying it to an equipment id. Every method
 * declares ServiceException and RemoteException, so remote clients must handle both.
 */
package com.melletec.services.ejb;

import com.melletec.model.Equipment;
import com.melletec.model.Service;
import com.melletec.model.ServiceProfile;
import com.melletec.model.Subscriber;
import com.melletec.services.ServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public interface ServiceManagementServiceEJB extends Remote, EJBObject {

	/**
	 * @see com.melletec.services.ServiceManagementService
	 */
	public ServiceProfile retrieveServiceProfile(long serviceProfileId) throws ServiceException, RemoteException;

	/**
	 * Returns a ServiceProfile object rather than modifying the argument in place as seen by the
	 * remote caller.
	 */
	public ServiceProfile updateServiceProfile(ServiceProfile serviceProfile) throws ServiceException, RemoteException;

	public void deleteServiceProfile(long serviceProfileId) throws ServiceException, RemoteException;

	public List<Equipment> findServiceProfileInstances(long serviceProfileId) throws ServiceException, RemoteException;
	
	/**
	 * The first id names the profile, the second the target Equipment; the service and subscriber
	 * deploy methods follow the same order.
	 */
	public void deployServiceProfile(long serviceProfileId, long targetEquipmentId) throws ServiceException, RemoteException;

	public void undeployServiceProfile(long serviceProfileId, long targetEquipmentId) throws ServiceException, RemoteException;
	
	public Service retrieveService(long serviceId) throws ServiceException, RemoteException;

	public Service updateService(Service service) throws ServiceException, RemoteException;

	public void deleteService(long serviceId) throws ServiceException, RemoteException;

	public List<Equipment> findServiceInstances(long serviceId) throws ServiceException, RemoteException;
	
	public void deployService(long serviceId, long targetEquipmentId) throws ServiceException, RemoteException;

	public void undeployService(long serviceId, long targetEquipmentId) throws ServiceException, RemoteException;

	public Subscriber retrieveSubscriber(long subscriberId) throws ServiceException, RemoteException;
	
	public Subscriber updateSubscriber(Subscriber subscriber) throws ServiceException, RemoteException;

	public void deleteSubscriber(long subscriberId) throws ServiceException, RemoteException;

	public List<Equipment> findSubscriberInstances(long subscriberId) throws ServiceException, RemoteException;

	public void deploySubscriber(long subscriberId, long targetEquipId) throws ServiceException, RemoteException;

	/**
	 * The second id, named targIdEquipId, names the target equipment as in the other undeploy
	 * methods.
	 */
	public void undeploySubscriber(long subscriberId, long targIdEquipId) throws ServiceException, RemoteException;
}
