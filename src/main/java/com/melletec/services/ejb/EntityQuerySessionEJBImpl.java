/*
 * Session bean that forwards EntityQuerySession calls to an EntityQuerySessionImpl created in
 * ejbCreate and wrapped by ServiceTransactionManagementInterceptor. Strategy, query, paging, row
 * and close calls therefore all pass through the interceptor. Any query state between calls lives
 * in the delegate, not in this bean. The lifecycle callbacks only log.
 */
package com.melletec.services.ejb;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQuerySession;
import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.impl.EntityQuerySessionImpl;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class EntityQuerySessionEJBImpl implements SessionBean, EntityQuerySession {
	
	private transient SessionContext ctx;
	public static Logger logger = Logger.getLogger(EntityQuerySessionEJBImpl.class);
	/**
	 * Holds the interceptor-wrapped delegate once ejbCreate has run; it stays null before that, so
	 * calls made earlier fail.
	 */
	public EntityQuerySession delegate; 
	
	public void ejbCreate() throws EJBException, RemoteException {
		logger.debug("- ejbCreate- Creating EntityQuerySessionImpl instance");
		delegate = new EntityQuerySessionImpl();
		logger.debug("- ejbCreate- Installing transaction manager interceptor");
		// Replaces the raw implementation with the wrapped one; keeping the raw reference would
		// let calls skip the interceptor.
		delegate = (EntityQuerySession) ServiceTransactionManagementInterceptor.install(delegate, EntityQuerySession.class);
		logger.debug("- ejbCreate- Done");
	}
	
	public void ejbActivate() throws EJBException, RemoteException {
		logger.debug("- ejbActivate-");
	}

	public void ejbPassivate() throws EJBException, RemoteException {
		logger.debug("- ejbPassivate-");
	}

	public void ejbRemove() throws EJBException, RemoteException {
		logger.debug("- ejbRemove-");
	} 

	public void setSessionContext(SessionContext ctx) throws EJBException,
			RemoteException {
		this.ctx = ctx;
		// Guards the log line, which calls ctx.getClass() and would throw if the container passed
		// null.
		if (null != this.ctx) {
			logger.info("--------->EntityQuerySessionEJBImpl.setSessionContext() " + ctx.getClass().getName() + " <---------");
		}
	} 

	public EntityQueryResults performQuery(EntityQueryFilter filter, EntityQuerySort sort,
			int defaultMaxResults, int defaultPageNum) {
		logger.info("--------->running EntityQuerySessionImpl.performQuery()<---------");
		// The default page size and page number pass through unchanged; this bean applies no
		// limits of its own.
		return delegate.performQuery(filter, sort, defaultMaxResults, defaultPageNum);
	}
	
	public EntityQueryResults getPage(int pageNumber) {
		logger.info("--------->running EntityQuerySessionImpl.getPage()<---------");
		return delegate.getPage(pageNumber);
	}

	public EntityManagerRow getRow(Class<? extends Serializable> baseType, 
			Serializable pk) {
		return delegate.getRow(baseType, pk);
	}
	
	/**
	 * Forwards close to the delegate only; this method does not remove the bean itself.
	 */
	public void close() {
		delegate.close();
	}

	public void setQueryStrategy(EntityQueryStrategy queryStrategy) {
		this.delegate.setQueryStrategy(queryStrategy);
	}
	
}
