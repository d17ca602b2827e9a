/*
 * Session-bean facade. ejbCreate builds a ServerUtilServiceImpl wrapped by
 * ServiceTransactionManagementInterceptor, and getTime is forwarded to that wrapped object. The
 * remaining lifecycle callbacks do nothing.
 */
package com.melletec.services.ejb;

import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.ServerUtilService;
import com.melletec.services.impl.ServerUtilServiceImpl;
import com.melletec.util.ServerTime;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean that forwards every ServerUtilService call to a ServerUtilServiceImpl, reached
 * through the transaction interceptor.
 */
public class ServerUtilServiceEJBImpl implements SessionBean, ServerUtilService {

	private transient SessionContext ctx;
	/**
	 * Null until ejbCreate runs, so getTime depends on the container calling ejbCreate first.
	 */
	private ServerUtilService delegate;

	public void ejbCreate() throws EJBException, RemoteException {
		// Business calls go through the interceptor's wrapper, never to the implementation
		// directly.
		delegate = (ServerUtilService) ServiceTransactionManagementInterceptor.install(new ServerUtilServiceImpl(), ServerUtilService.class);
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

	public ServerTime getTime() {
		return delegate.getTime();
	}
}
