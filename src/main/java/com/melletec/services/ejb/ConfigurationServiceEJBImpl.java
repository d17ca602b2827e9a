/*
 * Session bean that serves ConfigurationService remotely by handing every call to a
 * ConfigurationServiceImpl wrapped in ServiceTransactionManagementInterceptor. ejbCreate must run
 * first to build that wrapper. Each business method then forwards its arguments unchanged and
 * returns the wrapper's result. The lifecycle callbacks are empty, and the wrapper is the only
 * field the business methods read.
 */
package com.melletec.services.ejb;

import com.melletec.mo.ManagedObject;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.ConfigurationService;
import com.melletec.services.ServiceException;
import com.melletec.services.UnifiedMORequest;
import com.melletec.services.impl.ConfigurationServiceImpl;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class ConfigurationServiceEJBImpl implements SessionBean, ConfigurationService {
	private transient SessionContext ctx;
	/**
	 * Interceptor proxy created in ejbCreate; every business method dereferences it.
	 */
	private ConfigurationService     configurationService;
	private transient Logger 		 logger  = Logger.getLogger(ConfigurationServiceEJBImpl.class);
	
    public ConfigurationServiceEJBImpl() {
        super();
	}
	
	public void ejbCreate() throws EJBException, RemoteException {
		logger.debug("- ejbCreate");
		// The impl is never stored directly, so it is reached only through the returned proxy.
		configurationService = 
			(ConfigurationService) ServiceTransactionManagementInterceptor.install(
					new ConfigurationServiceImpl(), ConfigurationService.class);
	}

	public void ejbActivate() throws EJBException, RemoteException {}
    public void ejbPassivate() throws EJBException, RemoteException {}
	public void ejbRemove() throws EJBException, RemoteException {}

	public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
	    this.ctx = ctx;
	}

   /**
    * The bean class implements ConfigurationService, not ConfigurationServiceEJB. The container
    * maps remote calls here by matching name and parameter types, so these signatures must stay
    * aligned with the remote interface.
    */
   public List<ManagedObject> retrieveCurrentConfiguration(long equipmentId, String networkResource,
                                                           List<Class<? extends ManagedObject>> targetClassList,
                                                           boolean forced)
        throws ServiceException {
        return configurationService.retrieveCurrentConfiguration(equipmentId, networkResource, targetClassList, forced);
    }

    public void updateCurrentConfiguration(long equipmentId, List<ManagedObject> updates) 
        throws ServiceException {
        configurationService.updateCurrentConfiguration(equipmentId, updates);
    }

    public List<Object> retrieveData(long equipmentId, List<Class> targetClassList) 
        throws ServiceException {
        return configurationService.retrieveData(equipmentId, targetClassList);
    }

    public void sendData(long equipmentId, List<Object> data) 
        throws ServiceException {
        configurationService.sendData(equipmentId, data);
    }

    /**
     * This overload takes the whole request as one serializable object. The type parameter M is
     * inferred from the caller and passed on unchanged.
     */
    public <M extends ManagedObject> UnifiedMOSupport<M> retrieveCurrentConfiguration(final UnifiedMORequest moRequest, boolean forced) 
        throws  ServiceException {
        return configurationService.retrieveCurrentConfiguration(moRequest, forced);
    }
    
    public <M extends ManagedObject> List<M> retrieveCurrentConfiguration(long equipmentId, String networkResource,
            Class<M> moClass, String instanceQuery, boolean forced) 
        throws  ServiceException {
        // This single-class form is typed by moClass, so callers get a List of that class without
        // casting.
        return configurationService.retrieveCurrentConfiguration(equipmentId, networkResource, moClass, instanceQuery, forced);
    }
    
    /**
     * Here the instance query travels as a plain string, while the request form wraps it in
     * InstanceQuery.
     */
    public <N extends NetworkDomainObject> List<N>   retrieveData(long equipmentId, String networkResource, Class<N> targetClass, String instanceQuery) 
        throws  ServiceException {
        return configurationService.retrieveData(equipmentId, networkResource, targetClass, instanceQuery);
    }
}
