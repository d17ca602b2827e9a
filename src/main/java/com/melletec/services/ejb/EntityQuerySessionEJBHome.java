/*
 * Home interface whose create returns a new EntityQuerySessionEJB remote reference.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EntityQuerySessionEJBHome extends EJBHome {
     
    EntityQuerySessionEJB create() throws RemoteException, CreateException;
    
}
