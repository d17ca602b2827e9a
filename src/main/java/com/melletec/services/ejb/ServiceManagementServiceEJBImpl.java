/*
 * Session bean that implements ServiceManagementService by forwarding every call to a
 * ServiceManagementServiceImpl. The delegate is wrapped by
 * ServiceTransactionManagementInterceptor.install. ejbCreate builds that wrapped delegate, so it
 * must run before any business method. The other lifecycle callbacks only log. Each business
 * method passes its arguments through unchanged and returns the delegate's result. The update and
 * delete methods declare ServerValidationException coming from the delegate.
 */
package com.melletec.services.ejb;

import com.melletec.model.Equipment;
import com.melletec.model.Service;
import com.melletec.model.ServiceProfile;
import com.melletec.model.Subscriber;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.ServiceManagementService;
import com.melletec.services.impl.ServiceManagementServiceImpl;
import com.melletec.util.ServerValidationException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class ServiceManagementServiceEJBImpl implements SessionBean, ServiceManagementService {

	/**
	 * Stored by setSessionContext; transient, so it is not part of the bean's serialized state.
	 */
	private transient SessionContext ctx;

	/**
	 * Null until ejbCreate; afterwards it holds the interceptor wrapper, not the plain
	 * implementation.
	 */
	private ServiceManagementService serviceImpl;

	/**
	 * Transient, so it is skipped on serialization; the initializer sets it when the bean is
	 * constructed.
	 */
	private transient Logger logger = Logger.getLogger(ServiceManagementServiceEJBImpl.class);

	public void ejbCreate() throws EJBException {
		logger.debug("ejbCreate");
		serviceImpl = new ServiceManagementServiceImpl();
		logger.debug("installing transaction interceptor");
		// The plain implementation is replaced by the object install returns, so each business
		// call passes the wrapper; the cast requires install to return a ServiceManagementService.
		serviceImpl = (ServiceManagementService) ServiceTransactionManagementInterceptor.install(serviceImpl, ServiceManagementService.class);
	}

	public void ejbActivate() throws EJBException {
		logger.debug("- ejbActivate");
	}

	public void ejbPassivate() throws EJBException {
		logger.debug("- ejbPassivate");
	}

	public void ejbRemove() throws EJBException, RemoteException {
		logger.debug("- ejbRemove");
	}

	public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
		this.ctx = ctx;
	}

	public ServiceProfile retrieveServiceProfile(long serviceProfileId) {
		return serviceImpl.retrieveServiceProfile(serviceProfileId);
	}

	/**
	 * A ServerValidationException thrown by the delegate propagates to the caller unchanged.
	 */
	public ServiceProfile updateServiceProfile(ServiceProfile serviceProfile) throws ServerValidationException {
		return serviceImpl.updateServiceProfile(serviceProfile);
	}

	public void deleteServiceProfile(long serviceProfileId) throws ServerValidationException {
		serviceImpl.deleteServiceProfile(serviceProfileId);
	}

	public List<Equipment> findServiceProfileInstances(long serviceProfileId) {
		return serviceImpl.findServiceProfileInstances(serviceProfileId);
	}

	/**
	 * spId names the service profile; both ids reach the delegate in the same order they arrive.
	 */
	public void deployServiceProfile(long spId, long targetEquipmentId) {
		serviceImpl.deployServiceProfile(spId, targetEquipmentId);
	}

	public void undeployServiceProfile(long spId, long targetEquipmentId) {
		serviceImpl.undeployServiceProfile(spId, targetEquipmentId);
	}

	public Service retrieveService(long serviceId) {
		return serviceImpl.retrieveService(serviceId);
	}

	public Service updateService(Service service) throws ServerValidationException {
		return serviceImpl.updateService(service);
	}

	public void deleteService(long serviceId) throws ServerValidationException {
		serviceImpl.deleteService(serviceId);
	}

	public List<Equipment> findServiceInstances(long serviceId) {
		return serviceImpl.findServiceInstances(serviceId);
	}

	/**
	 * Same argument order as deployServiceProfile: first the service id, then the target equipment
	 * id.
	 */
	public void deployService(long serviceId, long targetEquipmentId) {
		serviceImpl.deployService(serviceId, targetEquipmentId);
	}

	public void undeployService(long serviceId, long targetEquipmentId) {
		serviceImpl.undeployService(serviceId, targetEquipmentId);
	}

	public Subscriber updateSubscriber(Subscriber subscriber) throws ServerValidationException {
		return serviceImpl.updateSubscriber(subscriber);
	}

	public Subscriber retrieveSubscriber(long subscriberId) {
		return serviceImpl.retrieveSubscriber(subscriberId);
	}

	public void deleteSubscriber(long subscriberId) throws ServerValidationException {
		serviceImpl.deleteSubscriber(subscriberId);
	}

	public List<Equipment> findSubscriberInstances(long subscriberId) {
		return serviceImpl.findSubscriberInstances(subscriberId);
	}

	public void deploySubscriber(long subscriberId, long targetEquipmentId) {
		serviceImpl.deploySubscriber(subscriberId, targetEquipmentId);
	}

	/**
	 * targetEquipID is passed through as the delegate's second argument, like the other undeploy
	 * methods.
	 */
	public void undeploySubscriber(long subscriberId, long targetEquipID) {
		serviceImpl.undeploySubscriber(subscriberId, targetEquipID);
	}

}
