/*
 * Builds audit log entries stamped with the current time. Entries are stored either in the
 * caller's current datastore session or through PrivateSessionHelper.persistAndCommit. The
 * overloads without a user id take the current user from Security.
 */
package com.melletec.services.impl;

import com.melletec.model.AuditLogEntry;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.PrivateSessionHelper;
import com.melletec.security.Security;
import com.melletec.services.AuditLogsService;

import java.util.Date;

public class AuditLogsServiceImpl implements AuditLogsService {
	
	public void addAuditLogEntryInCurrentSession(String action, String category, String targetEntity, String entityType) {
		addAuditLogEntryInCurrentSession(Security.getSecurity().getCurrentUserId(), action, category, targetEntity, entityType);
	}
	
	public void addAuditLogEntryInCurrentSession(String userId, String action, String category, String targetEntity,	String entityType) {
		AuditLogEntry auditLogEntry = createAuditLogEntry(userId, action, category, targetEntity, entityType);
		Datastore.session().save(auditLogEntry);
	}

	public void addAuditLogEntryInNewSession(String action, String category, String targetEntity, String entityType) {
		addAuditLogEntryInNewSession(Security.getSecurity().getCurrentUserId(), action, category, targetEntity, entityType);
	}
	
	public void addAuditLogEntryInNewSession(String userId, String action, String category, String targetEntity, String entityType) {
		AuditLogEntry logEntry = createAuditLogEntry(userId, action, category, targetEntity, entityType);
		// Unlike the current-session variant, the entry is persisted and committed through
		// PrivateSessionHelper rather than left to Datastore.session().
		PrivateSessionHelper.persistAndCommit(logEntry);
	}	

	private AuditLogEntry createAuditLogEntry(String userId, String action, String category, String targetEntity,	String entityType) {
		AuditLogEntry auditLogEntry = new AuditLogEntry();
		// Event time in epoch milliseconds.
		auditLogEntry.setEventTime(new Date().getTime());
		// The "OWPublic" user is recorded as "SYSTEM". A null userId throws NullPointerException
		// here.
		if (userId.equals("OWPublic")) userId = "SYSTEM";
		auditLogEntry.setUserId(userId);
		auditLogEntry.setAction(action);
		auditLogEntry.setCategory(category);
		auditLogEntry.setTargetEntity(targetEntity);
		auditLogEntry.setEntityType(entityType);
		return auditLogEntry;
	}
}
