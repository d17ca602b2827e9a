/*
 * Home interface whose create returns a new InventoryManagementServiceEJB remote reference.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface InventoryManagementServiceEJBHome extends EJBHome {
     
    InventoryManagementServiceEJB create() throws RemoteException, CreateException;
    
}
