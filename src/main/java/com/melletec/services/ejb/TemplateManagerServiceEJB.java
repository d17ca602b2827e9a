/*
 * Remote interface exposing a single template save that may throw ServerValidationException.
 */
package com.melletec.services.ejb;

import com.melletec.model.Template;
import com.melletec.util.ServerValidationException;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface TemplateManagerServiceEJB extends EJBObject, Remote {
	public Template saveTemplate(Template template)  throws ServerValidationException ,RemoteException;

}
