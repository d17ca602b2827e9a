/*
 * Home interface whose no-argument create returns a reference to a new file system session bean.
 */
package com.melletec.mediation.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FileSystemServiceEJBHome extends EJBHome
{
    FileSystemServiceEJB create()
            throws RemoteException, CreateException;
}
