/*
 * Installs AuditLogsServiceImpl through ServiceTransactionManagementInterceptor on an in-memory
 * datastore and writes two entries. It reads them back with an HQL query on event time and
 * category, ordered by id. It checks that OWPublic is stored as SYSTEM while other user ids are
 * kept as given.
 */
package com.melletec.services.impl;

import static org.junit.Assert.assertEquals;

import com.melletec.model.AuditLogEntry;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.InMemoryDatastore;
import com.melletec.persistence.ServiceTransactionManagementInterceptor;
import com.melletec.services.AuditLogsService;

import java.util.List;

import org.junit.Test;

/**
 * Audit entries written through the audit log service, as the program installs it, and read back
 * as the audit log manager and the database aging task query them.
 */
public class AuditLogsServiceImplTest {

    @Test
    public void entriesAreStoredAndThePublicUserIsRecordedAsSystem() {
        InMemoryDatastore.start();
        // Calls go through the object that install returns, typed as the service interface, rather
        // than through the bare implementation.
        AuditLogsService service = (AuditLogsService) ServiceTransactionManagementInterceptor.install(
                new AuditLogsServiceImpl(), AuditLogsService.class);
        // The time taken here lets the eventTime filter drop entries older than this test.
        final long before = System.currentTimeMillis();
        // Arguments are the user, event, category, target entity and entity type, in that order;
        // this call's user OWPublic is checked below as SYSTEM.
        service.addAuditLogEntryInCurrentSession("OWPublic", "TaskFinish", "TaskManager", "nightly scan", "Task");
        service.addAuditLogEntryInCurrentSession("admin", "Delete", "Contacts", "C-1", "Contact");

        // The query runs inside InMemoryDatastore.run so that Datastore.session() has a session to
        // use.
        InMemoryDatastore.run(new Runnable() {
            @SuppressWarnings("unchecked")
            public void run() {
                List<AuditLogEntry> entries = Datastore.session().createQuery(" from " + AuditLogEntry.class.getName()
                        + " as auditLog where auditLog.eventTime >= :eventTime and auditLog.category in ('TaskManager', 'Contacts')"
                        + " order by auditLog.id").setLong("eventTime", before).list();
                assertEquals(2, entries.size());
                assertEquals("SYSTEM", entries.get(0).getUserId());
                assertEquals("nightly scan", entries.get(0).getTargetEntity());
                assertEquals("admin", entries.get(1).getUserId());
                assertEquals("Contact", entries.get(1).getEntityType());
            }
        });
    }
}
