/*
 * Session bean that implements SubscriberManagementService by forwarding each call to a
 * SubscriberManagementServiceImpl wrapped by ServiceTransactionManagementInterceptor. The wrapped
 * delegate is built in ejbCreate, so business methods depend on that step running first, and the
 * remaining lifecycle callbacks do nothing.
 */
package com.melletec.services.ejb;

import com.melletec.model.Subscriber;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.SubscriberManagementService;
import com.melletec.services.impl.SubscriberManagementServiceImpl;
import com.melletec.util.ServerValidationException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class SubscriberManagementServiceEJBImpl implements SessionBean, SubscriberManagementService  {
	private transient SessionContext ctx;
	
	public static Logger log = Logger.getLogger(SubscriberManagementServiceEJBImpl.class);
	private SubscriberManagementService delegate;
	
	public SubscriberManagementServiceEJBImpl() 	{	}
	public void ejbCreate() throws EJBException, RemoteException	{
		log.debug("- ejbCreate- Creating TestServiceImpl instance");
		delegate	= new SubscriberManagementServiceImpl();
		log.debug("- ejbCreate- Installing transaction manager interceptor");
		// Reassigning delegate to the interceptor's result means save and both deletes run through
		// it rather than straight to the implementation.
		delegate    = (SubscriberManagementService) ServiceTransactionManagementInterceptor.install(delegate, SubscriberManagementService.class) ;		
	}
	
	public void ejbActivate() throws EJBException, RemoteException 	{	}
	public void ejbPassivate() throws EJBException, RemoteException	{	}
	public void ejbRemove() throws EJBException, RemoteException	{	}
	public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException	{	this.ctx = ctx;	}
	/**
	 * The saved Subscriber returned by the delegate is handed back unchanged to the caller.
	 */
	public Subscriber save(Subscriber customer) throws ServerValidationException {	return delegate.save(customer);}
	public void delete(Subscriber customer) throws ServerValidationException {	delegate.delete(customer);}
	/**
	 * The list form declares no ServerValidationException, unlike the single delete, and returns
	 * whatever List of Long the delegate produces.
	 */
	public List<Long> delete(List<Subscriber> subscribers) {	return delegate.delete(subscribers);}
	
}
