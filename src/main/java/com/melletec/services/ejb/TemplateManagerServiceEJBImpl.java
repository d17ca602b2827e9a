/*
 * Session bean that saves templates by forwarding to a TemplateManagerServiceImpl wrapped by
 * ServiceTransactionManagementInterceptor. It declares only SessionBean, and its one business
 * method matches TemplateManagerServiceEJB. The delegate exists only after ejbCreate.
 */
package com.melletec.services.ejb;

import com.melletec.model.Template;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.TemplateManagerService;
import com.melletec.services.impl.TemplateManagerServiceImpl;
import com.melletec.util.ServerValidationException;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class TemplateManagerServiceEJBImpl implements SessionBean  {
	public static Logger log = Logger.getLogger(TemplateManagerServiceEJBImpl.class);
	private TemplateManagerService delegate;
	private transient SessionContext ctx;

	public TemplateManagerServiceEJBImpl() 	{}
	
	public void ejbCreate() throws EJBException, RemoteException	{
		log.debug("- ejbCreate- Creating TestServiceImpl instance");
		delegate	= new TemplateManagerServiceImpl();
		log.debug("- ejbCreate- Installing transaction manager interceptor");
		// Replaces the plain implementation with the interceptor's wrapper, so saveTemplate runs
		// through it.
		delegate	= (TemplateManagerService)ServiceTransactionManagementInterceptor.install(delegate, TemplateManagerService.class);
	}

	public void ejbActivate() throws EJBException, RemoteException 	{}
	public void ejbPassivate() throws EJBException, RemoteException	{}
	public void ejbRemove() throws EJBException, RemoteException	{}
	
	public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException	{
		this.ctx = ctx;
	}

	/**
	 * Returns the delegate's Template and lets ServerValidationException propagate to the remote
	 * caller.
	 */
	public Template saveTemplate(Template template)
			throws ServerValidationException {
		return delegate.saveTemplate(template);
	}


}
