/*
 * Session bean that forwards audit log calls to an AuditLogsServiceImpl wrapped by
 * ServiceTransactionManagementInterceptor. ejbCreate builds that wrapper, and both business
 * methods pass their five labels straight through to it, so neither can run before ejbCreate. The
 * activation, passivation and removal callbacks do nothing.
 */
package com.melletec.services.ejb;

import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.AuditLogsService;
import com.melletec.services.impl.AuditLogsServiceImpl;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class AuditLogsServiceEJBImpl implements SessionBean, AuditLogsService {
	
	private transient SessionContext ctx;
	/**
	 * Interceptor proxy set in ejbCreate and null until then.
	 */
	private AuditLogsService auditLogsService;
	private transient Logger 		logger  = Logger.getLogger(AuditLogsServiceEJBImpl.class);

	public AuditLogsServiceEJBImpl() {
		super();
	}
	
	public void ejbCreate() throws EJBException, RemoteException {
		logger.debug("- ejbCreate");
		// install returns an AuditLogsService around the new impl, so business calls reach the
		// impl only through the interceptor.
		auditLogsService = 
			(AuditLogsService) ServiceTransactionManagementInterceptor.install(
				new AuditLogsServiceImpl(), AuditLogsService.class);
	}

	/* Implement SessionBean methods */
	public void ejbActivate() throws EJBException, RemoteException {
		
	}

	public void ejbPassivate() throws EJBException, RemoteException {
		
	}

	public void ejbRemove() throws EJBException, RemoteException {
		
	}

	public void setSessionContext(SessionContext ctx) 
			throws EJBException, RemoteException {
	    this.ctx = ctx;
	}

	/**
	 * The bean class implements AuditLogsService, not the remote interface. The container sends
	 * remote calls to methods with the same name and parameter types.
	 */
	public void addAuditLogEntryInCurrentSession(String userLoginName,
			String auditLogActionLabel, String auditLogCategoryLabel, 
			String targetEntityLabel, String targetEntityTypeLabel) {
		auditLogsService.addAuditLogEntryInCurrentSession(userLoginName, 
				auditLogActionLabel, auditLogCategoryLabel, 
				targetEntityLabel, targetEntityTypeLabel);
	}

	public void addAuditLogEntryInNewSession(String userLoginName,
			String auditLogActionLabel, String auditLogCategoryLabel, 
			String targetEntityLabel, String targetEntityTypeLabel) {
		auditLogsService.addAuditLogEntryInNewSession(userLoginName, 
				auditLogActionLabel, auditLogCategoryLabel, 
				targetEntityLabel, targetEntityTypeLabel);
	}
}
