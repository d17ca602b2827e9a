/*
 * Remote component interface for equipment configuration: reading current managed objects, pushing
 * updates, and exchanging raw data objects with equipment identified by a long id. Every method
 * declares RemoteException, as RMI requires, and ServiceException for failures on the service
 * side.
 */
package com.melletec.services.ejb;

import com.melletec.mo.ManagedObject;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.ServiceException;
import com.melletec.services.UnifiedMORequest;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public interface ConfigurationServiceEJB extends Remote, EJBObject {
    List<ManagedObject> retrieveCurrentConfiguration(long equipmentId,
            String networkResource,
            List<Class<? extends ManagedObject>> targetClassList, boolean forced) 
        throws  ServiceException, RemoteException;

    void updateCurrentConfiguration(long equipmentId, List<ManagedObject>  updates) 
        throws  ServiceException, RemoteException;
    
    List<Object>   retrieveData(long equipmentId, List<Class>    targetClassList) 
        throws  ServiceException, RemoteException;

    void sendData(long equipmentId, List<Object>  data) 
        throws  ServiceException, RemoteException;
    
    /**
     * Takes the whole lookup as a UnifiedMORequest, which is why that class is Serializable, and
     * returns a UnifiedMOSupport typed by the caller.
     */
    public <M extends ManagedObject> UnifiedMOSupport<M> retrieveCurrentConfiguration(final UnifiedMORequest moRequest, boolean forced) 
        throws  ServiceException, RemoteException;
    
    public <M extends ManagedObject> List<M> retrieveCurrentConfiguration(long equipmentId, String networkResource,
            Class<M> moClass, String instanceQuery, boolean forced) 
        throws  ServiceException, RemoteException;
    
    /**
     * A typed read bounded by NetworkDomainObject rather than ManagedObject, addressed by resource
     * and an instance query string.
     */
    public <N extends NetworkDomainObject> List<N>   retrieveData(long equipmentId, String networkResource, Class<N> targetClass, String instanceQuery) 
        throws  ServiceException, RemoteException;
}
