package com.melletec.services;

import com.melletec.mo.ManagedObject;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.UnifiedMOSupport;

import java.util.List;

/**
 * Reads and writes equipment configuration keyed by equipment id. The retrieveCurrentConfiguration
 * overloads differ by filter: a list of classes, a single class plus a type string, or a
 * UnifiedMORequest that returns a support object. In the id-based overloads a null rootId means no
 * root filtering. rootAndChildrenOnly restricts the result to the root and its children, and no
 * match gives an empty list. updateCurrentConfiguration replaces the equipment's managed objects.
 * sendData also records when the data was sent.
 */
public interface ConfigurationService {
	/**
	 * <p>
	 * Retrieves the current configuration of a single device. This is more exact than filtering on
	 * {@link NetworkDomainObject}s, which may be on multiple devices.
	 * </p>
	 * 
	 * @param equipmentId The {@link Equipment} ID to retrieve the config for
	 * @param rootId The ID of the root {@link ManagedObject} to retrieve, or <tt>null</tt> for no
	 *        filtering
	 * @param filter A string that filters classes whose class name match this string along with
	 *        their superclasses. Multiple values are separated by a comma. If <tt>null</tt>, all
	 *        classes will be accepted.
	 * @param rootAndChildrenOnly <tt>true</tt> if only the root {@link ManagedObject} and its
	 *        children should be retrieved.
	 * 
	 * @return The list of retrieved managed objects, or an empty list if the filter found nothing
	 * 
	 * @throws ServiceException On invalid filters
	 */
	public List<ManagedObject> retrieveCurrentConfiguration(long equipmentId, String rootId,
			List<Class<? extends ManagedObject>> filter, boolean rootAndChildrenOnly)
			throws ServiceException;
	
	/**
	 * Replaces the current managed objects of an equipment
	 *
	 * @param equipmentId The equipment
	 * @param moList The managed objects to replace
	 *
	 * @throws ServiceException On any error
	 */
	public void updateCurrentConfiguration(long equipmentId, List<ManagedObject> moList) throws ServiceException;

	/**
	 * Retrieves the currently stored data of an equipment
	 *
	 * @param equipmentId The equipment to retrieve the data from
	 * @param classes The classes to filter on
	 * @return The data
	 * @throws ServiceException On any error
	 */
	public List<Object> retrieveData(long equipmentId, List<Class> classes) throws ServiceException;

	/**
	 * Sends a list of data objects to an equipment and marks the time when data was sent
	 *
	 * @param equipmentId The target equipment
	 * @param data The data objects to push
	 * @throws ServiceException On any error
	 */
	public void sendData(long equipmentId, List<Object> data) throws ServiceException;

    /**
     * Retrieves a config from the device, depending on the request.
     * 
     * @param <M> The expected object class
     * 
     * @param findRequest The load request
     * @param rootAndChildrenOnly <tt>true</tt> if only the root {@link ManagedObject} and its
     *        children should be retrieved.
     * 
     * @return The support object
     * 
     * @throws ServiceException On errors
     */
    public <M extends ManagedObject> UnifiedMOSupport<M> retrieveCurrentConfiguration(UnifiedMORequest findRequest,
            boolean rootAndChildrenOnly) throws ServiceException;

    /**
     * Retrieves a list of data objects from an equipment
     *
     * @param equipmentId The target equipment
     * @param classType The class or superclass of the data object
     * @return The data objects
     * @throws ServiceException On any error
     */
    public <N extends NetworkDomainObject> List<N> retrieveData(long equipmentId, String rootId,
	    Class<N> classType, String typeString) throws ServiceException;

    /**
     * <p>
     * Retrieves the current configuration of a single device. This is more exact than filtering on
     * {@link NetworkDomainObject}s, which may be on multiple devices.
     * </p>
     * 
     * @param <M>
     * @param equipmentId The {@link Equipment} ID to retrieve the config for
     * @param rootId The ID of the root {@link ManagedObject} to retrieve, or <tt>null</tt> for no
     * @param typeString A string that filters classes whose class name match this string along with
     *        their superclasses. If <tt>null</tt>, all classes will be accepted.
     * @param rootAndChildrenOnly <tt>true</tt> if only the root {@link ManagedObject} and its
     *        children should be retrieved.
     * 
     * @return The list of retrieved managed objects, or an empty list if the filter found nothing
     * 
     * @throws ServiceException On invalid filters
     */
    public <M extends ManagedObject> List<M> retrieveCurrentConfiguration(long equipmentId, String rootId,
	    Class<M> moClass, String typeString, boolean rootAndChildrenOnly) throws ServiceException;

}
