/*
 * Defines a persisted task that removes events and audit log entries older than a configured
 * number of days, and can first write them to a CSV archive or a zipped CSV archive. The
 * el-prefixed settings control the pass over EventInfo rows and the al-prefixed settings control
 * the pass over AuditLogEntry rows. createExecutor hands the entity to a nested executor. Its
 * execute runs server-side validation first, which also chooses each archive directory, and then
 * runs the event pass followed by the audit log pass. Each pass selects a batch, appends it to one
 * archive file per pass, deletes it, and repeats while a batch returned exactly 10000 rows.
 * Outcomes are recorded as sub-operations under one main operation, which getStatus, getReport and
 * getExecutionResult expose.
 */
package com.melletec.tasks.databaseaging;

import RedCell.Assure.Fault.EventInfo;

import au.com.bytecode.opencsv.CSVWriter;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.auditlogmanager.AuditLogManagerConfig;
import com.melletec.gui.auditlogmanager.AuditLogPluginUtil;
import com.melletec.model.AuditLogEntry;
import com.melletec.model.SystemTask;
import com.melletec.model.Task;
import com.melletec.model.TaskExecutionContext;
import com.melletec.model.TaskExecutor;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.util.DateFormatter;
import com.melletec.util.task.Operation;
import com.melletec.util.task.OperationStatus;
import com.melletec.util.task.OperationTaskRuntimeStatus;
import com.melletec.validation.AbsoluteFilePathValidator;
import com.melletec.validation.FileExistsValidator;
import com.melletec.validation.ReadWriteFileValidator;
import com.dorado.common.utility.OWAttributeValuePair;
import com.dorado.core.mediation.snmp.OWVarBindList;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

import redcell.assure.fault.alarmmanager.TrapInternationalizer;

/**
 * Holds the settings for the two passes as boxed values, where null means unset, and validates
 * them. Two setter pairs enforce one rule: compression can only be on while archiving is on.
 * Validation run with serverSide true also fills the transient chosen destinations, and the
 * executor reads those when it builds archive paths.
 */
@Entity
@Table(name = "BwDatabaseAgingTask")
public class DatabaseAgingTask extends Task implements SystemTask {
    private static final long serialVersionUID = -7144162557453599542L;

    /**
     * Each createExecutor call builds a new instance, and that instance carries all run state.
     * execute must run before getStatus, getReport or getExecutionResult: runtimeStatus and ctx
     * are assigned only there, so calling those methods earlier dereferences null.
     */
    private static class TaskExecutorImpl implements TaskExecutor {

        private static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskExecutorImpl.class);
        
        /**
         * Used only to translate the values of the ClassName and ManagedObjectClass event columns,
         * as paired in translateValuesOfElColumns.
         */
        private static final Internationalizer ddiI18n = Internationalizer.getInternationalizer("com.melletec.ddi");
        
        /**
         * Translates the audit log header names and the Category, Action and EntityType values.
         * Header names for events and status messages use i18n instead.
         */
        private static final Internationalizer alII18n = AuditLogPluginUtil.getInternationalizer();
    
        private static final Logger log = Logger.getLogger(TaskExecutorImpl.class);
        
        /**
         * Event property names that never reach the archive. removeSkippedColumns drops them from
         * the header, and removeSkippedValues drops them from each row at the same positions.
         */
        private static final String[] skipElColumns;
        
        static {
            skipElColumns = new String[] {"DupChkKey", "EmsNotificationIdentifier", "EscalationChkKey", "ManualXref", "SearchCompOfLastUpdate"};
            // Arrays.binarySearch in removeSkippedColumns gives defined results only on a sorted
            // array, so the names are sorted once here whatever order they are listed in.
            Arrays.sort(skipElColumns);
        }
        
        /**
         * Alternating pairs of a column name and the Internationalizer for that column's values. A
         * null partner means the value is an event title translated through TrapInternationalizer.
         * On the first archived batch each name is overwritten with its Integer column index, and
         * archiveEventLogs only acts on entries that are Integers. Arrays.asList allows set but
         * not add or remove, so the pair layout stays fixed.
         */
        private final List<Object> translateValuesOfElColumns = Arrays.asList(
                "ClassName", ddiI18n,
                "EventName", null,
                "ManagedObjectClass", ddiI18n
        );

        /**
         * Codes that logStatus maps to one of the five Operation fields. Any other code throws
         * IllegalArgumentException.
         */
        private static final int OP_CODE_MAIN = 1;
        private static final int OP_CODE_EL_ARCHIVE = 2;        
        private static final int OP_CODE_EL_DELETE = 3;
        private static final int OP_CODE_AL_ARCHIVE = 4;        
        private static final int OP_CODE_AL_DELETE = 5;
        
        /**
         * Supplied to execute. It answers shouldAbort during the passes and is told taskFinished
         * by shutdown.
         */
        private TaskExecutionContext ctx;

        private DatabaseAgingTask dbaTask;
        
        /**
         * Created in execute around mainOperation. Every sub-operation is added to it and every
         * status change is logged to it.
         */
        private OperationTaskRuntimeStatus runtimeStatus;

        /**
         * The four sub-operation fields stay null until the matching add method runs. logStatus
         * dereferences the selected field, so each add call has to come before the first status
         * logged for that code.
         */
        private Operation mainOperation;
        private Operation elArchiveOperation;
        private Operation elDeleteOperation;
        private Operation alArchiveOperation;
        private Operation alDeleteOperation;
        
        /**
         * taskFailed is set only when shutdown receives FAILED, which happens only when validation
         * fails in execute. failures counts every FAILED status logged for any operation,
         * including sub-operations.
         */
        private boolean taskFailed;
        private int failures;

        public TaskExecutorImpl(DatabaseAgingTask dbaTask) {
            this.dbaTask = dbaTask;
            this.taskFailed = false;
            this.failures = 0;
        }

        /**
         * Runs the whole task on the calling thread. It stops early on validation failure or
         * abort, and otherwise ends with shutdown reporting COMPLETED or COMPLETED_WITH_ERRORS.
         */
        public void execute(TaskExecutionContext ctx) {
            this.ctx = ctx;
            // The root operation has no parent. Both passes attach their archive and delete
            // operations beneath it.
            mainOperation = new Operation(null, "TaskTitle");
            runtimeStatus = new OperationTaskRuntimeStatus(mainOperation);

            // validate this task
            List<InvalidValue> ivList = dbaTask.performServerValidationCalledFromServer(true);
            // Only the first invalid value is reported, and the task fails before anything is
            // selected. The server-side call also stores the chosen archive directories that
            // getElArchiveFullPath and getAlArchiveFullPath read later.
            if (ivList.size() > 0) {
                InvalidValue iv = ivList.get(0);
                shutdown(OperationStatus.FAILED, "InvalidPropertyValue",
                        i18n.translateString(iv.getPropertyName()), iv.getValue(),
                        iv.getMessage());
                return;
            }
            logStatus(OP_CODE_MAIN, OperationStatus.IN_PROGRESS);
            
            // The event pass always finishes or returns before the audit log pass starts. Each
            // pass runs only when its perform-cleanup flag is set, and a null flag reads as false.
            if (dbaTask.getElPerformCleanup()) {
                executeEventLogs();
            }
            // Every abort path inside a pass has already called shutdown(ABORTED), so this returns
            // without reporting the main operation a second time.
            if (this.ctx.shouldAbort()) {
                return;
            }
            
            if (dbaTask.getAlPerformCleanup()) {
                executeAuditLogs();
            }
            if (this.ctx.shouldAbort()) {
                return;
            }
            
            // Any sub-operation logged as FAILED during either pass makes the outcome
            // COMPLETED_WITH_ERRORS. A pass that fails stops only itself, not the other pass.
            shutdown(failures == 0 ? OperationStatus.COMPLETED : OperationStatus.COMPLETED_WITH_ERRORS);
        }
        
        /**
         * Loops over batches of events older than the retention limit. For each batch it
         * optionally appends the rows to one CSV writer kept open across batches, then asks the
         * same handler to remove the selected events. Each exit path first reports the affected
         * sub-operations and, except the no-records returns, calls cleanupEventLogs to close the
         * writer.
         */
        private void executeEventLogs() {
            DatabaseEventHandler delh = null;
            List<EventInfo> oldEvents = null;
            String archiveFullName = null;
            // Starts at -1 so that a select failure on the first batch is not mistaken for zero
            // rows. The zero-rows branch is skipped and the failure branch handles it.
            int eventsCount = -1;
            CSVWriter csvWriter = null;
            List<Integer> skippedIndexes = null;
            
            // Passing the Integer setting to an int parameter unboxes it. This depends on
            // validation having rejected a null retention interval.
            Date limitTime = getLimitTime(dbaTask.getElRetentionInterval());
            Throwable ex = null;
            boolean error = false;
            // Separates the first batch, where sub-operations are added and no-records returns
            // early, from later batches, where an empty select just ends the loop.
            boolean firstIteration = true; 

            // Cleared so that the null checks below reflect only operations added during this
            // pass.
            elArchiveOperation = null;
            elDeleteOperation = null;
            
            do {                
                /*
                 * select data
                 */
                try {
                    // Created once and reused, so the removeSelectedEvents call later in the same
                    // iteration goes to the handler that performed the select.
                    if (delh == null) {
                        delh = new BOMDatabaseEventHandler();
                    }
                    // A null result is treated the same as an empty list.
                    oldEvents = delh.selectEvents("EventTime", limitTime, dbaTask.getElRecordCountThreshold());
                    if (oldEvents != null) {
                        eventsCount = oldEvents.size();
                    }
                    else {
                        eventsCount = 0;
                    }
                }
                catch (Exception e) {
                    // An Exception marks the failure as an events error. Any other Throwable
                    // leaves error false, and the failure is reported under the internal error
                    // key.
                    log.error("", e);
                    ex = e;
                    error = true;
                }
                catch (Throwable t) {
                    log.debug("", t);
                    ex = t;
                }
                finally {
                    log.debug("eventsCount = " + eventsCount);
                    // With no rows on the first batch, one sub-operation is added and marked
                    // SKIPPED: archive when archiving is on, delete otherwise. With no rows on a
                    // later batch, the loop ends and the completion statuses are logged below.
                    if (eventsCount == 0) {
                        if (firstIteration) {
                            if (dbaTask.getElArchive()) {
                                addElArchiveOperation(null);
                                logStatus(OP_CODE_EL_ARCHIVE, OperationStatus.SKIPPED, "NoRecordsFound");
                                return;
                            }
                            else {
                                addElDeleteOperation();
                                logStatus(OP_CODE_EL_DELETE, OperationStatus.SKIPPED, "NoRecordsFound");
                                return;
                            }
                        }
                        break;
                    }
                    // A select failure fails the archive operation when archiving is on. The
                    // delete operation is then marked SKIPPED only if an earlier batch had already
                    // added it. Without archiving, the delete operation carries the failure.
                    if (ex != null) {
                        if (dbaTask.getElArchive()) {
                            if (elArchiveOperation == null) {
                                addElArchiveOperation(null);
                            }
                            logStatus(OP_CODE_EL_ARCHIVE, OperationStatus.FAILED, 
                                    error ? "EventsError" : "InternallError", ex.getMessage());
                            if (elDeleteOperation != null) {
                                logStatus(OP_CODE_EL_DELETE, OperationStatus.SKIPPED, "ArchiveFailure");
                            }
                        }
                        else {
                            if (elDeleteOperation == null) {
                                addElDeleteOperation();
                            }
                            logStatus(OP_CODE_EL_DELETE, OperationStatus.FAILED, 
                                    error ? "EventsError" : "InternallError", ex.getMessage());
                        }
                        cleanupEventLogs(oldEvents, skippedIndexes, csvWriter);
                        return;
                    }
                }
    
                /*
                 * write data to file
                 */
                if (dbaTask.getElArchive()) {
                    boolean archiveError = false;
                    try {
                        // archiveFullName is null only before the first archived batch. That batch
                        // adds both sub-operations, opens the file and writes the header, and
                        // later batches append rows to the same file.
                        if (archiveFullName == null) {
                            archiveFullName = getElArchiveFullPath();
                            addElArchiveOperation(archiveFullName);
                            addElDeleteOperation();
                            logStatus(OP_CODE_EL_ARCHIVE, OperationStatus.IN_PROGRESS);
                            csvWriter = getCsvWriter(archiveFullName, dbaTask.getElCompressArchive());
                            // The first event's property names become the header. The list is not
                            // empty here because zero rows already returned or broke out above.
                            Vector<String> columns = oldEvents.get(0).readPropertyNames();
                            // The returned indexes refer to positions in the unreduced property
                            // list, and removeSkippedValues uses them against each event's
                            // unreduced value list.
                            skippedIndexes = removeSkippedColumns(columns);
                            //translate columns and find columns which values need translation
                            for (int i = 0; i < columns.size(); i++) {
                                String column = columns.get(i);
                                columns.set(i, i18n.translateString(column));
                                int index = translateValuesOfElColumns.indexOf(column);
                                if (index != -1) {
                                    translateValuesOfElColumns.set(index, i);
                                    log.debug("replace column " + column + " by its index " + i);
                                }
                            }
                            csvWriter.writeNext(columns.toArray(new String[]{}));
                        }
                        if (!ctx.shouldAbort()) {
                            archiveEventLogs(oldEvents, archiveFullName, csvWriter, skippedIndexes);
                        }
                        // An abort seen during or just before archiving marks both sub-operations
                        // ABORTED and ends the task. This batch is never deleted, even if some of
                        // its rows were written.
                        if (ctx.shouldAbort()) {
                            logStatus(OP_CODE_EL_ARCHIVE, OperationStatus.ABORTED);
                            logStatus(OP_CODE_EL_DELETE, OperationStatus.ABORTED);
                            cleanupEventLogs(oldEvents, skippedIndexes, csvWriter);
                            shutdown(OperationStatus.ABORTED);
                            return;
                        }
                    }
                    catch (IOException ioEx) {
                        log.error("", ioEx);
                        ex = ioEx;
                        archiveError = true;
                    }
                    catch (Throwable t) {
                        log.debug("", t);
                        ex = t;
                    }
                    // A failure before the operations were added, such as a missing destination,
                    // adds them here so they can be reported. The archive operation then has no
                    // file name.
                    if (ex != null) {
                        if (elArchiveOperation == null) {
                            addElArchiveOperation(archiveFullName);
                        }
                        if (elDeleteOperation == null) {
                            addElDeleteOperation();
                        }
                        logStatus(OP_CODE_EL_ARCHIVE, OperationStatus.FAILED, 
                                archiveError ? "ArchiveError" : "InternalError", ex.getMessage());
                        // The delete operation is marked SKIPPED, so a batch that could not be
                        // archived is never deleted.
                        logStatus(OP_CODE_EL_DELETE, OperationStatus.SKIPPED, "ArchiveFailure");
                        cleanupEventLogs(oldEvents, skippedIndexes, csvWriter);
                        return;
                    }
                }
                else { // shouldn't archive
                    // Without archiving only the delete operation exists, and it is added once, on
                    // the first batch.
                    if (firstIteration) {
                        addElDeleteOperation();
                    }
                }
                // Checked again before deleting, so an abort at this point leaves the whole batch
                // in the database.
                if (ctx.shouldAbort()) {
                    logStatus(OP_CODE_EL_DELETE, OperationStatus.ABORTED);
                    cleanupEventLogs(oldEvents, skippedIndexes, csvWriter);
                    shutdown(OperationStatus.ABORTED);
                    return;
                }
    
                /*
                 * data can be deleted
                 */
                boolean deleteError = false;                
                // ex is null on every path that reaches this point. Setting it here keeps the
                // check below about the delete alone.
                try {
                    ex = null;
                    if (firstIteration) {
                        logStatus(OP_CODE_EL_DELETE, OperationStatus.IN_PROGRESS);
                    }
                    delh.removeSelectedEvents();
                }
                catch (Exception e) {
                    log.error("", e);
                    ex = e;
                    deleteError = true;
                }
                catch (Throwable t) {
                    log.debug("", t);
                    ex = t;
                }
                // A failed delete ends the pass with the delete operation FAILED. The archive
                // operation, if any, is left as it was, and the rows already written stay in the
                // file.
                if (ex != null) {
                    logStatus(OP_CODE_EL_DELETE, OperationStatus.FAILED, 
                            deleteError ? "DeleteError" : "InternalError", ex.getMessage());
                    cleanupEventLogs(oldEvents, skippedIndexes, csvWriter);
                    return;
                }
                else if (ctx.shouldAbort()) {
                    if (elArchiveOperation != null) {
                        logStatus(OP_CODE_EL_ARCHIVE, OperationStatus.ABORTED);
                    }
                    logStatus(OP_CODE_EL_DELETE, OperationStatus.ABORTED);
                    cleanupEventLogs(oldEvents, skippedIndexes, csvWriter);
                    shutdown(OperationStatus.ABORTED);
                    return;
                }
                if (firstIteration) {
                    firstIteration = false;
                }
            } while (eventsCount == 10000);
            
            // Reached on normal completion or when a later batch finds no rows. Only the
            // operations that were actually added are marked COMPLETED.
            if (elArchiveOperation != null) {
                logStatus(OP_CODE_EL_ARCHIVE, OperationStatus.COMPLETED);
            }
            if (elDeleteOperation != null) {
                logStatus(OP_CODE_EL_DELETE, OperationStatus.COMPLETED);
            }
            cleanupEventLogs(oldEvents, skippedIndexes, csvWriter);
        }
        
        /**
         * Releases what a pass holds: it clears the last selected list and the skipped indexes and
         * closes the CSV writer. An IOException on close is logged at debug level only, so the
         * pass result does not change.
         */
        private void cleanupEventLogs(List<EventInfo> events, List<Integer> indexes, CSVWriter csvWriter) {
            try {
                if (events != null) {
                    events.clear();
                }
                if (indexes != null) {
                    indexes.clear();
                }
                if (csvWriter != null) {
                    csvWriter.close();
                }
            }
            catch (IOException e) {
                log.debug("", e);
            }
        }
        
        /**
         * Follows the same batch loop as executeEventLogs, with the same operation and abort
         * rules. The differences: header and row fields come from AuditLogManagerConfig column
         * names, no columns are skipped, and the delete operation is logged IN_PROGRESS on every
         * batch.
         */
        private void executeAuditLogs() {
            DatabaseAuditLogsHandler dalh = null;
            List<AuditLogEntry> oldAuditLogs = null;
            String archiveFullName = null;
            int auditLogsCount = -1;
            CSVWriter csvWriter = null;
            // After the header is written this holds the untranslated configured names, which
            // archiveAuditLogs matches to pick each field.
            String[] columns = null;

            // Unboxes the Integer retention setting. Validation rejects a null value before this
            // runs.
            Date limitTime = getLimitTime(dbaTask.getAlRetentionInterval());
            Throwable ex = null;
            boolean error = false;
            boolean firstIteration = true; 

            alArchiveOperation = null;
            alDeleteOperation = null;
            
            do {                
                /*
                 * select data
                 */
                try {
                    if (dalh == null) {
                        dalh = new DatabaseAuditLogsHandler();
                    }
                    // The same handler instance is asked to remove the rows later in the
                    // iteration, so select and remove stay paired.
                    oldAuditLogs = dalh.selectAuditLogs(limitTime, dbaTask.getAlRecordCountThreshold());
                    if (oldAuditLogs != null) {
                        auditLogsCount = oldAuditLogs.size();
                    }
                    else {
                        auditLogsCount = 0;
                    }
                }
                catch (Exception e) {
                    log.error("", e);
                    ex = e;
                    error = true;
                }
                catch (Throwable t) {
                    log.debug("", t);
                    ex = t;
                }
                finally {
                    log.debug("auditLogsCount = " + auditLogsCount);
                    // With no rows on the first batch, a single SKIPPED sub-operation is added and
                    // the pass returns. With no rows on a later batch, the loop exits to the
                    // completion statuses.
                    if (auditLogsCount == 0) {
                        if (firstIteration) {
                            if (dbaTask.getAlArchive()) {
                                addAlArchiveOperation(null);
                                logStatus(OP_CODE_AL_ARCHIVE, OperationStatus.SKIPPED, "NoRecordsFound");
                                return;
                            }
                            else {
                                addAlDeleteOperation();
                                logStatus(OP_CODE_AL_DELETE, OperationStatus.SKIPPED, "NoRecordsFound");
                                return;
                            }
                        }
                        break;
                    }
                    // A select failure is reported on the archive operation when archiving is on,
                    // and otherwise on the delete operation. The pass then stops.
                    if (ex != null) {
                        if (dbaTask.getAlArchive()) {
                            if (alArchiveOperation == null) {
                                addAlArchiveOperation(null);
                            }
                            logStatus(OP_CODE_AL_ARCHIVE, OperationStatus.FAILED, 
                                    error ? "AuditLogsError" : "InternallError", ex.getMessage());
                            if (alDeleteOperation != null) {
                                logStatus(OP_CODE_AL_DELETE, OperationStatus.SKIPPED, "ArchiveFailure");
                            }
                        }
                        else {
                            if (alDeleteOperation == null) {
                                addAlDeleteOperation();
                            }
                            logStatus(OP_CODE_AL_DELETE, OperationStatus.FAILED, 
                                    error ? "AuditLogsError" : "InternallError", ex.getMessage());
                        }
                        cleanupAuditLogs(oldAuditLogs, csvWriter);
                        return;
                    }
                }
    
                /*
                 * write data to the file
                 */
                if (dbaTask.getAlArchive()) {
                    boolean archiveError = false;
                    try {
                        // Only the first archived batch resolves the path, adds both operations,
                        // opens the writer and writes the header.
                        if (archiveFullName == null) {
                            archiveFullName = getAlArchiveFullPath();
                            addAlArchiveOperation(archiveFullName);
                            addAlDeleteOperation();
                            logStatus(OP_CODE_AL_ARCHIVE, OperationStatus.IN_PROGRESS);
                            csvWriter = getCsvWriter(archiveFullName, dbaTask.getAlCompressArchive());
                            // Translates a clone, so the array from getColumnNames still holds the
                            // raw names when it is read back for building rows.
                            columns = AuditLogManagerConfig.getColumnNames().clone();
                            for (int i = 0; i < columns.length; i++) {
                                columns[i] = alII18n.translateString(columns[i]);
                            }
                            csvWriter.writeNext(columns);
                            columns = AuditLogManagerConfig.getColumnNames();
                        }
                        if (!ctx.shouldAbort()) {
                            // Rows are appended to the file opened by the first batch.
                            archiveAuditLogs(oldAuditLogs, archiveFullName, csvWriter, columns);
                        }
                        // An abort during archiving leaves this batch undeleted and ends the task
                        // as ABORTED.
                        if (ctx.shouldAbort()) {
                            logStatus(OP_CODE_AL_ARCHIVE, OperationStatus.ABORTED);
                            logStatus(OP_CODE_AL_DELETE, OperationStatus.ABORTED);
                            cleanupAuditLogs(oldAuditLogs, csvWriter);
                            shutdown(OperationStatus.ABORTED);
                            return;
                        }
                    }
                    catch (IOException ioEx) {
                        log.error("", ioEx);
                        ex = ioEx;
                        archiveError = true;
                    }
                    catch (Throwable t) {
                        log.debug("", t);
                        ex = t;
                    }
                    // Missing operations are added first so logStatus has targets. A missing
                    // destination, for example, throws before any operation exists.
                    if (ex != null) {
                        if (alArchiveOperation == null) {
                            addAlArchiveOperation(archiveFullName);
                        }
                        if (alDeleteOperation == null) {
                            addAlDeleteOperation();
                        }
                        logStatus(OP_CODE_AL_ARCHIVE, OperationStatus.FAILED, 
                                archiveError ? "ArchiveError" : "InternalError", ex.getMessage());
                        // The batch is not deleted after an archive failure.
                        logStatus(OP_CODE_AL_DELETE, OperationStatus.SKIPPED, "ArchiveFailure");
                        cleanupAuditLogs(oldAuditLogs, csvWriter);
                        return;
                    }
                }
                else { // shouldn't archive
                    if (firstIteration) {
                        addAlDeleteOperation();
                    }
                }
                // An abort seen here stops before this batch is deleted.
                if (ctx.shouldAbort()) {
                    logStatus(OP_CODE_AL_DELETE, OperationStatus.ABORTED);
                    cleanupAuditLogs(oldAuditLogs, csvWriter);
                    shutdown(OperationStatus.ABORTED);
                    return;
                }
    
                /*
                 * data can be deleted
                 */
                boolean deleteError = false;                
                try {
                    ex = null;
                    logStatus(OP_CODE_AL_DELETE, OperationStatus.IN_PROGRESS);
                    dalh.removeSelectedAuditLogs();
                }
                catch (Exception e) {
                    log.error("", e);
                    ex = e;
                    deleteError = true;
                }
                catch (Throwable t) {
                    log.debug("", t);
                    ex = t;
                }
                // A delete failure ends the audit log pass, while the rows written so far remain
                // in the archive file.
                if (ex != null) {
                    logStatus(OP_CODE_AL_DELETE, OperationStatus.FAILED, 
                            deleteError ? "DeleteError" : "InternalError", ex.getMessage());
                    cleanupAuditLogs(oldAuditLogs, csvWriter);
                    return;
                }
                else if (ctx.shouldAbort()) {
                    if (alArchiveOperation != null) {
                        logStatus(OP_CODE_AL_ARCHIVE, OperationStatus.ABORTED);
                    }
                    logStatus(OP_CODE_AL_DELETE, OperationStatus.ABORTED);
                    cleanupAuditLogs(oldAuditLogs, csvWriter);
                    shutdown(OperationStatus.ABORTED);
                    return;
                }
                if (firstIteration) {
                    firstIteration = false;
                }
            } while (auditLogsCount == 10000);
            
            if (alArchiveOperation != null) {
                logStatus(OP_CODE_AL_ARCHIVE, OperationStatus.COMPLETED);
            }
            if (alDeleteOperation != null) {
                logStatus(OP_CODE_AL_DELETE, OperationStatus.COMPLETED);
            }
            cleanupAuditLogs(oldAuditLogs, csvWriter);
        }
        
        /**
         * Clears the last selected list and closes the writer. A close failure is logged at debug
         * level only.
         */
        private void cleanupAuditLogs(List<AuditLogEntry> auditLogs, CSVWriter csvWriter) {
            try {
                if (auditLogs != null) {
                    auditLogs.clear();
                }
                if (csvWriter != null) {
                    csvWriter.close();
                }
            }
            catch (IOException e) {
                log.debug("", e);
            }
        }
        
        /**
         * Subtracts daysAgo from the day of the year in the default lenient Calendar, so a
         * negative result rolls back into the previous year. The time of day is kept: with daysAgo
         * 30 on the tenth day of a year, day -20 normalizes to a day in December of the year
         * before.
         */
        private Date getLimitTime(int daysAgo) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - daysAgo);
            return cal.getTime();
        }

        /**
         * clientData is an optional Integer index handed to getDiff, and null means index 0. Any
         * other type makes the cast throw ClassCastException.
         */
        public TaskRuntimeStatus getStatus(Object clientData) {
            int index = clientData == null ? 0 : ((Integer) clientData).intValue();
            return runtimeStatus.getDiff(index);
        }

        /**
         * Serializes the whole operation tree, including every status and message logged so far.
         */
        public String getReport() {
            return runtimeStatus.toXMLString();
        }
        
        /**
         * A null file name adds the archive operation under the no-records key. That happens on
         * no-records returns and on failures that occur before a path was resolved.
         */
        private void addElArchiveOperation(String archiveFullName) {
            if (archiveFullName != null) {
                elArchiveOperation = runtimeStatus.addOperation(mainOperation, "ElArchiveOp", archiveFullName);
            }
            else {
                elArchiveOperation = runtimeStatus.addOperation(mainOperation, "ElArchiveOpNoRecords");
            }
        }
        
        private void addAlArchiveOperation(String archiveFullName) {
            if (archiveFullName != null) {
                alArchiveOperation = runtimeStatus.addOperation(mainOperation, "AlArchiveOp", archiveFullName);
            }
            else {
                alArchiveOperation = runtimeStatus.addOperation(mainOperation, "AlArchiveOpNoRecords");
            }
        }
        
        /**
         * Guards against being called before execute has created runtimeStatus.
         */
        private void addElDeleteOperation() {
            if (runtimeStatus == null) {
                throw new IllegalStateException("runtimeStatus is uninitialized");
            }
            elDeleteOperation = runtimeStatus.addOperation(mainOperation, "ElDeleteOp");
        }
        
        private void addAlDeleteOperation() {
            if (runtimeStatus == null) {
                throw new IllegalStateException("runtimeStatus is uninitialized");
            }
            alDeleteOperation = runtimeStatus.addOperation(mainOperation, "AlDeleteOp");
        }

        /**
         * Writes one CSV row per event after dropping the skipped columns, then translates the
         * columns whose names were replaced by indexes. Every 50 rows it checks for abort and
         * yields the thread. archiveFullPath is not read.
         */
        private void archiveEventLogs(
            List<EventInfo> archiveEvents, String archiveFullPath, CSVWriter csvWriter, 
            List<Integer> skippedIndexes) throws IOException {
            if (archiveEvents == null || archiveEvents.size() == 0) {
                return;
            }
            // Counts rows from 1 so that c++ % 50 is zero right after rows 50, 100 and so on.
            int c = 1;
            // The value array is reallocated only when an event's reduced property count differs
            // from the previous event's. Otherwise the same array is refilled for each row.
            String[] pv = new String[0];
            for (EventInfo event : archiveEvents) {
                @SuppressWarnings("unchecked")
                Vector<OWAttributeValuePair> eventProperties = event.readPropertiesAsStrings();
                // Removes the same positions removed from the header, so the positions recorded in
                // translateValuesOfElColumns line up with pv.
                removeSkippedValues(eventProperties, skippedIndexes);
                OWVarBindList varBindList = event.getVarBindList();
                
                if (pv.length != eventProperties.size()) {
                    pv = new String[eventProperties.size()];
                }
                for (int i = 0; i < pv.length; i++) {
                        pv[i] = (String) eventProperties.get(i).getValue();
                }
                // Steps through name and Internationalizer pairs. Entries still holding a String
                // name, because that column was absent from the header, are ignored.
                for (int i = 0; i < translateValuesOfElColumns.size(); i += 2) {
                    Object o = translateValuesOfElColumns.get(i);
                    if (o instanceof Integer) {
                        int index = (Integer) o;
                        Internationalizer i18n = (Internationalizer) translateValuesOfElColumns.get(i + 1);
                        if (i18n != null) {
                            pv[index] = i18n.translateString(pv[index]);
                        }
                        else {
                            // A null partner selects event title translation. The variable-binding
                            // list is passed along whenever the event provides one.
                            if (varBindList == null) {
                                pv[index] = TrapInternationalizer.translateEventTitle(pv[index]);
                            }
                            else {
                                pv[index] = TrapInternationalizer.translateEventTitle(pv[index], varBindList);    
                            }
                        }
                        log.debug("translated value of column index " + index + ": " + pv[index]);
                    }
                }
                csvWriter.writeNext(pv);
                // For example, after row 50 c becomes 51 and an abort breaks the loop, and after
                // row 49 no check is made.
                if (c++ % 50 == 0) {
                    if (ctx.shouldAbort()) {
                        break;
                    }
                    Thread.yield();
                }
            }
            // c - 1 is the number of rows written. When the loop breaks early, that number is
            // below the batch size and a single TaskAborted row is added. When the abort arrives
            // only after the last row, c - 1 equals the size and no marker row is written.
            if (ctx.shouldAbort()) {
                c--;
                if (c < archiveEvents.size()) {
                    log.debug("events to be archived: " + archiveEvents.size() + ", archived: " + c);
                    csvWriter.writeNext(new String[]{i18n.translateString("TaskAborted")});
                }
            }
        }

        /**
         * Builds each row by matching the raw configured column names to AuditLogEntry getters. A
         * single row array is reused for every entry. The abort check every 50 rows and the
         * TaskAborted marker work as in archiveEventLogs.
         */
        private void archiveAuditLogs(
            List<AuditLogEntry> archiveAuditLogs, String archiveFullPath, CSVWriter csvWriter, 
            String[] columns) throws IOException {
            if (archiveAuditLogs == null || archiveAuditLogs.size() == 0) {
                return;
            }
            int c = 1;
            String[] row = new String[columns.length];
            for (AuditLogEntry auditLog : archiveAuditLogs) {
                for (int i = 0; i < columns.length; i++) {
                    // Category, Action and EntityType values are translated. EventTime is
                    // formatted, and UserID and TargetEntity are written unchanged.
                    if ("EventTime".equals(columns[i])) {
                        row[i] = timeToString(auditLog.getEventTime());
                    }
                    else if ("Category".equals(columns[i])) {
                        row[i] = alII18n.translateString(auditLog.getCategory());
                    }
                    else if ("UserID".equals(columns[i])) {
                        row[i] = auditLog.getUserId();
                    }
                    else if ("Action".equals(columns[i])) {
                        row[i] = alII18n.translateString(auditLog.getAction());
                    }
                    else if ("TargetEntity".equals(columns[i])) {
                        row[i] = auditLog.getTargetEntity();
                    }
                    else if ("EntityType".equals(columns[i])) {
                        row[i] = alII18n.translateString(auditLog.getEntityType());
                    }
                    else {
                        // An unrecognized configured column throws here. executeAuditLogs catches
                        // it as a non-IO Throwable and reports it under the internal error key.
                        throw new IllegalStateException("Unknown audit log column: " + columns[i]);
                    }
                }
                csvWriter.writeNext(row);
                if (c++ % 50 == 0) {
                    if (ctx.shouldAbort()) {
                        break;
                    }
                    Thread.yield();
                }
            }
            // c - 1 is the number of rows written, and the marker row is added only when rows were
            // left over.
            if (ctx.shouldAbort()) {
                c--;
                if (c < archiveAuditLogs.size()) {
                    log.debug("audit logs to be archived: " + archiveAuditLogs.size() + ", archived: " + c);
                    csvWriter.writeNext(new String[]{i18n.translateString("TaskAborted")});
                }
            }
        }
        
        /**
         * Opens the archive file, either as plain text or as a zip holding one deflated entry, and
         * wraps it in a CSVWriter. The caller closes that writer through the cleanup methods,
         * which also closes the file.
         */
        private static CSVWriter getCsvWriter(
            String archiveFullPath, boolean compressArchive) throws IOException {
            Writer fileWriter;
            if (compressArchive) {
                String archiveFileName = new File(archiveFullPath).getName();
                // Requires ".zip" in the file name, which the path builders add exactly when
                // compression is on. For example, alarms_<timestamp>.zip gets the entry
                // alarms_<timestamp>.csv.
                String csvZipEntryName = archiveFileName.substring(0, archiveFileName.indexOf(".zip")) + ".csv";
                ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(archiveFullPath));
                ZipEntry csvZe = new ZipEntry(csvZipEntryName);
                csvZe.setMethod(ZipEntry.DEFLATED);
                zipOut.putNextEntry(csvZe);
                // OutputStreamWriter and FileWriter both encode with the platform default charset.
                fileWriter = new BufferedWriter(new OutputStreamWriter(zipOut));
            }
            else {
                fileWriter = new BufferedWriter(new FileWriter(archiveFullPath));
            }
            log.info("Archive file path: " + archiveFullPath);
            return new CSVWriter(fileWriter);            
        }
        
        /**
         * A non-positive millisecond value yields an empty cell rather than a formatted date.
         */
        private static String timeToString(long millis) {
            if (millis > 0) {
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(millis);
                return DateFormatter.format(time.getTime());    
            }
            return "";
        }
        
        /**
         * Returns the positions the skipped names held in the original list, then removes those
         * names. For example, [A, DupChkKey, B, ManualXref] returns [1, 3] and leaves [A, B].
         */
        private static List<Integer> removeSkippedColumns(List<String> columns) {
            List<Integer> skippedIndexes = new ArrayList<Integer>(skipElColumns.length);
            List<String> toBeRemoved = new ArrayList<String>(skipElColumns.length);
            for (int i = 0; i < columns.size(); i++) {
                String column = columns.get(i);
                if (Arrays.binarySearch(skipElColumns, column) >= 0) {
                    skippedIndexes.add(i);
                    toBeRemoved.add(column);
                    log.debug("column " + column + " skipped");
                    // Stops scanning once every skip name has been found.
                    if (skippedIndexes.size() == skipElColumns.length) {
                        break;
                    }
                }
            }
            // Removal happens by value after the scan, so the recorded positions still refer to
            // the unmodified list.
            for (String column : toBeRemoved) {
                columns.remove(column);
            }
            return skippedIndexes;
        }
        
        @SuppressWarnings("unchecked")
        private static void removeSkippedValues(List values, List<Integer> skippedIndexes) {
            if (skippedIndexes == null || skippedIndexes.size() == 0
                    || values == null || values.size() == 0) {
                return;
            }
            List<Object> toBeRemoved = new ArrayList<Object>(skippedIndexes.size());
            // Collects the entries first and removes them afterwards, so removals do not shift the
            // positions still being checked.
            for (int i = 0; i < values.size(); i++) {
                if (skippedIndexes.contains(i)) {
                    toBeRemoved.add(values.get(i));
                }
            }            
            // List.remove(Object) removes the first element equal to each collected entry.
            for (Object value : toBeRemoved) {
                values.remove(value);
            }
        }

        /**
         * Builds the path from the directory chosen during server-side validation. An unset
         * directory throws IOException with the BothDestDirOpenFailure key, which the caller
         * reports as an archive error.
         */
        private String getElArchiveFullPath() throws IOException {
            String baseDir = dbaTask.getElArchiveDestination();
            if (baseDir == null || baseDir.length() == 0) {
                throw new IOException("BothDestDirOpenFailure");
            }
            // Adds a trailing slash, so for example /data becomes /data/ before the file name is
            // appended.
            if (!baseDir.endsWith("/")) {
                baseDir += "/";
            }
            // The name has second resolution, as alarms_ followed by yyyyMMddHHmmss, and the
            // extension follows the compression flag.
            String fileName = new SimpleDateFormat("'alarms_'yyyyMMddHHmmss").format(new Date());
            fileName += (dbaTask.getElCompressArchive() ? ".zip" : ".csv");

            return baseDir + fileName;
        }
        
        /**
         * Same as getElArchiveFullPath, using the al destination, the auditLogs_ prefix and the al
         * compression flag.
         */
        private String getAlArchiveFullPath() throws IOException {
            String baseDir = dbaTask.getAlArchiveDestination();       
            if (baseDir == null || baseDir.length() == 0) {
                throw new IOException("BothDestDirOpenFailure");
            }
            if (!baseDir.endsWith("/")) {
                baseDir += "/";
            }
            String fileName = new SimpleDateFormat("'auditLogs_'yyyyMMddHHmmss").format(new Date());
            fileName += (dbaTask.getAlCompressArchive() ? ".zip" : ".csv");
            
            return baseDir + fileName;
        }
        
        private void shutdown(OperationStatus status) {
            shutdown(status, null);
        }

        /**
         * Logs the final status of the main operation and signals the context that the task is
         * finished. Only FAILED sets taskFailed, which getExecutionResult checks before the
         * failure count.
         */
        private void shutdown(OperationStatus status, String message, Object... params) {
            if (status == OperationStatus.FAILED) {
                taskFailed = true;
            }
            logStatus(OP_CODE_MAIN, status, message, params);            
            ctx.taskFinished();
        }
        
        private void logStatus(int operationCode, OperationStatus status) {
            logStatus(operationCode, status, null, new Object[]{});
        }
        
        private void logStatus(int operationCode, OperationStatus status, String message) {
            logStatus(operationCode, status, message, new Object[]{});
        }
        
        /**
         * Resolves the code to its Operation, logs the translated line (at error level for FAILED,
         * otherwise at debug level) and records the status with the untranslated message key and
         * params. Each FAILED status also increments failures.
         */
        private void logStatus(int operationCode, OperationStatus status, String message, Object... params) {
            Operation operation;
            switch (operationCode) {
                case OP_CODE_MAIN: 
                    operation = mainOperation;
                    break;
                case OP_CODE_EL_ARCHIVE:                
                    operation = elArchiveOperation;
                    break;
                case OP_CODE_EL_DELETE:
                    operation = elDeleteOperation;
                    break;
                case OP_CODE_AL_ARCHIVE:                
                    operation = alArchiveOperation;
                    break;
                case OP_CODE_AL_DELETE:
                    operation = alDeleteOperation;
                    break;
                default: throw new IllegalArgumentException("operationCode: " + operationCode);                    
            }
            // For example: the operation's translated name, the status, and then ": " followed by
            // the translated message when a message key is given.
            String translated = operation.getTranslatedName(i18n) + " " + status
                    + (message == null ? "" : (": " + i18n.translateString(message, params)));
            if (status.equals(OperationStatus.FAILED)) {
                failures++;
                log.error(translated);
            }
            else {
                log.debug(translated);
            }
            runtimeStatus.logOperationStatus(operation, status, message, params);
        }

        /**
         * Checked in order: an abort request returns 2, a FAILED shutdown returns 3, no FAILED
         * statuses returns 1, and any other case returns 4.
         */
        public int getExecutionResult() {
            if (ctx.shouldAbort()) {
                return 2;
            }
            if (taskFailed) {
                return 3;
            }
            return failures == 0 ? 1 : 4;
        }
    }

    private static final Logger log = Logger.getLogger(DatabaseAgingTask.class);
    
    /**
     * Inclusive bounds checked by validateRange. Retention runs from 1 to 365, and the record
     * count threshold from 0 to 2000000000.
     */
    protected static final int MIN_RETENTION_INTERVAL = 1;
    protected static final int MAX_RETENTION_INTERVAL = 365;
    
    protected static final int MIN_RECORD_COUNT_THRESHOLD = 0;
    protected static final int MAX_RECORD_COUNT_THRESHOLD = 2000000000;

    /**
     * Longest destination path that checkArchiveDestination accepts.
     */
    protected static final int MAX_ARCHIVE_DESTINATION_LEN = 255;
    
    /**
     * Property keys that serve as raw names in server-side validation and as translation keys for
     * client-side messages.
     */
    protected static final String PROPERTY_NAME_EL_RETENTION_INTERVAL = "elRetentionInterval";
    protected static final String PROPERTY_NAME_EL_RECORD_COUNT_THRESHOLD = "elRecordCountThreshold";
    protected static final String PROPERTY_NAME_EL_PRIMARY_DEST = "elPrimaryArchiveDestination";
    protected static final String PROPERTY_NAME_EL_SECONDARY_DEST = "elSecondaryArchiveDestination";
    
    protected static final String PROPERTY_NAME_AL_RETENTION_INTERVAL = "alRetentionInterval";
    protected static final String PROPERTY_NAME_AL_RECORD_COUNT_THRESHOLD = "alRecordCountThreshold";
    protected static final String PROPERTY_NAME_AL_PRIMARY_DEST = "alPrimaryArchiveDestination";
    protected static final String PROPERTY_NAME_AL_SECONDARY_DEST = "alSecondaryArchiveDestination";

    private Boolean elPerformCleanup;
    private Integer elRetentionInterval;    
    private Integer elRecordCountThreshold;
    private Boolean elArchive;
    private Boolean elCompressArchive;    
    private String elPrimaryArchiveDestination;    
    private String elSecondaryArchiveDestination;
    /**
     * Chosen during server-side validation from the primary or the secondary destination, and read
     * by the executor when it builds the archive path.
     */
    private String elArchiveDestination;
    
    private Boolean alPerformCleanup;
    private Integer alRetentionInterval;    
    private Integer alRecordCountThreshold;
    private Boolean alArchive;
    private Boolean alCompressArchive;    
    private String alPrimaryArchiveDestination;    
    private String alSecondaryArchiveDestination;
    /**
     * Filled by validateAlDestinations only when validation runs server-side with archiving on.
     */
    private String alArchiveDestination;
    
    /**
     * Each call creates a separate executor bound to this entity, and it reads the entity's
     * settings during execute.
     */
    @Override
    public TaskExecutor createExecutor() {
        return new TaskExecutorImpl(this);
    }

    /**
     * A null flag reads as false, so an unset flag never enables a pass.
     */
    public Boolean getElPerformCleanup() {
        return (elPerformCleanup == null) ? Boolean.FALSE : elPerformCleanup;
    }

    public void setElPerformCleanup(Boolean performCleanup) {
        this.elPerformCleanup = performCleanup;
    }

    public Boolean getAlPerformCleanup() {
        return (alPerformCleanup == null) ? Boolean.FALSE : alPerformCleanup;
    }

    public void setAlPerformCleanup(Boolean performCleanup) {
        this.alPerformCleanup = performCleanup;
    }    
    
    /**
     * Unboxes the stored Integer, so a null threshold throws NullPointerException here. Validation
     * reads the field directly for that reason.
     */
    public int getElRecordCountThreshold() {
        return elRecordCountThreshold;
    }

    public void setElRecordCountThreshold(Integer maxRecords) {
        this.elRecordCountThreshold = maxRecords;
    }

    public int getAlRecordCountThreshold() {
        return alRecordCountThreshold;
    }

    public void setAlRecordCountThreshold(Integer maxRecords) {
        this.alRecordCountThreshold = maxRecords;
    }

    public Boolean getElArchive() {
        return (elArchive == null) ? Boolean.FALSE : elArchive;
    }

    /**
     * Turning archiving off also turns compression off when it was on. A false argument stores
     * false, and a null argument stores null.
     */
    public void setElArchive(Boolean archive) {
        if (archive == null || !archive) {
            if (getElCompressArchive()) {
                setElCompressArchive((archive == null) ? null : Boolean.FALSE);
            }
        }
        this.elArchive = archive;
    }
    
    public Boolean getAlArchive() {
        return (alArchive == null) ? Boolean.FALSE : alArchive;
    }

    /**
     * Turning archiving off also turns compression off when it was on. A false argument stores
     * false, and a null argument stores null.
     */
    public void setAlArchive(Boolean archive) {
        if (archive == null || !archive) {
            if (getAlCompressArchive()) {
                setAlCompressArchive((archive == null) ? null : Boolean.FALSE);
            }
        }
        this.alArchive = archive;
    }
    
    public Integer getElRetentionInterval() {
        return elRetentionInterval;
    }

    public void setElRetentionInterval(Integer retentionInterval) {
        this.elRetentionInterval = retentionInterval;
    }
    
    public Integer getAlRetentionInterval() {
        return alRetentionInterval;
    }

    public void setAlRetentionInterval(Integer retentionInterval) {
        this.alRetentionInterval = retentionInterval;
    }

    public Boolean getElCompressArchive() {
        return (elCompressArchive == null) ? Boolean.FALSE : elCompressArchive;
    }

    /**
     * True is accepted only while archiving is on. Otherwise false is stored and a warning is
     * logged, so the archive flag has to be set before the compression flag.
     */
    public void setElCompressArchive(Boolean compressArchive) {
        if (compressArchive != null && compressArchive && !getElArchive()) {
            this.elCompressArchive = Boolean.FALSE;
            log.warn("archive flag is not set so compressArchive flag won't be set on true! " 
                    + "Invalid database values for elArchive and elCompressArchive columns of databaseagingtask table.");
            return;
        }
        this.elCompressArchive = compressArchive;
    }
    
    public Boolean getAlCompressArchive() {
        return (alCompressArchive == null) ? Boolean.FALSE : alCompressArchive;
    }

    /**
     * True is accepted only while archiving is on. Otherwise false is stored and a warning is
     * logged, so the archive flag has to be set before the compression flag.
     */
    public void setAlCompressArchive(Boolean compressArchive) {
        if (compressArchive != null && compressArchive && !getAlArchive()) {
            this.alCompressArchive = Boolean.FALSE;
            log.warn("archive flag is not set so compressArchive flag won't be set on true!"
                    + " Invalid database values for alArchive and alCompressArchive columns of databaseagingtask table.");
            return;
        }
        this.alCompressArchive = compressArchive;
    }
    
    public String getElPrimaryArchiveDestination() {
        return elPrimaryArchiveDestination;
    }

    public void setElPrimaryArchiveDestination(String primaryArchiveDestination) {
        this.elPrimaryArchiveDestination = primaryArchiveDestination;
    }

    public String getAlPrimaryArchiveDestination() {
        return alPrimaryArchiveDestination;
    }

    public void setAlPrimaryArchiveDestination(String primaryArchiveDestination) {
        this.alPrimaryArchiveDestination = primaryArchiveDestination;
    }
    
    public String getElSecondaryArchiveDestination() {
        return elSecondaryArchiveDestination;
    }

    public void setElSecondaryArchiveDestination(String secondaryArchiveDestination) {
        this.elSecondaryArchiveDestination = secondaryArchiveDestination;
    }

    public String getAlSecondaryArchiveDestination() {
        return alSecondaryArchiveDestination;
    }

    public void setAlSecondaryArchiveDestination(String secondaryArchiveDestination) {
        this.alSecondaryArchiveDestination = secondaryArchiveDestination;
    }

    /**
     * Not persisted. The value exists only after server-side validation has chosen a destination.
     */
    @Transient
    public String getElArchiveDestination() {
        return elArchiveDestination;
    }

    public void setElArchiveDestination(String archiveDestination) {
        this.elArchiveDestination = archiveDestination;
    }
    
    /**
     * Not persisted. The value exists only after server-side validation has chosen a destination.
     */
    @Transient
    public String getAlArchiveDestination() {
        return alArchiveDestination;
    }

    public void setAlArchiveDestination(String archiveDestination) {
        this.alArchiveDestination = archiveDestination;
    }
    
    /**
     * The non-server path reports translated property names and checks both destinations
     * separately, without choosing one.
     */
    @Override
    public synchronized List<InvalidValue> performServerValidation() {
        return performServerValidationCalledFromServer(false);
    }
    
    /**
     * Collects the inherited results, then range checks, then destination checks for each log
     * type. With serverSide true, property names stay untranslated and the destinations are chosen
     * and stored.
     */
    private List<InvalidValue> performServerValidationCalledFromServer(boolean serverSide) {
        Internationalizer i18n = Internationalizer.getInternationalizer(DatabaseAgingTask.class);
        List<InvalidValue> ivList = super.performServerValidation();        
        // just in case the inherited validation returns null
        if (ivList == null) {
            ivList = new ArrayList<InvalidValue>(8);
        }
        validate(ivList);

        // A null retention interval is checked as -1, so it always fails the 1 to 365 range.
        validateRange(ivList, 
                getTranslatedString(i18n, PROPERTY_NAME_EL_RETENTION_INTERVAL, !serverSide),
                getElRetentionInterval(), MIN_RETENTION_INTERVAL, MAX_RETENTION_INTERVAL);
        // Reads the field instead of getElRecordCountThreshold, because that getter would throw on
        // null. Here null is checked as -1 and reported.
        validateRange(ivList, 
                getTranslatedString(i18n, PROPERTY_NAME_EL_RECORD_COUNT_THRESHOLD, !serverSide),
                elRecordCountThreshold, MIN_RECORD_COUNT_THRESHOLD, MAX_RECORD_COUNT_THRESHOLD);
        validateElDestinations(ivList, serverSide);
        
        validateRange(ivList, 
                getTranslatedString(i18n, PROPERTY_NAME_AL_RETENTION_INTERVAL, !serverSide),
                getAlRetentionInterval(), MIN_RETENTION_INTERVAL, MAX_RETENTION_INTERVAL);
        validateRange(ivList, 
                getTranslatedString(i18n, PROPERTY_NAME_AL_RECORD_COUNT_THRESHOLD, !serverSide),
                alRecordCountThreshold, MIN_RECORD_COUNT_THRESHOLD, MAX_RECORD_COUNT_THRESHOLD);
        validateAlDestinations(ivList, serverSide);

        return ivList;
    }
    
    /**
     * Adds one InvalidValue naming the allowed range when the value falls outside it. For example,
     * 0 with bounds 1 to 365 is rejected, and 365 is accepted.
     */
    private void validateRange(List<InvalidValue> invalidValues, String propertyName, 
            Integer value, int minValue, int maxValue) {
        int v = value == null ? -1 : value.intValue();
        if (v < minValue || v > maxValue) {
            Internationalizer i18n = Internationalizer.getInternationalizer(DatabaseAgingTask.class);
            invalidValues.add(
                new InvalidValue(i18n.translateString("validator.weakRange", 
                        minValue, maxValue), Integer.class, propertyName, v, this));
        }
    }
    
    /**
     * With archiving on and both destinations empty or null, reports one error and returns.
     * Server-side, stores the first usable destination, or reports both when neither works.
     * Client-side, validates each non-empty destination and reports every problem found.
     */
    private void validateElDestinations(List<InvalidValue> invalidValues, boolean serverSide) {
        if (invalidValues == null) {
            return;
        }
        String elPrimaryDest = getElPrimaryArchiveDestination();
        String elSecondaryDest = getElSecondaryArchiveDestination();
        int elPrimaryLen = elPrimaryDest == null ? -1 : elPrimaryDest.length(); 
        int elSecondaryLen = elSecondaryDest == null ? -1 : elSecondaryDest.length();
        
        Internationalizer i18n = Internationalizer.getInternationalizer(DatabaseAgingTask.class);
        // An empty string and null both count as missing, because null maps to length -1.
        if (elPrimaryLen <= 0 && elSecondaryLen <= 0 && getElArchive()) {
            String message = i18n.translateString("EmptyArchiveDestinations");
            String propertyName = getTranslatedString(i18n, "elArchiveDestinations", !serverSide);
            invalidValues.add(new InvalidValue(message, String.class, propertyName, "''; ''", this));
            return;
        }
        if (serverSide) {
            if (getElArchive()) {
                // The primary destination wins when it passes every check. The secondary
                // destination is checked only when the primary is empty or fails. A failed check
                // logs warnings rather than adding errors.
                if (elPrimaryLen > 0 && checkArchiveDestination(elPrimaryDest)) {
                    setElArchiveDestination(elPrimaryDest);
                }
                else if (elSecondaryLen > 0 && checkArchiveDestination(elSecondaryDest)) {
                    setElArchiveDestination(elSecondaryDest);
                }
                else {
                    // Nulls are shown as empty quotes in the reported value, for example '/a'; ''.
                    if (elPrimaryDest == null) {
                        elPrimaryDest = "";
                    }
                    if (elSecondaryDest == null) {
                        elSecondaryDest = "";
                    }
                    String message = i18n.translateString("BothDestDirOpenFailure");
                    String value =  "'" + elPrimaryDest + "'; '" + elSecondaryDest + "'";
                    invalidValues.add(new InvalidValue(message, String.class, "elArchiveDestinations", value, this));
                }
            }
        }
        else {
            // Empty or null destinations pass here. Requiring at least one destination is handled
            // by the check above.
            checkArchiveDestination(elPrimaryDest, invalidValues, PROPERTY_NAME_EL_PRIMARY_DEST);
            checkArchiveDestination(elSecondaryDest, invalidValues, PROPERTY_NAME_EL_SECONDARY_DEST);
        }        
    }
    
    /**
     * Same rules as validateElDestinations, applied to the al destinations and the al archive
     * flag.
     */
    private void validateAlDestinations(List<InvalidValue> invalidValues, boolean serverSide) {
        if (invalidValues == null) {
            return;
        }
        String alPrimaryDest = getAlPrimaryArchiveDestination();
        String alSecondaryDest = getAlSecondaryArchiveDestination();
        int alPrimaryLen = alPrimaryDest == null ? -1 : alPrimaryDest.length(); 
        int alSecondaryLen = alSecondaryDest == null ? -1 : alSecondaryDest.length();
        
        Internationalizer i18n = Internationalizer.getInternationalizer(DatabaseAgingTask.class);
        // Both destinations missing while archiving is on yields one error and ends the al
        // destination checks.
        if (alPrimaryLen <= 0 && alSecondaryLen <= 0 && getAlArchive()) {
            String message = i18n.translateString("EmptyArchiveDestinations");
            String propertyName = getTranslatedString(i18n, "alArchiveDestinations", !serverSide);
            invalidValues.add(new InvalidValue(message, String.class, propertyName, "''; ''", this));
            return;
        }
        if (serverSide) {
            if (getAlArchive()) {
                // Primary first, then secondary. Neither is used unless it passes every check.
                if (alPrimaryLen > 0 && checkArchiveDestination(alPrimaryDest)) {
                    setAlArchiveDestination(alPrimaryDest);
                }
                else if (alSecondaryLen > 0 && checkArchiveDestination(alSecondaryDest)) {
                    setAlArchiveDestination(alSecondaryDest);
                }
                else {
                    if (alPrimaryDest == null) {
                        alPrimaryDest = "";
                    }
                    if (alSecondaryDest == null) {
                        alSecondaryDest = "";
                    }
                    String message = i18n.translateString("BothDestDirOpenFailure");
                    String value =  "'" + alPrimaryDest + "'; '" + alSecondaryDest + "'";
                    invalidValues.add(new InvalidValue(message, String.class, "alArchiveDestinations", value, this));
                }
            }
        }
        else {
            // Each non-empty destination is validated on its own and adds its own errors.
            checkArchiveDestination(alPrimaryDest, invalidValues, PROPERTY_NAME_AL_PRIMARY_DEST);
            checkArchiveDestination(alSecondaryDest, invalidValues, PROPERTY_NAME_AL_SECONDARY_DEST);
        }        
    }
    
    /**
     * Used on the server side: failures are logged as warnings instead of collected, and only the
     * boolean result matters.
     */
    private boolean checkArchiveDestination(String path) {
        return checkArchiveDestination(path, null, null);
    }
    
    private boolean checkArchiveDestination(String path, List<InvalidValue> ivList, String propertyName) {
        // An empty or null path counts as valid, so the callers decide on their own whether a
        // destination is required.
        if (path == null || path.length() == 0) {
            return true;
        }
        AbsoluteFilePathValidator apValidator = new AbsoluteFilePathValidator();
        apValidator.initialize(null);
        FileExistsValidator feValidator = new FileExistsValidator();
        feValidator.initialize(true, true);
        ReadWriteFileValidator rwfValidator = new ReadWriteFileValidator();
        rwfValidator.initialize(null);
        // All four checks always run, so a single path can produce several messages. Examples are
        // a relative path, a missing directory, a directory that is not both readable and
        // writable, and a path longer than 255 characters.
        List<String> messages = new ArrayList<String>(3);
        if (!apValidator.isValid(path)) {
            messages.add("validator.absoluteDirPath");
        }
        if (!feValidator.isValid(path)) {
            messages.add("validator.dirExists");
        }
        if (!rwfValidator.isValid(path)) {
            messages.add("validator.readWriteDir");
        }
        if (path.length() > MAX_ARCHIVE_DESTINATION_LEN) {
            messages.add("validator.length");
        }
        if (messages.size() > 0) {
            Internationalizer i18n = Internationalizer.getInternationalizer(DatabaseAgingTask.class);
            for (String message : messages) {
                // The length message is translated with the bounds 0 and 255.
                if ("validator.length".equals(message)) {
                    message = i18n.translateString(message, 0, MAX_ARCHIVE_DESTINATION_LEN);
                }
                else {
                    message = i18n.translateString(message);
                }
                // When a list is supplied each message becomes an InvalidValue with the translated
                // property name. Otherwise each message is logged as a warning.
                if (ivList != null) {
                    ivList.add(new InvalidValue(message, String.class, i18n.translateString(propertyName), path, this));
                }
                else {
                    log.warn("Invalid directory '" + path + "': " + message);
                }
            }
            return false;
        }
        return true;
    }
    
    /**
     * Returns the key unchanged when no translation is wanted, which keeps raw property keys in
     * the server-side results.
     */
    private String getTranslatedString(Internationalizer i18n, String key, boolean translated) {
        if (!translated) {
            return key;
        }
        return i18n.translateString(key);
    }
}
