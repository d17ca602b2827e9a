/*
 * Remote home interface that the container uses to create TftpFileTransferServiceEJB references.
 */
package com.melletec.mediation.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TftpFileTransferServiceEJBHome extends EJBHome {
	public TftpFileTransferServiceEJB create() throws RemoteException, CreateException;
}
