/*
 * Home interface whose create() returns a TemplateManagerServiceEJB reference.
 */
package com.melletec.services.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TemplateManagerServiceEJBHome  extends EJBHome {
	public TemplateManagerServiceEJB create() throws RemoteException, CreateException;
}
