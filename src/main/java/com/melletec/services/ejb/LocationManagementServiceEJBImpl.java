/*
 * Session bean that forwards each LocationManagementService call to a
 * LocationManagementServiceImpl. The delegate is wrapped by
 * ServiceTransactionManagementInterceptor.install. The container must call ejbCreate before any
 * business method, because that is the only place the delegate is built. The activate, passivate
 * and remove callbacks do nothing, so the delegate stays in place until the bean is discarded.
 */
package com.melletec.services.ejb;

import com.melletec.model.Location;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.LocationManagementService;
import com.melletec.services.ServiceException;
import com.melletec.services.impl.LocationManagementServiceImpl;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

@Deprecated
public class LocationManagementServiceEJBImpl implements SessionBean, LocationManagementService {

	/**
	 * Container-supplied context stored by setSessionContext; transient, so it is left out when
	 * the bean is serialized.
	 */
	private transient SessionContext ctx;

	public static Logger logger = Logger.getLogger(TaskManagerEJBImpl.class);

	/**
	 * Null until ejbCreate runs, after which it holds the wrapped implementation.
	 */
	private LocationManagementService delegate;

	public void ejbCreate() throws EJBException, RemoteException {
		logger.debug("- ejbCreate- Creating LocationManagementServiceEJBImpl instance");
		delegate = new LocationManagementServiceImpl();
		logger.debug("- ejbCreate- Installing transaction manager interceptor");
		// The plain implementation is replaced by the object install returns, so every later
		// business call goes through that wrapper; the cast requires install to return a
		// LocationManagementService.
		delegate = (LocationManagementService) ServiceTransactionManagementInterceptor.install(delegate, LocationManagementService.class);
	}

	public void ejbActivate() throws EJBException, RemoteException {
	}

	public void ejbPassivate() throws EJBException, RemoteException {
	}

	public void ejbRemove() throws EJBException, RemoteException {
	}

	public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
		this.ctx = ctx;
	}

	/**
	 * Any ServiceException from the wrapped delegate reaches the caller unchanged.
	 */
	public Location updateLocation(Location location) throws ServiceException {
		return delegate.updateLocation(location);
	}
	
	public void deleteLocation(long locationId) throws ServiceException {
		delegate.deleteLocation(locationId);
	}

	public Location loadLocation(long locationId) {
		return delegate.loadLocation(locationId);
	}
	
	public Location loadLocationByName(String locationName) {
		return delegate.loadLocationByName(locationName);
	}

}
