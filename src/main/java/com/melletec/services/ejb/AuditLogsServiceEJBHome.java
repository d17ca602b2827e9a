/*
 * Home interface whose create method gives clients a remote AuditLogsServiceEJB reference.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AuditLogsServiceEJBHome  extends EJBHome {
	public AuditLogsServiceEJB create() throws RemoteException, CreateException;
}
