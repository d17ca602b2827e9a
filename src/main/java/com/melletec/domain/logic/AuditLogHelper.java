/*
 * Builds audit log entries stamped with the current time and stores them either in the caller's
 * current Datastore session or through a separate session that commits at once. The overloads
 * without a user id take it from Security's current user, then delegate to the explicit-user
 * variants, which both build the entry through createAuditLogEntry.
 */
package com.melletec.domain.logic;

import com.melletec.model.AuditLogEntry;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.PrivateSessionHelper;
import com.melletec.security.Security;

import java.util.Date;

public class AuditLogHelper {

    public static void addAuditLogEntryInCurrentSession(String action, String category, String targetEntity, String entityType) {
        addAuditLogEntryInCurrentSession(Security.getSecurity().getCurrentUserId(), action, category, targetEntity, entityType);
    }

    public static void addAuditLogEntryInCurrentSession(String userId, String action, String category, String targetEntity, String entityType) {
        AuditLogEntry auditLogEntry = createAuditLogEntry(userId, action, category, targetEntity, entityType);
        // The entry joins the caller's current session, so it is stored together with that
        // session's other work rather than on its own.
        Datastore.session().save(auditLogEntry);
    }

    public static void addAuditLogEntryInNewSession(String action, String category, String targetEntity, String entityType) {
        addAuditLogEntryInNewSession(Security.getSecurity().getCurrentUserId(), action, category, targetEntity, entityType);
    }

    public static void addAuditLogEntryInNewSession(String userId, String action, String category, String targetEntity, String entityType) {
        AuditLogEntry logEntry = createAuditLogEntry(userId, action, category, targetEntity, entityType);
        // PrivateSessionHelper persists and commits the entry by itself, apart from whatever the
        // caller's current session does.
        PrivateSessionHelper.persistAndCommit(logEntry);
    }

    private static AuditLogEntry createAuditLogEntry(String userId, String action, String category, String targetEntity, String entityType) {
        AuditLogEntry auditLogEntry = new AuditLogEntry();
        // Event time is epoch milliseconds from the system clock at the moment the entry is built,
        // not when it is saved.
        auditLogEntry.setEventTime(new Date().getTime());
        auditLogEntry.setUserId(userId);
        auditLogEntry.setAction(action);
        auditLogEntry.setCategory(category);
        auditLogEntry.setTargetEntity(targetEntity);
        auditLogEntry.setEntityType(entityType);
        return auditLogEntry;
    }
}
