/*
 * Remote home interface that the container uses to create NetworkScanSessionEJB remote references.
 */
package com.melletec.mediation.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface NetworkScanSessionEJBHome extends EJBHome {
	public NetworkScanSessionEJB create() throws RemoteException, CreateException;
}
