/*
 * Upgrades the firmware of every equipment in a software upgrade task, one worker per device on a
 * fixed thread pool, and records progress in a shared status tree. execute reloads the task,
 * builds a BaseStationExecutor per equipment and submits each one. Each worker runs these steps in
 * order: derive a version from the file name, compare it with the version the device reports,
 * commit the transfer command, commit the start action, wait until the device answers again, then
 * re-read its version. Workers share runningVlEquipmentCount, failures and runtimeStatus. The
 * worker that brings the count to zero, or the first one to see an abort, logs the final task
 * status and shuts the pool down.
 */
package com.melletec.vl.tasks.swupgrade.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.license.command.VlSulSwUpgradeCommand;
import com.melletec.mediation.AgentException;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.model.TaskExecutionContext;
import com.melletec.model.TaskExecutor;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.protocols.snmp.SNMPTimeoutException;
import com.melletec.protocols.tftp.TftpTimeoutException;
import com.melletec.services.EntityNotFoundException;
import com.melletec.services.EquipmentCommunicationException;
import com.melletec.util.ExecutorUtils;
import com.melletec.util.task.Operation;
import com.melletec.util.task.OperationStatus;
import com.melletec.util.task.OperationTaskRuntimeStatus;
import com.melletec.vl.ddi.VlSynchronizationStrategyUtil;
import com.melletec.vl.mo.VlEquipmentIdentity;
import com.melletec.vl.mo.sul.VlSulUpgradeMgt;
import com.melletec.vl.model.VlEquipment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;

/**
 * Task executor for SW upgrade of one or multiple VL equipment devices.
 * This class implements the main flow for device management operations.
 * The flow to be followed is:
 * 
 * - open session and compare the current firmware version with the version of the file
 * - send the upgrade command and start firmware upgrade on device
 * - wait until the device is up again and check the new firmware version
 */

public class VlSulSoftwareUpgradeTaskExecutor implements TaskExecutor {

    /**
     * Pool size comes from a system property and defaults to 50, so at most that many devices are
     * upgraded at the same time.
     */
    private final static int FIXED_THREAD_POOL = Integer.getInteger("com.melletec.vl.tasks.swupgrade.fixedThreadPool", 50);

    /**
     * Length of the polling window after the start action, default 600000 ms (ten minutes);
     * startUpgrade also passes it to waitAfterUpload as the switch, so a value of zero or less
     * skips the wait entirely.
     */
    private final static Integer WAIT_TME_AFTER_UPLOAD = Integer.getInteger(
            "com.melletec.vl.tasks.swupgrade.totalTimeAfterReset",
            600000); // in milliseconds

    /**
     * Pause between two reachability polls, default 10000 ms; the debug text divides it by 1000,
     * giving "10sec" with the default.
     */
    private final static Integer WAIT_POLLING_TIME_AFTER_UPLOAD = Integer.getInteger(
            "com.melletec.vl.tasks.swupgrade.pollingTimeAfterUpload", 10000); // in milliseconds

    /**
     * Fixed, non-configurable pause before the first poll, which gives the device time to go down
     * before it is polled.
     */
    private final static int WAIT_INITIAL_TIME_AFTER_UPLOAD = 10000;
    private final static Internationalizer i18n = Internationalizer.getInternationalizer(VlSulSoftwareUpgradeTaskExecutor.class);
    private final static Logger log = Logger.getLogger(VlSulSoftwareUpgradeTaskExecutor.class);

    /**
     * Operation keys chosen by getOperationName; STR_START_UPGRADE is also the fallback for null
     * or unknown codes.
     */
    protected static String STR_START_UPGRADE = "StartUpgradeOperation";
    protected static String STR_NOT_UPGRADE = "NotUpgradeOperation";

    /**
     * Status tree shared by all workers: taskOperation is the root, and each device adds a child
     * in updateDevice; getReport and getStatus read from it.
     */
    protected OperationTaskRuntimeStatus runtimeStatus;

    protected TaskExecutionContext ctx;
    protected VlSulSoftwareUpgradeTask task;

    private ExecutorService executor;
    private Operation taskOperation;
    /**
     * Counts every FAILED status logged through BaseStationExecutor, so one device can add
     * several; for example, a failed version read followed by a version mismatch adds 2, and any
     * non-zero value yields COMPLETED_WITH_ERRORS and result 4.
     */
    protected int failures;
    /**
     * Set only when the task has no equipment; it takes precedence over failures in
     * getExecutionResult.
     */
    protected boolean taskFailed;

    /**
     * Devices whose worker has not yet finished; it is decremented under the lock on this
     * executor, and zero means the current worker is the last one.
     */
    private int runningVlEquipmentCount;
    /**
     * Guards finalization so the final status is logged and shutdown runs once, even when several
     * workers see an abort.
     */
    private boolean finished;

    public VlSulSoftwareUpgradeTaskExecutor(final VlSulSoftwareUpgradeTask task) {
        this.task = task;
        runningVlEquipmentCount = 0;
        failures = 0;
        taskFailed = false;
    }

    @Override
    public void execute(final TaskExecutionContext ctx) {

        // ctx must be stored first because scheduleNextOperation, runSwUpgrade and
        // getExecutionResult all read it.
        this.ctx = ctx;
        executor = Executors.newFixedThreadPool(FIXED_THREAD_POOL);
        taskOperation = new Operation(null, "TaskTitle", new Object[] { task.getName() });
        runtimeStatus = new OperationTaskRuntimeStatus(taskOperation);
        runtimeStatus.logOperationStatus(taskOperation, OperationStatus.IN_PROGRESS);

        // Reloads the task by id inside a RunnableDatastoreDecorator, and the interpretor touches
        // each target equipment association's entity, so the equipment list read below comes from
        // the reloaded object.
        new RunnableDatastoreDecorator(new Runnable() {

            @Override
            public void run() {
                task = (VlSulSoftwareUpgradeTask) Datastore.session().get(getTaskClass(), task.getId());
                new VlSulSoftwareUpgradeTaskInterpretor().prepareFetch(task);
            }
        }).run();

        ArrayList<BaseStationExecutor> bsExecutors = new ArrayList<BaseStationExecutor>();
        List<VlEquipment> equipments = task.getEquipment();
        // The count is set before any runnable is submitted, so a fast worker cannot bring it to
        // zero while others are still being scheduled.
        runningVlEquipmentCount = equipments.size();

        // With an empty equipment list the task is marked FAILED and shut down at once;
        // getExecutionResult then returns 3 unless an abort was requested.
        if (runningVlEquipmentCount != 0) {
            for (VlEquipment vlEq : equipments) {
                BaseStationExecutor exec = createMapEquipmentExecutor(vlEq);
                bsExecutors.add(exec);
            }

            for (BaseStationExecutor exec : bsExecutors) {
                scheduleNextOperation(exec);
            }
        } else {
            // log no vl equipment
            runtimeStatus.logOperationStatus(taskOperation, OperationStatus.FAILED, "NoVLEquipment");
            taskFailed = true;
            shutdown();
        }
    }

    @Override
    public int getExecutionResult() {
        // Result codes are checked in priority order: abort gives 2, no equipment gives 3, no
        // failures gives 1, and anything else gives 4; for example, two devices where one logs a
        // single failure give failures=1, so 4.
        if (ctx.shouldAbort()) {
            return 2;
        }
        if (taskFailed) {
            return 3;
        }
        if (failures == 0) {
            return 1;
        }
        return 4;
    }

    /**
     * Factory for the per-device worker; overriding it lets a subclass supply its own
     * BaseStationExecutor.
     */
    public BaseStationExecutor createMapEquipmentExecutor(VlEquipment eq) {
        return new BaseStationExecutor(eq);
    }

    /**
     * Class passed to the datastore lookup in execute when the task is reloaded by id.
     */
    public Class<? extends VlSulSoftwareUpgradeTask> getTaskClass() {
        return VlSulSoftwareUpgradeTask.class;
    }

    /**
     * The report is logged before ctx.taskFinished and before the pool is shut down and awaited.
     */
    private void shutdown() {
        if (log.isDebugEnabled()) {
            log.debug(getReport());
        }
        ctx.taskFinished();
        ExecutorUtils.shutdownAndWait("VlSwUpgrade", executor);
    }

    /**
     * Serves two purposes: execute calls it to submit each device's runnable, and workers call it
     * to finalize the task when they are the last one or see an abort.
     */
    protected void scheduleNextOperation(final BaseStationExecutor bsExec) {
        Runnable nextOperation = bsExec.getNextOperation();
        if (runningVlEquipmentCount == 0 || ctx.shouldAbort()) {
            // Locks the same monitor as the decrement in runSwUpgrade; only the first caller that
            // gets here proceeds, and later callers return without logging anything.
            synchronized (this) {
                if (finished) {
                    return;
                }
                finished = true;
            }
            // Normal end: an abort raised during the final device still yields ABORTED; otherwise
            // the failures count decides between COMPLETED and COMPLETED_WITH_ERRORS.
            if (runningVlEquipmentCount == 0) {
                if (ctx.shouldAbort()) {
                    bsExec.logAbort();

                    runtimeStatus.logOperationStatus(taskOperation, OperationStatus.ABORTED);
                } else {
                    runtimeStatus.logOperationStatus(taskOperation,
                            (failures == 0 ? OperationStatus.COMPLETED : OperationStatus.COMPLETED_WITH_ERRORS));
                }
            } else {
                // Abort while devices are still outstanding: only the calling device's current
                // operation is marked aborted before the task node.
                bsExec.logAbort();
                runtimeStatus.logOperationStatus(taskOperation, OperationStatus.ABORTED);
            }

            shutdown();
        } else {
            executor.execute(nextOperation);
        }
    }

    @Override
    public String getReport() {
        return runtimeStatus.toXMLString();
    }

    @Override
    public TaskRuntimeStatus getStatus(final Object clientData) {
        // clientData is the index passed to getDiff, and null means from the start; a non-Integer
        // value would throw ClassCastException here.
        int index = clientData == null ? 0 : (Integer) clientData;
        return runtimeStatus.getDiff(index);
    }

    /**
     * Per-device worker; vlOperation is this device's node in the status tree, created in
     * updateDevice, and all failure logging adds to the outer failures count.
     */
    protected class BaseStationExecutor {

        protected int currentOperation = 0;
        protected final VlEquipment vlDevice;
        protected Operation vlOperation;
        private String operationName = "";
        private Map<String, Operation> operationMap = new HashMap<String, Operation>();

        /**
         * Each call wraps runSwUpgrade in a new Runnable that the outer pool executes.
         */
        public Runnable getNextOperation() {
            return new Runnable() {

                @Override
                public void run() {
                    runSwUpgrade();
                }
            };
        }

        public BaseStationExecutor(VlEquipment vlDevice) {
            this.vlDevice = vlDevice;
        }

        /**
         * Logs only if updateDevice has already created the device node; a device that never
         * started leaves no entry.
         */
        public void logAbort() {
            if (vlOperation != null)
                logOperationStatus(vlOperation, OperationStatus.ABORTED);
        }

        protected void logStatus(String operation, OperationStatus status, String target) {
            logStatus(operation, status, null, target);
        }

        protected void logStatus(String operation, OperationStatus status, String message, Object... params) {
            String translated = message;
            String target = params.length == 0 ? null : (String) params[0];
            if (message != null) {
                translated = i18n.translateString(message, params);
            }
            if (log.isDebugEnabled()) {
                log.debug(target + " " + operation + " " + status + (translated != null ? ": " + translated : ""));
            }
            Operation op = operationMap.get(target + "#" + operation);

            if (op == null) {
                op = runtimeStatus.addOperation(vlOperation, operation, new Object[] { target });
                operationMap.put(target + "#" + operation, op);
            }
            logOperationStatus(op, status, message, params);
        }

        /**
         * A FAILED status increments the shared failures counter, which is how per-device errors
         * reach getExecutionResult and the final task status.
         */
        protected void logOperationStatus(Operation operation, OperationStatus status) {
            if (status == OperationStatus.FAILED) {
                failures++;
            }

            if (log.isDebugEnabled()) {
                log.debug(operation.getTranslatedName(i18n) + " " + status);
            }

            runtimeStatus.logOperationStatus(operation, status);
        }

        /**
         * Updating of status of current task
         * @param operation - current operation
         * @param status - status of equipment
         * @param message - message error
         * @param params - params of message
         **/
        protected void logOperationStatus(Operation operation, OperationStatus status, String message, Object... params) {
            // Same counting as the two-argument overload; the untranslated key and params go to
            // runtimeStatus, and the translation is used only for the debug line.
            if (status == OperationStatus.FAILED) {
                failures++;
            }
            String translated = message;
            if (message != null) {
                translated = i18n.translateString(message, params);
            }
            if (log.isDebugEnabled()) {
                log.debug(operation.getTranslatedName(i18n) + " " + status
                        + (translated != null ? ": " + translated : ""));
            }

            runtimeStatus.logOperationStatus(operation, status, message, params);
        }

        /**
         * Returns true at once when the wait value is not positive; otherwise it returns true only
         * if waitForUpEquipment finds the device up before the window ends, and a timeout or
         * missing entity gives false.
         */
        private boolean waitAfterUpload(Integer waitAfterSuccessfulUpload, VlEquipment vlDevice, final String uploadFile) {

            boolean result = true;
            if (waitAfterSuccessfulUpload > 0) {
                result = false;
                try {
                    String uploadedFileName = getFirmwareName(uploadFile);
                    vlDevice = waitForUpEquipment(vlDevice,
                            WAIT_TME_AFTER_UPLOAD,
                            WAIT_POLLING_TIME_AFTER_UPLOAD,
                            uploadedFileName,
                            WAIT_INITIAL_TIME_AFTER_UPLOAD);
                    result = true;
                } catch (EntityNotFoundException e) {
                    log.debug("waitAfterSuccessfulUpload interrupted.");
                    result = false;
                } catch (TimeoutException e) {
                    log.debug("waitAfterSuccessfulUpload interrupted.");
                    result = false;
                }
            }

            return result;
        }

        /**
         * Maps code 1 to STR_NOT_UPGRADE; 2, null and any other value give STR_START_UPGRADE, so
         * getOperationName(7) returns the start key.
         */
        private String getOperationName(final Integer op) {
            String operationName = STR_START_UPGRADE;
            if (op != null) {
                switch (op) {
                case 1:
                    operationName = STR_NOT_UPGRADE;
                    break;
                case 2:
                    operationName = STR_START_UPGRADE;
                    break;
                default:
                    break;
                }
            }
            return operationName;
        }

        protected String getEquipOperationName() {
            return vlOperation.getTranslatedName(i18n);
        }

        /**
         * A device counts as up when a fresh session can fetch its light identity and the system
         * object ID is valid for the equipment's class; mediation errors simply mean not up yet,
         * and the session is closed in finally.
         */
        private boolean isEquipUP(final VlEquipment vlDevice) {
            boolean state = false;
            MOAccessSession defaultAccess = null;
            try {
                defaultAccess = createMOAccessSession(vlDevice);
                VlEquipmentIdentity identity = VlSynchronizationStrategyUtil.fetchEquipmentIdentityLight(defaultAccess);

                String systemObjectID = identity.getSystemObjectID();

                if (VlEquipmentIdentity.isValidIdentity(vlDevice.getClass(), systemObjectID)) {
                    state = true;
                }
            } catch (MediationException e) {
                log.debug("Method 'isEquipUP' : Mediation Error for equipment " + vlDevice.getMACAddress()
                        + ". No error raise in this method.", e);
                state = false;
            } finally {
                closeMOAccessSession(defaultAccess);
            }
            return state;
        }

        /**
         * Opens a session on the device's management interface; it is protected so a subclass can
         * supply a different session.
         */
        protected MOAccessSession createMOAccessSession(VlEquipment vlDevice) throws MediationException {
            return MediationServiceRegistry.getMOSession(vlDevice.getManagementInterface(), null);
        }

        /**
         * Close failures are swallowed so that cleanup does not replace a status that was already
         * logged; a null session is ignored.
         */
        protected void closeMOAccessSession(MOAccessSession access) {
            if (access != null) {
                try {
                    access.close();
                } catch (Exception ignore) {
                }
            }
        }

        protected String getSimpleFileName(String fullPath) {
            if (fullPath.indexOf('/') == -1) {
                return fullPath;
            }
            return fullPath.substring(fullPath.lastIndexOf('/') + 1);
        }

        protected String getMessage(final Throwable e) {
            if (e == null) {
                return "";
            }

            Throwable cause = e.getCause();

            String message;
            if (cause instanceof SNMPTimeoutException) {
                message = i18n.translateString("SNMPTimeoutError");
            } else if (cause instanceof TftpTimeoutException) {
                message = i18n.translateString("TFTPTimeoutError");
            } else if (cause instanceof MediationException) {
                message = i18n.translateString("MediationError");
            } else {
                message = i18n.translateString("Error");
            }

            if (message == null) {
                return "";
            }
            return message;
        }

        protected void runSwUpgrade() {

            // On abort, control passes straight to finalization without decrementing the count, so
            // the task ends as ABORTED.
            if (ctx.shouldAbort()) {
                scheduleNextOperation(this);
                return;
            }

            // Every device gets operation code 2, so each one takes the full upgrade path.
            updateDevice(vlDevice, task.getFileName(), 2);
            boolean last;
            // Decrement and test happen under the outer lock so that exactly one worker sees the
            // count reach zero and triggers finalization.
            synchronized (VlSulSoftwareUpgradeTaskExecutor.this) {
                runningVlEquipmentCount--;
                last = 0 == runningVlEquipmentCount;
            }
            if (last) {
                scheduleNextOperation(this);
            }
        }

        private void updateDevice(final VlEquipment vlDevice, final String fullFileName, final Integer operation) {

            // The device node is labelled with the device name and IP address and is logged
            // IN_PROGRESS before any device access.
            operationName = getOperationName(operation);
            vlOperation = runtimeStatus.addOperation(taskOperation, operationName, new Object[] { vlDevice.getName() + " "
                    + vlDevice.getIPAddress(), "" });
            logOperationStatus(vlOperation, OperationStatus.IN_PROGRESS);

            // Code 1 marks the device SKIPPED without opening a session.
            if (operation == 1) {
                logOperationStatus(vlOperation, OperationStatus.SKIPPED, "NoOperation");
                return;
            }

            MOAccessSession access = null;
            try {
                // The outer try covers only session creation; the inner try maps each failure of
                // the upgrade itself to a FAILED message key.
                access = createMOAccessSession(vlDevice);

                try {
                    // The returned status is not used here, because upgradeSW logs its own outcome
                    // on vlOperation.
                    upgradeSW(vlDevice, operation, fullFileName, access);

                } catch (MediationException e) {
                    log.debug("Method 'updateDevice' : Mediation Error for equipment " + vlDevice.getMACAddress(), e);

                    this.handleMediationException(e);

                } catch (EntityNotFoundException e) {
                    logOperationStatus(vlOperation, OperationStatus.FAILED, "EntityNotFoundError");
                } catch (TimeoutException e) {
                    // A TimeoutException from the upgrade path is reported under the SNMP timeout
                    // message key.
                    logOperationStatus(vlOperation, OperationStatus.FAILED, "SNMPTimeoutError");
                } catch (Exception e) {
                    log.debug("Generic exception", e);
                    logOperationStatus(vlOperation, OperationStatus.FAILED, "Error");
                } finally {
                    closeMOAccessSession(access);
                }
            } catch (MediationException e) {
                log.debug("Could not create access session!", e);

                log.debug("Method 'updateDevice' : Mediation Error for equipment " + vlDevice.getMACAddress(), e);

                this.handleMediationException(e);

            } catch (Exception e) {
                log.debug("Generic exception", e);
                logOperationStatus(vlOperation, OperationStatus.FAILED, "Error");
            } finally {
                closeMOAccessSession(access);
            }

        }

        /**
         * The failure message is chosen from the cause: AgentException maps to "AgentException",
         * equipment communication or SNMP timeout maps to "SNMPTimeoutError", and anything else
         * maps to "MediationError".
         */
        private void handleMediationException(final MediationException e) {
            if (e.getCause() instanceof AgentException) {
                logOperationStatus(vlOperation, OperationStatus.FAILED, "AgentException");
            } else if (e.getCause() instanceof EquipmentCommunicationException
                    || e.getCause() instanceof SNMPTimeoutException) {
                logOperationStatus(vlOperation, OperationStatus.FAILED, "SNMPTimeoutError");
            } else {
                logOperationStatus(vlOperation, OperationStatus.FAILED, "MediationError");
            }
        }

        /**
         * Keeps the text after the last slash; for example, "images/fw_2_10_3.bin" becomes
         * "fw_2_10_3.bin". With no slash, lastIndexOf returns -1 and the whole string is kept,
         * while null gives "".
         */
        private String getFirmwareName(final String fullFileName) {
            String result = "";
            if (null != fullFileName) {
                result = fullFileName.substring(fullFileName.lastIndexOf("/") + 1);
            }
            return result;
        }

        /**
         * Only code 2 is handled, and any other code returns null. The first command carries the
         * protocol, server, credentials and file name; the start action is sent as a separate
         * command in startUpgrade.
         */
        private OperationStatus upgradeSW(final VlEquipment vlDevice, final Integer operation, final String fullFileName, final MOAccessSession access) throws EntityNotFoundException, TimeoutException, MediationException {
            OperationStatus result = null;
            switch (operation) {
            case 2:
                logOperationStatus(vlOperation, OperationStatus.IN_PROGRESS, "StartUpgradeOperation");

                String firmwareName = getFirmwareName(fullFileName);
                String newVersion = formatSoftwareVersion(firmwareName);
                String existingVersion = getExistingVersion(access);
                // If the device already reports the version encoded in the file name, the upgrade
                // is skipped and the device is marked COMPLETED.
                if (newVersion.equals(existingVersion)) {
                    logOperationStatus(vlOperation, OperationStatus.COMPLETED, "Message.SameVersion", newVersion);
                    return OperationStatus.COMPLETED;
                }

                VlSulSwUpgradeCommand command = new VlSulSwUpgradeCommand();
                command.setProtocolType(task.getProtocolType());
                command.setServerIP(task.getServerIP());
                command.setFtpUser(task.getFtpUser());
                command.setFtpPass(task.getFtpPass());
                command.setFileName(fullFileName);
                access.commitObject(null, command);
                if (startUpgrade(access, fullFileName, vlDevice)) {
                    result = OperationStatus.COMPLETED;
                    logOperationStatus(vlOperation, OperationStatus.COMPLETED, "Message.Success", newVersion);
                } else {
                    result = OperationStatus.FAILED;
                }
                break;
            }
            return result;
        }

        /**
         * Reads firmwareVersion from the first VlSulUpgradeMgt object. On a mediation error it
         * logs FAILED, closes the session and returns "", which then differs from any non-empty
         * expected version.
         */
        @SuppressWarnings("unchecked")
        private String getExistingVersion(final MOAccessSession access) {
            VlSulUpgradeMgt vlSulUpgradeMgt = null;
            String existingVersion = "";
            try {
                vlSulUpgradeMgt = access.fetchObject(null, VlSulUpgradeMgt.class, new String[] { "firmwareVersion" }, "*").get(0);
                existingVersion = vlSulUpgradeMgt.getFirmwareVersion();
            } catch (MediationException ex) {
                logOperationStatus(vlOperation, OperationStatus.FAILED, "Error.CannotCheckVersions");
                closeMOAccessSession(access);
            }
            return existingVersion;
        }

        /**
         * Sleeps initialWaitTime, then polls isEquipUP every waitIntervalPolling until waitTime
         * has elapsed, measured from after the initial sleep. With the defaults that is 10 s, then
         * about 60 polls over 600 s, plus the time each poll takes. Interrupted sleeps are logged
         * and polling continues. It returns the same device or throws TimeoutException.
         */
        private VlEquipment waitForUpEquipment(VlEquipment vlDevice, final Integer waitTime,
                final Integer waitIntervalPolling, final String uploadedVers, final int initialWaitTime)
                throws EntityNotFoundException, TimeoutException {

            String sleeping = "[" + vlDevice.getIPAddress() + "] sleeping for "
            + (waitIntervalPolling / 1000) + "sec";

            try {
                Thread.sleep(initialWaitTime);
            } catch (InterruptedException e) {
                log.debug("", e);
            }

            long startTime = System.currentTimeMillis();

            while ((System.currentTimeMillis() - startTime) < waitTime) {
                boolean equipState = isEquipUP(vlDevice);
                if (equipState) {
                    return vlDevice;
                }

                log.debug(sleeping);
                try {
                    Thread.sleep(waitIntervalPolling);
                } catch (InterruptedException e) {
                    log.debug("", e);
                }
            }

            throw new TimeoutException();
        }

        /**
         * Returns true only when the start command commits, the device answers again and it
         * reports the expected version. A commit failure yields "notUploadedFile", no answer
         * yields "notUpAfterUpload" and a wrong version yields
         * "Error.DifferentVersionsAfterUpload".
         */
        private Boolean startUpgrade(final MOAccessSession access, final String fullFileName, final VlEquipment vlDevice) {
            Boolean result = true;
            String firmwareName = getFirmwareName(fullFileName);
            String newVersion = formatSoftwareVersion(firmwareName);
            try {
                VlSulSwUpgradeCommand command = new VlSulSwUpgradeCommand();
                command.setStartAction(2);
                access.commitObject(null, command);

                result = waitAfterUpload(WAIT_TME_AFTER_UPLOAD, vlDevice, fullFileName);
                if (!result) {
                    logOperationStatus(vlOperation, OperationStatus.FAILED, "notUpAfterUpload", firmwareName);
                } else {
                    String existingVersion = getExistingVersion(access);
                    if (!newVersion.equals(existingVersion)) {
                        logOperationStatus(vlOperation, OperationStatus.FAILED,
                                "Error.DifferentVersionsAfterUpload", newVersion);
                        result = false;
                    }
                }
            } catch (MediationException e) {
                logOperationStatus(vlOperation, OperationStatus.FAILED, "notUploadedFile",
                        getFirmwareName(fullFileName));
                result = false;
            }
            return result;
        }
    }

    /**
     * Turns each run of non-digits into a space, trims, then joins the numbers with dots; for
     * example, "fw_2_10_3.bin" becomes " 2 10 3 ", then "2 10 3", then "2.10.3". A null input is
     * returned unchanged.
     */
    public String formatSoftwareVersion(String swver) {
        if (swver != null) {
            swver = swver.replaceAll("[^01-9]+", " ");
            swver = swver.trim();
            swver = swver.replace(' ', '.');
        }
        return swver;
    }
}
