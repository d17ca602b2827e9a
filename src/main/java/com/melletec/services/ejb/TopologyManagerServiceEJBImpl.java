/*
 * Session bean that implements TopologyManagerService by forwarding both operations to a
 * TopologyManagerServiceImpl wrapped by ServiceTransactionManagementInterceptor. ejbCreate builds
 * and wraps the delegate, and the other lifecycle callbacks do nothing. Calling a business method
 * before ejbCreate would find a null delegate.
 */
package com.melletec.services.ejb;

import com.melletec.model.ObjectID;
import com.melletec.model.topology.Node;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.TopologyManagerService;
import com.melletec.services.UnsupportedTopologyVertex;
import com.melletec.services.impl.TopologyManagerServiceImpl;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class TopologyManagerServiceEJBImpl implements SessionBean, TopologyManagerService	{
	private transient SessionContext ctx;
	public static Logger logger = Logger.getLogger(TopologyManagerServiceEJBImpl.class);
	private TopologyManagerService delegate;
	
	public TopologyManagerServiceEJBImpl()	{}
	public void ejbCreate() throws EJBException, RemoteException {
		logger.debug("- ejbCreate- Creating LocationManagementServiceEJBImpl instance");
		delegate	= new TopologyManagerServiceImpl();
		logger.debug("- ejbCreate- Installing transaction manager interceptor");
		// After this reassignment both forwarded methods run through the interceptor's wrapper
		// rather than the bare implementation.
		delegate	= (TopologyManagerService)ServiceTransactionManagementInterceptor.install(delegate, TopologyManagerService.class);
		
	}

	public void ejbActivate() throws EJBException, RemoteException {}
	public void ejbPassivate() throws EJBException, RemoteException {}
	public void ejbRemove() throws EJBException, RemoteException {}
	public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {	this.ctx = ctx;}
	/**
	 * UnsupportedTopologyVertex from the delegate propagates to the caller unchanged.
	 */
	public Node expandLinkEndPoint(ObjectID linkEndPointId)	throws UnsupportedTopologyVertex {return delegate.expandLinkEndPoint(linkEndPointId);	}
	/**
	 * Takes a node ObjectID and returns nothing; any effect is left entirely to the delegate.
	 */
	public void topologyChanged(ObjectID nodeID) {delegate.topologyChanged(nodeID);	}

}
