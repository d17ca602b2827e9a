/*
 * Session bean that implements SettingsService by forwarding every call to a SettingsServiceImpl
 * wrapped by ServiceTransactionManagementInterceptor. ejbCreate must run before any business
 * method, because until then the delegate is null.
 */
package com.melletec.services.ejb;

import com.melletec.model.Settings;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.SettingsService;
import com.melletec.services.impl.SettingsServiceImpl;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class SettingsServiceEJBImpl implements SessionBean,SettingsService  {

	public static Logger log = Logger.getLogger(SettingsServiceEJBImpl.class);
	private transient SessionContext ctx;
	private SettingsService delegate;
	
	public SettingsServiceEJBImpl()				{}
	public void ejbCreate() throws EJBException, RemoteException {	
		delegate						= new SettingsServiceImpl();
		// The wrapped object replaces the plain one, so every forwarded call passes through the
		// interceptor; the cast relies on install returning an object that implements the
		// interface passed.
		delegate 						= (SettingsService)ServiceTransactionManagementInterceptor.install(delegate, SettingsService.class) ;
	}

	public void ejbActivate() throws EJBException, RemoteException {
	}
	
	public void ejbPassivate() throws EJBException, RemoteException {
	}
	
	public void ejbRemove() throws EJBException, RemoteException {
	}
	
	public void setSessionContext(SessionContext ctx) throws EJBException,
			RemoteException {
			this.ctx = ctx;
	}

	/**
	 * autoCreate is passed through unchanged; what happens when the section is absent is decided
	 * by the delegate.
	 */
	public Settings fetchSettings(String strSection, boolean autoCreate) {	return delegate.fetchSettings(strSection, autoCreate);}

	public void updateSettings(Settings settings) {delegate.updateSettings(settings);	}

	public void removeSettings(String strSettingsName) {	delegate.removeSettings(strSettingsName);}

}
