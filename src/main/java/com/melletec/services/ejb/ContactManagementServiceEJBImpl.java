/*
 * Session bean that forwards contact updates and deletions to a ContactManagementServiceImpl
 * behind ServiceTransactionManagementInterceptor. ejbCreate sets up the delegate once. The two
 * business methods pass the Contact through and let ServerValidationException propagate.
 */
package com.melletec.services.ejb;

import com.melletec.model.Contact;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.ContactManagementService;
import com.melletec.services.impl.ContactManagementServiceImpl;
import com.melletec.util.ServerValidationException;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class ContactManagementServiceEJBImpl implements SessionBean, ContactManagementService {
	private transient SessionContext ctx;
	
	public static Logger logger = Logger.getLogger(TaskManagerEJBImpl.class);
	
	/* Delegate pattern implementation */
	private ContactManagementService delegate;
	
	/* Implement EJB Object methods */	
	public void ejbCreate() throws EJBException, RemoteException {
		logger.debug("- ejbCreate- Creating ContactManagementServiceEJBImpl instance");
		delegate = new ContactManagementServiceImpl();
		logger.debug("- ejbCreate- Installing transaction manager interceptor");
		// The raw impl is replaced by the proxy that wraps it, so business methods only ever see
		// the wrapped object. Swapping these two steps would hand install a null delegate.
		delegate = (ContactManagementService)ServiceTransactionManagementInterceptor.install(delegate, ContactManagementService.class);
	}
	
	/* Implement SessionBean methods */
	public void ejbActivate() throws EJBException, RemoteException {	}
	public void ejbPassivate() throws EJBException, RemoteException {	}
	public void ejbRemove() throws EJBException, RemoteException {	}

	public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
	    this.ctx = ctx;
	}

	/* Implement ContactManagementService methods */	
	public Contact updateContact(Contact contact) throws ServerValidationException {
		// Returns whatever Contact the delegate returns, which need not be the argument object.
		return delegate.updateContact(contact);
	}
	public void deleteContact(Contact contact)  throws ServerValidationException {
		delegate.deleteContact(contact);
	}
}
