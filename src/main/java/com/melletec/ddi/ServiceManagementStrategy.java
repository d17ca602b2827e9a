/*
 * Manages services, service profiles and subscribers on equipment: deleting and updating the model
 * objects, finding which equipment holds each, and deploying or undeploying each on one equipment.
 * Deploy and undeploy return an int status, and the constants below name the codes 0, 1 and 2.
 */
package com.melletec.ddi;

import com.melletec.model.Equipment;
import com.melletec.model.Service;
import com.melletec.model.ServiceProfile;
import com.melletec.model.Subscriber;
import com.melletec.util.ServerValidationException;

import java.util.List;

public interface ServiceManagementStrategy {
	
	/**
	 * Status codes for deploy results: 0 for success, 1 when the operation is not supported, 2
	 * when it was skipped.
	 */
	public static final int DEPLOY_RESULT_OK=0;
	public static final int DEPLOY_RESULT_NOT_SUPPORTED=1;
	final static public int DEPLOY_RESULT_SKIPPED = 2;
	
	public void deleteService(Service service)
	throws ServerValidationException;
	public void deleteSubscriber(Subscriber subscriber)
	throws ServerValidationException;
	public void deleteServiceProfile(ServiceProfile sp)
	throws ServerValidationException;
	
	
	/**
	 * Each find method returns the list of equipment on which the given object is present.
	 */
	public List<Equipment> findServiceInstances(Service service);
	public List<Equipment> findServiceProfileInstances(ServiceProfile sp);
	public List<Equipment> findSubscriberInstances(Subscriber sub);
	
	public int deployServiceProfile(ServiceProfile sp, Equipment equipment) 
	throws Exception;
	public int undeployServiceProfile(ServiceProfile sp, Equipment equipment) 
	throws Exception;
	
	public int deployService(Service service, Equipment equip)
	throws Exception;
	public int undeployService(Service service, Equipment equip)
	throws Exception;
	/**
	 * Update methods return the resulting model object and may reject input with
	 * ServerValidationException, while deploy and undeploy may throw any Exception.
	 */
	public Service updateService(Service service)
	throws ServerValidationException;
	
	public int deploySubscriber(Subscriber subscriber, Equipment equip)
	throws Exception;
	public int undeploySubscriber(Subscriber subscriber, Equipment equip)
	throws Exception;
	public ServiceProfile updateServiceProfile(ServiceProfile sp)
	throws ServerValidationException;
	public Subscriber updateSubscriber(Subscriber subscriber)
	throws ServerValidationException;
}
