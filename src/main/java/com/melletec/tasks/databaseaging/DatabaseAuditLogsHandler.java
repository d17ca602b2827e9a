/*
 * Selects audit log entries for removal and later deletes them, keeping the selection in the
 * selectedAuditLogs field between the two calls, so selectAuditLogs must run before
 * removeSelectedAuditLogs. The selection first takes entries older than a limit time, oldest
 * first, up to MAX_RECORDS_COUNT. When a positive threshold is given and the cap leaves room, it
 * also takes the oldest newer entries beyond that threshold. Each database step is wrapped in a
 * RunnableDatastoreDecorator and executed synchronously on the calling thread.
 */
package com.melletec.tasks.databaseaging;

import com.melletec.model.AuditLogEntry;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.util.PersistenceUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;

public class DatabaseAuditLogsHandler {


    private static final Logger log = Logger.getLogger(DatabaseAuditLogsHandler.class);

    /**
     * Caps the total selected by one call, counting the older and the newer entries together.
     */
    public static final int MAX_RECORDS_COUNT = 10000;

    /**
     * Shared between the two public methods: replaced during selection and emptied after removal.
     */
    private List<AuditLogEntry> selectedAuditLogs = new ArrayList<AuditLogEntry>();
    
    DatabaseAuditLogsHandler() {
    }

    public List<AuditLogEntry> selectAuditLogs(final Date limitTime, final int recordCountThreshold) {
        // selectAuditLogs returns this field itself, so clearing it here also empties any list
        // handed out by a previous call.
        selectedAuditLogs.clear();

        Runnable run = new RunnableDatastoreDecorator(new Runnable() {

            public void run()  {
                selectedAuditLogs = (List<AuditLogEntry>) Datastore.session().createQuery(" from " +
                        AuditLogEntry.class.getName() + " as auditLog where auditLog.eventTime < " +
                        ":eventTime order by auditLog.eventTime")
                        .setLong("eventTime", limitTime.getTime())
                        .setMaxResults(MAX_RECORDS_COUNT)
                        .list();

                // Room left under the cap, for example 10000 minus 9400 older entries leaves 600.
                int maxRecordsToAdd = MAX_RECORDS_COUNT - selectedAuditLogs.size();

                // A threshold of zero or less, or a full first batch, skips the count query and
                // any extra selection.
                if ((recordCountThreshold > 0) && (maxRecordsToAdd > 0)) {
                    String auditLogTable = PersistenceUtil.getEntityTableName(Datastore.session(), AuditLogEntry.class);
                    // Drops any qualifier before the last dot, so a name like "schema.table"
                    // becomes "table" for the native SQL query below.
                    auditLogTable = auditLogTable.substring(auditLogTable.lastIndexOf('.') + 1);
                    List counterList = Datastore.session().createSQLQuery("select count(*) from " + auditLogTable + " as auditLog " +
                            "where auditLog.eventTime >= :eventTime")
                            .setLong("eventTime", limitTime.getTime())
                            .list();

                    // The native count(*) comes back in the database's number type (an Integer on
                    // HSQLDB), so it is read as a Number.
                    Number count = (Number) counterList.get(0);
                    long remainingCount = count.longValue();

                    // Only the excess above the threshold is taken: with a threshold of 1000 and
                    // 1500 newer entries, maxRecords is 500; with 600 slots left it stays 500, and
                    // with 300 slots left it drops to 300.
                    if (remainingCount > recordCountThreshold) {
                        int maxRecords = (int)remainingCount - recordCountThreshold;
                        if (maxRecords > maxRecordsToAdd) {
                            maxRecords = maxRecordsToAdd;
                        }
                        log.debug("add more audit logs to list: " + maxRecords);
                        // Newer entries are ordered oldest first, so the most recent
                        // threshold-many entries are the ones left in place.
                        List<AuditLogEntry> moreAuditLogs = (List<AuditLogEntry>) Datastore.session().createQuery(" from " +
                                AuditLogEntry.class.getName() + " as auditLog where auditLog.eventTime >= " +
                                ":eventTime order by auditLog.eventTime")
                                .setLong("eventTime", limitTime.getTime())
                                .setMaxResults(maxRecords)
                                .list();

                        selectedAuditLogs.addAll(moreAuditLogs);
                        // The entries are already copied into selectedAuditLogs by addAll, so
                        // clearing this list does not affect the selection.
                        moreAuditLogs.clear();
                    }
                }
            }
        });

        // Calling run() directly executes the database work on this thread before the count is
        // logged.
        run.run();

        log.info("Selected " + selectedAuditLogs.size() + " audit logs");
        return selectedAuditLogs;
    }

    public int removeSelectedAuditLogs() {
        Runnable run = new RunnableDatastoreDecorator(new Runnable() {
            public void run() {
                Session session = Datastore.session();
                for (AuditLogEntry auditLog : selectedAuditLogs) {
                    session.delete(auditLog);
                }                
            }
        });

        run.run();
        // Cleared after deletion, so calling this again without a new selection deletes nothing.
        selectedAuditLogs.clear();

        // Returns 0 whatever number of entries was deleted.
        return 0;
    }
}
