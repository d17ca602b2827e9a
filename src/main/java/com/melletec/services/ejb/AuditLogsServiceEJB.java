/*
 * Remote component interface for writing audit log entries. Each method takes the user login name
 * plus action, category, target entity and target entity type labels, and may throw
 * ServiceException or RemoteException.
 */
package com.melletec.services.ejb;

import com.melletec.services.ServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface AuditLogsServiceEJB extends Remote, EJBObject {
	public void addAuditLogEntryInCurrentSession(String userLoginName,
			String auditLogActionLabel, String auditLogCategoryLabel, 
			String targetEntityLabel, String targetEntityTypeLabel) 
	throws ServiceException, RemoteException;

	public void addAuditLogEntryInNewSession(String userLoginName,
			String auditLogActionLabel, String auditLogCategoryLabel, 
			String targetEntityLabel, String targetEntityTypeLabel) 
	throws ServiceException, RemoteException;
}
