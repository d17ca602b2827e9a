/*
 * Home interface whose create method gives clients a remote ConfigurationServiceEJB reference.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ConfigurationServiceEJBHome extends EJBHome {
    public ConfigurationServiceEJB create() throws RemoteException, CreateException;
}
