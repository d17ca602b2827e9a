/*
 * Session-bean facade. The container creates the bean, ejbCreate builds the implementation once
 * and wraps it with ServiceTransactionManagementInterceptor, and each business call is forwarded
 * to that wrapped object, so transaction handling lives in the interceptor. The other lifecycle
 * callbacks do nothing.
 */
package com.melletec.services.ejb;

import com.melletec.model.ConfigurationBackup;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.ConfigurationBackupService;
import com.melletec.services.ServiceException;
import com.melletec.services.impl.ConfigurationBackupServiceImpl;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean that forwards every ConfigurationBackupService call to a
 * ConfigurationBackupServiceImpl, reached through the transaction interceptor.
 */
public class ConfigurationBackupServiceEJBImpl implements SessionBean, ConfigurationBackupService {

	private transient SessionContext ctx;
	/**
	 * Null until ejbCreate runs, so business methods depend on the container calling ejbCreate
	 * first.
	 */
	private ConfigurationBackupService delegate;

	public void ejbCreate() throws EJBException, RemoteException {
		// install returns an object typed by the given interface that wraps the new
		// implementation; the cast works because that interface is the one passed in.
		delegate = (ConfigurationBackupService) ServiceTransactionManagementInterceptor.install(new ConfigurationBackupServiceImpl(), ConfigurationBackupService.class);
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

	public ConfigurationBackup saveBackup(ConfigurationBackup backup) throws ServiceException {
		// A ServiceException from the delegate reaches the caller as thrown.
		return delegate.saveBackup(backup);
	}
}
