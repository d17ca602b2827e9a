/*
 * Session bean that exposes network scan sessions to remote callers by forwarding each business
 * call, unchanged, to a NetworkScanMediationServiceBroker that it builds in ejbCreate. The bean
 * adds no logic of its own: session IDs, request queues and running state all come from that
 * broker. The container must call ejbCreate before any business method, or the broker field is
 * still null.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.NetworkScanMediationRequest;
import com.melletec.mediation.NetworkScanSession;
import com.melletec.mediation.impl.NetworkScanMediationServiceBroker;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class NetworkScanSessionEJBImpl implements SessionBean, NetworkScanSession {
	/**
	 * The session context
	 */
	private transient SessionContext ctx;
	
	/**
	 * Created once per bean instance in ejbCreate; each business method below goes through it.
	 */
	private NetworkScanMediationServiceBroker scanService;
	
	/**
	 * Logger
	 */
	private static transient Logger log = Logger.getLogger(NetworkScanSessionEJBImpl.class);

	/**
	 * The container calls this when it creates the bean instance; it builds the broker that the
	 * business methods depend on.
	 */
	public void ejbCreate() throws EJBException, RemoteException {
		scanService = new NetworkScanMediationServiceBroker();
		log.info("++++++++++++++++++++ ejbCreate()");
	}

	@Override
	public long createSession() {
		// The broker assigns the session ID, and the caller passes it back to each of the other
		// methods.
		return scanService.createSession();
	}

	@Override
	public void addRequest(long sessionId, NetworkScanMediationRequest request) {
		scanService.addRequest(sessionId, request);
	}

	@Override
	public void closeSession(long sessionId) {
		scanService.closeSession(sessionId);
	}

	@Override
	public void abortSession(long sessionId) {
		scanService.abortSession(sessionId);
	}

	@Override
	public boolean isSessionRunning(long sessionId) {
		return scanService.isSessionRunning(sessionId);
	}

	@Override
	public void startSession(long sessionId) {
		scanService.startSession(sessionId);
	}

	/**
	 * Holds no lifecycle logic, so the broker stays on the instance across activation and
	 * passivation.
	 */
	@Override
	public void ejbActivate() throws EJBException, RemoteException {
	}

	@Override
	public void ejbPassivate() throws EJBException, RemoteException {
	}

	@Override
	public void ejbRemove() throws EJBException, RemoteException {
	}

	@Override
	public void setSessionContext(SessionContext c) throws EJBException, RemoteException {
		// Stores the context the container supplies; no method shown here reads it.
		ctx = c;
	}
}
