/*
 * Runs a software upgrade task over a set of VL units, with one worker per unit on a fixed thread
 * pool, and records each unit's progress in an operation tree. execute reloads the task and splits
 * its map of AUs to subordinate units into an interleaved SU list and an AU list. It schedules the
 * SU workers first, and a Helper countdown schedules the AU workers once every SU is done; when
 * there are no SUs, the AUs start at once. Each worker reads its unit's running, main and shadow
 * versions over a management session, then loads, resets or switches firmware as the requested
 * operation and file-management policy require. The shared runningVlEquipmentCount and failures
 * counters decide when the task ends and with which status, and scheduleNextOperation performs the
 * single shutdown.
 */
package com.melletec.vl.tasks.swupgrade;

import com.melletec.gui.Internationalizer;
import com.melletec.license.command.VlUnitControlCommand;
import com.melletec.mediation.AgentException;
import com.melletec.mediation.FileTransferEvent;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.TftpFileTransferRequest;
import com.melletec.mediation.TftpFileTransferService;
import com.melletec.mediation.filetransfer.SynchronousFileTransfer;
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
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;

/**
 * execute starts the work and returns after submitting workers. ctx.taskFinished is signalled
 * later from shutdown, on the pool thread of the last worker to finish or of an aborted worker, or
 * on the calling thread when there are no devices.
 */
public class VlSoftwareUpgradeTaskExecutor implements TaskExecutor {

	/**
	 * Device types that updateDevice skips with the SkippedSUEZ status; vlDevice.getType() is
	 * compared against all four entries.
	 */
	private final int[] restrictedSWUpgrType = { 23, 29, 30, 31 };

	/**
	 * Worker pool size, read once from a system property with a default of 50; it limits how many
	 * units are upgraded at the same time, and extra workers queue in the pool.
	 */
	private static final int FIXED_THREAD_POOL = Integer.getInteger(
			"com.melletec.vl.tasks.swupgrade.fixedThreadPool", 50);
	/**
	 * Total time in milliseconds to poll a unit after a reset command, 120000 by default;
	 * waitForUpEquipment throws TimeoutException once it has elapsed.
	 */
	private static final Integer WAIT_TOTAL_TIME_AFTER_RESET = Integer
			.getInteger("com.melletec.vl.tasks.swupgrade.totalTimeAfterReset",
					120 * 1000);
	/**
	 * Delay between polls after a reset, 10000 ms by default; it is also passed as the initial
	 * sleep before the first poll after a reset.
	 */
	private static final Integer WAIT_POLLING_TIME_AFTER_RESET = Integer
			.getInteger(
					"com.melletec.vl.tasks.swupgrade.pollingTimeAfterReset",
					10 * 1000);

	/**
	 * Total poll time after an upload, 60000 ms by default. It reads the same property key as
	 * WAIT_TOTAL_TIME_AFTER_RESET, so setting that property changes both waits.
	 */
	private static final Integer WAIT_TME_AFTER_UPLOAD = Integer.getInteger(
			"com.melletec.vl.tasks.swupgrade.totalTimeAfterReset", 60 * 1000);
	private static final Integer WAIT_POLLING_TIME_AFTER_UPLOAD = Integer
			.getInteger(
					"com.melletec.vl.tasks.swupgrade.pollingTimeAfterUpload",
					10 * 1000);

	/**
	 * Path prefix stripped by getFirmwareName and prepended to device-reported names before
	 * comparison; it contains no digits, so it never alters a formatSoftwareVersion result.
	 */
	private static final String UPLOAD_FIRMWARE_PATH = "firmware/vl/";

	private static final Internationalizer i18n = Internationalizer
			.getInternationalizer(VlSoftwareUpgradeTaskExecutor.class);
	private static final Logger log = Logger.getLogger(VlSoftwareUpgradeTaskExecutor.class);

	/**
	 * Operation name keys chosen by getOperationName for operation codes 0 to 3 and passed to
	 * runtimeStatus.addOperation for each device.
	 */
	protected static String STR_NONE = "NoneOperation";
	protected static String STR_OP_MAKE_OPERATIONAL = "MakeOperational";
	protected static String STR_OP_LOAD_TO_SHADOW = "LoadToShadow";
	protected static String STR_OP_RUN_FROM_SHADOW = "RunFromShadow";

	private static final Integer TYPE_AU = new Integer(0);
	private static final Integer TYPE_BU = new Integer(1);
	private static final Integer TYPE_SU = new Integer(2);
	private static final Integer TYPE_RB = new Integer(3);

	private static final  Integer OP_COMPLETED = new Integer(0);
	private static final  Integer OP_SKIPPED = new Integer(1);
	private static final  Integer OP_FAILED = new Integer(2);

	/**
	 * Status tree for the whole task: each device adds a child under taskOperation, and its steps
	 * add children under that.
	 */
	protected OperationTaskRuntimeStatus runtimeStatus;
	protected TaskExecutionContext ctx;
	protected VlSoftwareUpgradeTaskBase task;

	private ExecutorService executor;

	private Operation taskOperation;

	/**
	 * Count of FAILED statuses logged by any worker, not of failed devices. One device can add
	 * more than one, for example a failed upload logs FAILED in uploadFile and again in
	 * loadToShadow.
	 */
	protected int failures;
	protected boolean taskFailed;
	/**
	 * Devices not yet finished, SUs and AUs together. It is decremented under the outer instance
	 * lock in runSwUpgrade, and zero means the task can end.
	 */
	private int runningVlEquipmentCount;
	/**
	 * Set once under the instance lock, so only the first caller reaching the end branch of
	 * scheduleNextOperation logs the final status and shuts down.
	 */
	private boolean finished;
	/**
	 * Per-device-class operation codes and file names copied from the task in the constructor;
	 * codes 1 to 3 select the cases of upgradeSW.
	 */
	private Integer auOperation;
	private Integer buOperation;
	private Integer rbOperation;
	private Integer suOperation;
	private String auFile;
	private String buFile;
	private String suFile;
	private String rbFile;
	/**
	 * Applied in updateDevice when a unit runs from its shadow image. With 0, upgradeSW is not
	 * called and only operation 3 with the file already in shadow acts. With 1 the unit is reset
	 * and polled, with 2 runAsMain is sent, and both then continue into upgradeSW.
	 */
	private Integer fileManagementPolicy;

	public VlSoftwareUpgradeTaskExecutor(VlSoftwareUpgradeTaskBase task) {
		this.task = task;
		runningVlEquipmentCount = 0;
		failures = 0;
		taskFailed = false;

		// The cast requires a concrete VlSoftwareUpgradeTask. Values are read from the instance
		// passed in, not from the copy that execute later reloads from the datastore.
		VlSoftwareUpgradeTask swTask = (VlSoftwareUpgradeTask) task;
		auOperation = swTask.getAuOperation();
		buOperation = swTask.getBuOperation();
		rbOperation = swTask.getRbOperation();
		suOperation = swTask.getSuOperation();

		auFile = swTask.getAuFile();
		buFile = swTask.getBuFile();
		suFile = swTask.getSuFile();
		rbFile = swTask.getRbFile();

		fileManagementPolicy = swTask.getFileManagementPolicy();

	}

	public void execute(TaskExecutionContext ctx) {

		this.ctx = ctx;
		// A new pool is created for each execution, and shutdown waits for it to finish.
		executor = Executors.newFixedThreadPool(FIXED_THREAD_POOL);
		// Root operation, titled with the task name. It gets its final status only in
		// scheduleNextOperation or in the no-device branch below.
		taskOperation = new Operation(null, "TaskTitle",
				new Object[] { task.getName() });
		runtimeStatus = new OperationTaskRuntimeStatus(taskOperation);
		runtimeStatus.logOperationStatus(taskOperation,
				OperationStatus.IN_PROGRESS);

		RunnableDatastoreDecorator task2 = new RunnableDatastoreDecorator(
				new Runnable() {
					public void run() {

						// The task is reloaded by id and its equipment prefetched. task2.run()
						// runs this synchronously on the calling thread, so getEquipment below
						// reads the reloaded task.
						task = (VlSoftwareUpgradeTaskBase) Datastore.session()
								.get(getTaskClass(), task.getId());

						new VlSoftwareUpgradeTaskInterpretor()
								.prepareFetch(task);
					}
				});

		task2.run();

		Map<VlEquipment, List<VlEquipment>> vlEquip = task.getEquipment();
		ArrayList<BaseStationExecutor> bsExecutors = new ArrayList<BaseStationExecutor>();
		List<VlEquipment> sus = new ArrayList<VlEquipment>();
		List<VlEquipment> aus = new ArrayList<VlEquipment>();

		fillDeviceList(vlEquip, sus, aus);
		int suCount = sus.size();
		int auCount = aus.size();
		// AUs are counted from the start. Finishing every SU therefore leaves the count above zero
		// whenever AUs exist, so the task does not end before the AU phase.
		runningVlEquipmentCount = suCount + auCount;

		if (0 != runningVlEquipmentCount) {
			// Without SUs no Helper is made: every AU worker is built first and then all of them
			// are submitted.
			if (0 == suCount) {
				BaseStationExecutor exec;
				for (VlEquipment au : aus) {

					exec = createMapEquipmentExecutor(au);
					bsExecutors.add(exec);
				}

				for (BaseStationExecutor bsExec : bsExecutors) {
					scheduleNextOperation(bsExec);
				}

			} else {
				// SUs are upgraded first; the helper schedules the AUs once
				// every SU has been handled
				Helper susDone = new Helper(suCount, aus);

				BaseStationExecutor exec;
				for (VlEquipment su : sus) {
					exec = createMapEquipmentExecutor(su, susDone);
					bsExecutors.add(exec);
				}

				for (BaseStationExecutor bsExec : bsExecutors) {
					scheduleNextOperation(bsExec);
				}
			}

		} else {
			// With no devices, the task fails at once without submitting anything, and
			// getExecutionResult then returns 3 unless the context reports an abort.
			runtimeStatus.logOperationStatus(taskOperation,
					OperationStatus.FAILED, "NoVLEquipment");
			taskFailed = true;
			shutdown();
		}
	}

	/**
	 * Fills the AU list from the map keys and builds the SU list interleaved by position, in the
	 * map's key order. Example: A maps to [s1, s2] and B to [t1]; maxSize is 2, and positions 0, 1
	 * and 2 give s1, t1, s2. Each missing position throws IndexOutOfBoundsException and is
	 * skipped. A null key is left out of the AU list, but its subordinates are still collected.
	 */
	private void fillDeviceList(Map<VlEquipment, List<VlEquipment>> vlEquip,
			List<VlEquipment> sus, List<VlEquipment> aus) {
		int maxSize = 0;
		for (VlEquipment au : vlEquip.keySet()) {
			if (au != null)
				aus.add(au);
			int suListNo = vlEquip.get(au).size();
			maxSize = maxSize > suListNo ? maxSize : suListNo;
		}
		for (int i = 0; i < maxSize + 1; i++) {
			for (VlEquipment au : vlEquip.keySet()) {
				try {
					sus.add(vlEquip.get(au).get(i));
				} catch (IndexOutOfBoundsException e) {
				}
			}
		}
	}

	/**
	 * Precedence: an abort request gives 2, a task-level failure 3, no logged failures 1,
	 * otherwise 4. The abort check comes first, so an aborted task reports 2 even when failures
	 * were logged.
	 */
	public int getExecutionResult() {
		if (ctx.shouldAbort()) {
			return 2;
		}
		if (taskFailed) {
			return 3;
		}
		if (0 == failures) {
			return 1;
		}
		return 4;
	}

	/**
	 * Builds SU workers that count down the given Helper when they finish; subclasses can override
	 * it to supply another worker.
	 */
	public BaseStationExecutor createMapEquipmentExecutor(VlEquipment bs,
			Helper susDone) {
		return new BaseStationExecutor(bs, susDone);
	}

	public BaseStationExecutor createMapEquipmentExecutor(VlEquipment bs) {
		return new BaseStationExecutor(bs);
	}

	/**
	 * Entity class used by execute to reload the task by id; subclasses can return another
	 * VlSoftwareUpgradeTaskBase type.
	 */
	public Class<? extends VlSoftwareUpgradeTaskBase> getTaskClass() {
		return VlSoftwareUpgradeTask.class;
	}

	/**
	 * Writes the XML report at debug level, tells the context the task has finished, then shuts
	 * the pool down and waits for it.
	 */
	private void shutdown() {
		if (log.isDebugEnabled()) {
			log.debug(getReport());
		}
		ctx.taskFinished();
		ExecutorUtils.shutdownAndWait("VlSwUpgrade", executor);
	}

	/**
	 * Submits the device's worker while devices remain and no abort is requested; otherwise it
	 * ends the task once. A normal end logs COMPLETED, or COMPLETED_WITH_ERRORS when failures is
	 * non-zero. During an abort, with or without devices remaining, it logs ABORTED for this
	 * device and for the task.
	 */
	protected void scheduleNextOperation(BaseStationExecutor bsExec) {
		Runnable nextOperation = bsExec.getNextOperation();
		if (0 != runningVlEquipmentCount && !ctx.shouldAbort()) {
			executor.execute(nextOperation);
		} else {
			// Only the first caller gets past this point; later callers, such as other aborted
			// workers, return without logging or shutting down again.
			synchronized (this) {
				if (finished) {
					return;
				}
				finished = true;
			}
			if (0 == runningVlEquipmentCount) {
				if (ctx.shouldAbort()) {
					bsExec.logAbort();
					runtimeStatus.logOperationStatus(taskOperation,
							OperationStatus.ABORTED);
				} else {
					runtimeStatus
							.logOperationStatus(
									taskOperation,
									(0 == failures ? OperationStatus.COMPLETED
											: OperationStatus.COMPLETED_WITH_ERRORS));
				}
			} else {
				bsExec.logAbort();
				runtimeStatus.logOperationStatus(taskOperation,
						OperationStatus.ABORTED);
			}
			// no point on going further, just exit
			shutdown();
		}
	}

	public String getReport() {
		return runtimeStatus.toXMLString();
	}

	/**
	 * clientData is an Integer index handed to runtimeStatus.getDiff, with null treated as 0.
	 */
	public TaskRuntimeStatus getStatus(Object clientData) {
		int index = (clientData == null ? 0 : ((Integer) clientData).intValue());
		return runtimeStatus.getDiff(index);
	}

	/**
	 * Countdown of SUs still to finish. The worker whose getDown brings it to zero builds and
	 * submits the AU workers, so the AU phase starts from that pool thread.
	 */
	protected class Helper {
		private Integer suCount = 0;
		private final List<VlEquipment> auList;

		public Helper(Integer suCount, List<VlEquipment> auList) {
			this.suCount = suCount;
			this.auList = auList;

		}

		/**
		 * Synchronized so that concurrent SU workers decrement one at a time and at most one of
		 * them sees zero and starts the AUs.
		 */
		protected synchronized void getDown() {
			this.suCount--;
			if (0 == this.suCount && auList != null) {

				BaseStationExecutor exec;
				ArrayList<BaseStationExecutor> bsExecutors = new ArrayList<BaseStationExecutor>();

				for (VlEquipment au : auList) {
					exec = createMapEquipmentExecutor(au);
					bsExecutors.add(exec);
				}

				for (BaseStationExecutor bsExec : bsExecutors) {
					scheduleNextOperation(bsExec);
				}
			}
		}
	}

	/**
	 * Worker for one device. It runs the upgrade steps on a pool thread and logs them under its
	 * own vlOperation, which updateDevice creates.
	 */
	protected class BaseStationExecutor {
		/**
		 * Initial sleep before polling after an upload; at zero, polling starts right after the
		 * transfer.
		 */
		private static final int WAIT_INITIAL_TIME_AFTER_UPLOAD = 0 * 1000;
		protected int currentOperation = 0;
		private Boolean isOperFailed = false;
		protected final VlEquipment vlDevice;
		protected Operation vlOperation;
		private String operationName = "";
		/**
		 * Step operations keyed by target#name, so repeated logStatus calls for one step update a
		 * single entry instead of adding new ones.
		 */
		private Map<String, Operation> operationMap = new HashMap<String, Operation>();
		private Helper suDone;

		/**
		 * Wraps runSwUpgrade for the pool; scheduleNextOperation submits it once per worker.
		 */
		public Runnable getNextOperation() {
			return new Runnable() {
				public void run() {
					runSwUpgrade();
				}
			};
		}

		public BaseStationExecutor(VlEquipment vlDevice, Helper suDone) {
			this.suDone = suDone;
			String opName = "";
			this.vlDevice = vlDevice;
			opName = "VLDevice";

		}

		public BaseStationExecutor(VlEquipment vlDevice) {
			String opName = "";
			this.vlDevice = vlDevice;
			this.suDone = null;
			opName = "VLDevice";
		}

		/**
		 * Does nothing when the worker never reached updateDevice, because vlOperation is still
		 * null then.
		 */
		public void logAbort() {
			if (vlOperation != null)
				logOperationStatus(vlOperation, OperationStatus.ABORTED);
		}

		protected void logStatus(String operation, OperationStatus status,
				String target) {
			logStatus(operation, status, null, target);
		}

		/**
		 * params[0], which must be a String, names the target of the child operation and is also
		 * passed to the message translation. The child is created under vlOperation on first use
		 * and reused afterwards.
		 */
		protected void logStatus(String operation, OperationStatus status,
				String message, Object... params) {

			String translated = message;
			String target = (params.length == 0 ? null : (String) params[0]);
			if (message != null) {
				translated = i18n.translateString(message, params);
			}
			if (log.isDebugEnabled()) {
				log.debug(target + " " + operation + " " + status
						+ (translated != null ? ": " + translated : ""));
			}
			Operation op = operationMap.get(target + "#" + operation);
			if (op == null) {
				op = runtimeStatus.addOperation(vlOperation, operation,
						new Object[] { target });
				operationMap.put(target + "#" + operation, op);
			}
			logOperationStatus(op, status, message, params);
		}

		/**
		 * Each FAILED status adds to the shared failures count read by getExecutionResult and by
		 * the final task status.
		 */
		protected void logOperationStatus(Operation operation,
				OperationStatus status) {
			if (status == OperationStatus.FAILED)
				failures++;
			if (log.isDebugEnabled()) {
				log.debug(operation.getTranslatedName(i18n) + " " + status);
			}
			runtimeStatus.logOperationStatus(operation, status);
		}

		/**
		 * The message key is translated with params only for the debug line; runtimeStatus
		 * receives the untranslated key and params.
		 */
		protected void logOperationStatus(Operation operation,
				OperationStatus status, String message, Object... params) {
			if (status == OperationStatus.FAILED)
				failures++;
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
		 * Sends the file by TFTP and blocks for up to 600000 ms, ten minutes, for the result; the
		 * remote name is the device's SNMP write community plus .bz. Only an event of type 3
		 * counts as success. Anything else, including no event, logs FAILED on vlOperation and
		 * returns false. A null or empty name is logged as a skipped Upload step and returns true.
		 */
		protected boolean uploadFile(String uploadFile, VlEquipment vlDevice) {

			if (uploadFile != null && !uploadFile.equals("")) {
				TftpFileTransferService fts = MediationServiceRegistry
						.getTftpFileTransferService();

				String uploadFileNamePass = vlDevice.getSnmpWriteCommunity()
						+ ".bz";

				SynchronousFileTransfer<TftpFileTransferRequest> syncFTS = new SynchronousFileTransfer<TftpFileTransferRequest>(
						fts, "topic/TftpMediationTopic");
				String address = vlDevice.getIPAddress();
				Integer snmpRetries = vlDevice.getSnmpRetries();
				Integer snmpTimeout = vlDevice.getSnmpTimeout().intValue();
				FileTransferEvent res = syncFTS.executeTransfer(
						new TftpFileTransferRequest(address, snmpRetries,
								snmpTimeout, uploadFile, uploadFileNamePass,
								0, null),
						600 * 1000);
				if (res != null
						&& (res.getEventType() == 3)) {

					log.debug("Finished TFTP with success for device ["
							+ address + "]. File transfer event type is ["
							+ res.getEventType() + "]");
					return true;
				} else {

					String message = null;
					log.warn("Could not upload  file " + uploadFile
							+ " to device " + address,
							res != null ? res.getError() : null);
					message = "FailedToUploadFiles";

					logOperationStatus(vlOperation, OperationStatus.FAILED,
							message, uploadFile);
					return false;
				}
			} else {
				logStatus("Upload", OperationStatus.SKIPPED, "NoFilesToUpload",
						"NONE");
				return true;
			}
		}

		/**
		 * A non-positive wait returns true at once. Otherwise it polls until the shadow file name
		 * matches the uploaded firmware name, and a timeout or a missing entity returns false.
		 * Example: with the 60000 ms default and 10000 ms polling, the shadow version is checked
		 * about six times.
		 */
		private boolean waitAfterUpload(Integer waitAfterSuccessfulUpload,
				VlEquipment vlDevice, String uploadFile) {
			boolean result = true;
			if (waitAfterSuccessfulUpload > 0) {
				result = false;
				try {
					String uploadedFileName = getFirmwareName(uploadFile);
					vlDevice = waitForUpEquipment(vlDevice,
							WAIT_TME_AFTER_UPLOAD,
							WAIT_POLLING_TIME_AFTER_UPLOAD, uploadedFileName,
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
		 * Null or any value outside 0 to 3 falls back to NoneOperation.
		 */
		private String getOperationName(Integer op) {
			String operationName = STR_NONE;
			if (op != null) {
				switch (op) {
				case 0:
					operationName = STR_NONE;
					break;
				case 1:
					operationName = STR_OP_LOAD_TO_SHADOW;
					break;
				case 2:
					operationName = STR_OP_RUN_FROM_SHADOW;
					break;
				case 3:
					operationName = STR_OP_MAKE_OPERATIONAL;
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
		 * With an empty version, as passed after a reset, the unit counts as up once it answers
		 * with a system object id valid for its class. Otherwise both names pass through
		 * formatSoftwareVersion and must match the shadow file name it reports. Mediation errors
		 * give false, so a unit that does not answer yet just makes the poll loop try again.
		 */
		private boolean isEquipUP(VlEquipment vlDevice, String uploadedVersion) {

			boolean state = false;
			String shadowVers;
			MOAccessSession defaultAccess = null;
			try {
				defaultAccess = createMOAccessSession(vlDevice);

				if (uploadedVersion.equals("")) {

					VlEquipmentIdentity identity = VlSynchronizationStrategyUtil
							.fetchEquipmentIdentityLight(defaultAccess);
					String systemObjectID = identity.getSystemObjectID();
					if (VlEquipmentIdentity.isValidIdentity(vlDevice.getClass(),
							systemObjectID)) {
						state = true;
					}
				} else {
					uploadedVersion = formatSoftwareVersion(uploadedVersion);
					VlSysInfoScalar bs = defaultAccess
							.fetchObject(null, VlSysInfoScalar.class,
									new String[] { "brzaccVLShadowVersionFileName" },
									"*").get(0);
					shadowVers = formatSoftwareVersion(bs.getBrzaccVLShadowVersionFileName());
					if (shadowVers.equals(uploadedVersion)) {
						state = true;
					} else {
						log.info("After upload , for equip with MAC Address "
								+ vlDevice.getMACAddress()
								+ " shadow version is " + shadowVers
								+ " and uploaded version is " + uploadedVersion);
					}
				}
			} catch (MediationException e) {
				log.debug("Method 'isEquipUP' : Mediation Error for equipment "
						+ vlDevice.getMACAddress()
						+ ". No error raise in this method.", e);
				state = false;

			} finally {
				closeMOAccessSession(defaultAccess);
			}
			return state;
		}

		protected MOAccessSession createMOAccessSession(VlEquipment vlDevice)
				throws MediationException {
			return MediationServiceRegistry.getMOSession(
					vlDevice.getManagementInterface(), null);
		}

		protected void closeMOAccessSession(MOAccessSession access) {
			if (access != null) {
				try {
					access.close();
				} catch (Exception ignore) {
				}
			}
		}

		/**
		 * Returns the part after the last slash, or the whole string when there is none; a
		 * trailing slash gives an empty string.
		 */
		protected String getSimpleFileName(String fullPath) {
			if (fullPath.indexOf('/') == -1) {
				return fullPath;
			}
			return fullPath.substring(fullPath.lastIndexOf('/') + 1);
		}

		/**
		 * Picks the translated message by the type of the exception's cause, not of the exception
		 * itself; a null translation becomes an empty string.
		 */
		protected String getMessage(Throwable e) {
			if (e == null) { // Should not happen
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
				return ""; // none set: return empty string in order to avoid
							// nullpointer exceptions
			}
			return message;
		}

		protected void runSwUpgrade() {

			// If the task is aborted, this device is not counted down. scheduleNextOperation then
			// sees a non-zero count and, unless the task has already ended, logs ABORTED and
			// shuts down.
			if (ctx.shouldAbort()) {
				scheduleNextOperation(this);
				return;
			}
			// The first matching class picks the operation and file, and any other type uses the
			// AU settings.
			if (vlDevice instanceof VlRB) {
				updateDevice(vlDevice, rbOperation, rbFile,
						fileManagementPolicy);
			} else if (vlDevice instanceof VlSU) {
				updateDevice(vlDevice, suOperation, suFile,
						fileManagementPolicy);

			} else if (vlDevice instanceof VlBU) {
				updateDevice(vlDevice, buOperation, buFile,
						fileManagementPolicy);

			} else {
				updateDevice(vlDevice, auOperation, auFile,
						fileManagementPolicy);
			}
			// SU and RB workers count down the Helper, which may start the AU phase from this
			// thread.
			if (vlDevice instanceof VlSU || vlDevice instanceof VlRB)
				suDone.getDown();
			boolean last;
			// The decrement and the test share the outer lock, so only the worker that brings the
			// count to zero ends the task.
			synchronized (VlSoftwareUpgradeTaskExecutor.this) {
				runningVlEquipmentCount--;
				last = 0 == runningVlEquipmentCount;
			}
			if (last) {
				scheduleNextOperation(this);
			}
		}

		/**
		 * Creates this device's operation, named from the operation code and labelled with name
		 * and IP, then decides what to run. A file of none or operation 0 is skipped with
		 * NoOperation, and restricted types are skipped with SkippedSUEZ. Otherwise it opens a
		 * session, checks whether the file is already in main or shadow, and branches on whether
		 * the unit runs from shadow. Exceptions from this work become FAILED statuses rather than
		 * being thrown, so runSwUpgrade goes on to count the device down.
		 */
		private void updateDevice(VlEquipment vlDevice, Integer operation,
				String file, Integer fileMngm) {
			operationName = getOperationName(operation);
			this.vlOperation = runtimeStatus
					.addOperation(taskOperation, operationName, new Object[] {
							vlDevice.getName() + " "
									+ vlDevice.getIPAddress(), "" });
			logOperationStatus(this.vlOperation, OperationStatus.IN_PROGRESS);
			if (!file.equals("none") && operation != 0) {
				if (restrictedSWUpgrType[0] != vlDevice.getType()
						&& restrictedSWUpgrType[1] != vlDevice.getType()
						&& restrictedSWUpgrType[2] != vlDevice.getType()
						&& restrictedSWUpgrType[3] != vlDevice.getType()) {
					Boolean isLoadedFile = false;
					MOAccessSession access = null;
					try {
						access = createMOAccessSession(vlDevice);

						// True when the file matches the main or the shadow image; upgradeSW then
						// skips the load step.
						isLoadedFile = checkVersion(file, access, vlDevice);

						try {
							if (isRunningFromShadow(access, vlDevice)) {

								if (0 != fileMngm) {
									vlDevice = runningFromShadowPolicy(
											vlDevice, fileMngm, access,
											operation);
									upgradeSW(vlDevice, operation, file,
											isLoadedFile, access);
								} else {
									// Policy 0: only operation 3 with the file already in shadow
									// acts, making the running shadow image main without a reset;
									// anything else is skipped.
									if (3 == operation
											&& isVersionInShadow(file, access,
													vlDevice)) {
										logOperationStatus(
												vlOperation,
												OperationStatus.IN_PROGRESS,
												"setRunningVersion",
												vlDevice.getName() + " "
														+ vlDevice.getIPAddress());
										runAsMain(access, vlDevice);
										logOperationStatus(
												vlOperation,
												OperationStatus.COMPLETED,
												"completeSAMMessage",
												getFirmwareName(file));
									} else {
										logOperationStatus(vlOperation,
												OperationStatus.SKIPPED,
												"AlreadyRunningFromShadow");
									}
								}
							} else {
								upgradeSW(vlDevice, operation, file,
										isLoadedFile, access);
							}

						} catch (MediationException e) {
							log.debug(
									"Method 'updateDevice' : Mediation Error for equipment "
											+ vlDevice.getMACAddress(), e);
							isOperFailed = true;
							// The exception's cause chooses the failure message.
							handleMediationException(e);

						} catch (EntityNotFoundException e) {
							isOperFailed = true;
							logOperationStatus(vlOperation,
									OperationStatus.FAILED, "EntityNotFoundError");
						} catch (TimeoutException e) {
							isOperFailed = true;
							logOperationStatus(vlOperation,
									OperationStatus.FAILED, "SNMPTimeoutError");
						} catch (Exception e) {
							log.debug("Generic exception", e);
							isOperFailed = true;
							logOperationStatus(vlOperation,
									OperationStatus.FAILED, "Error");
						} finally {
							closeMOAccessSession(access);
						}

					} catch (MediationException e) {

						// Reached when the session cannot be opened, before any device query.
						log.debug("Could not create access session!", e);
						log.debug(
								"Method 'updateDevice' : Mediation Error for equipment "
										+ vlDevice.getMACAddress(), e);
						handleMediationException(e);

					} catch (Exception e) {
						log.debug("Generic exception", e);
						logOperationStatus(vlOperation, OperationStatus.FAILED,
								"Error");
					} finally {
						closeMOAccessSession(access);
					}
				} else {
					logOperationStatus(vlOperation, OperationStatus.SKIPPED,
							"SkippedSUEZ");
				}
			} else {
				logOperationStatus(vlOperation, OperationStatus.SKIPPED,
						"NoOperation");
			}
		}

		/**
		 * A cause of AgentException maps to AgentException, communication errors and SNMP timeouts
		 * map to SNMPTimeoutError, and any other cause maps to MediationError.
		 */
		private void handleMediationException(MediationException e) {
			if (e.getCause() instanceof AgentException) {
				logOperationStatus(vlOperation, OperationStatus.FAILED,
						"AgentException");
			} else if (e.getCause() instanceof EquipmentCommunicationException
					|| e.getCause() instanceof SNMPTimeoutException) {
				logOperationStatus(vlOperation, OperationStatus.FAILED,
						"SNMPTimeoutError");
			} else {
				logOperationStatus(vlOperation, OperationStatus.FAILED,
						"MediationError");
			}
		}

		/**
		 * Removes every occurrence of UPLOAD_FIRMWARE_PATH, which is used as a regex but has no
		 * special characters, and maps null to an empty string.
		 */
		private String getFirmwareName(String vers) {
			String result = "";
			if (vers != null) {
				result = vers.replaceAll(UPLOAD_FIRMWARE_PATH, "");
			}
			return result;
		}

		/**
		 * Code 1 loads the file into shadow, 2 also resets to run from shadow, and 3 also sets the
		 * running image as main. Loading is skipped when checkVersion found the file in main or
		 * shadow. The reset is skipped when the file is main and the unit runs from main. If a
		 * load fails, the method stops with a null result after loadToShadow has logged FAILED.
		 * Other codes do nothing and return null.
		 */
		private OperationStatus upgradeSW(VlEquipment vlDevice,
				Integer operation, String file, Boolean isLoadedFile,
				MOAccessSession access) throws EntityNotFoundException,
				TimeoutException, MediationException {
			// Read before any step, so a load made in this call does not change the reset
			// decision.
			Boolean isMainAndRunning = isVersionInMainAndRunning(file, access,
					vlDevice);
			OperationStatus result = null;
			boolean canContinue = true;

			switch (operation) {
			case 1:
				if (!isLoadedFile) {
					logOperationStatus(vlOperation, OperationStatus.IN_PROGRESS,
							"opLoadToShadow");
					if (loadToShadow(file, vlDevice)) {
						result = OperationStatus.COMPLETED;
						logOperationStatus(vlOperation,
								OperationStatus.COMPLETED, "uploadedFile",
								getFirmwareName(file));
					} else {
						result = OperationStatus.FAILED;
					}
				} else {
					result = OperationStatus.SKIPPED;
					logOperationStatus(vlOperation, OperationStatus.SKIPPED,
							"AlreadyInDevice", getFirmwareName(file));
				}
				break;
			case 2:
				if (!isLoadedFile) {
					logOperationStatus(vlOperation, OperationStatus.IN_PROGRESS,
							"opLoadToShadow");
					if (!loadToShadow(file, vlDevice)) {
						canContinue = false;
					}
				}
				if (canContinue) {
					if (!isMainAndRunning) {
						logOperationStatus(vlOperation,
								OperationStatus.IN_PROGRESS,
								"opResetAndRunFromShadow");
						resetAndRunFromShadow(access, vlDevice);
						result = OperationStatus.COMPLETED;
						logOperationStatus(vlOperation,
								OperationStatus.COMPLETED, "completeRFSMessage",
								getFirmwareName(file));
					} else {
						result = OperationStatus.SKIPPED;
						logOperationStatus(vlOperation, OperationStatus.SKIPPED,
								"RFSSkipped", getFirmwareName(file));
					}
				}

				break;
			case 3:
				if (!isLoadedFile) {
					logOperationStatus(vlOperation, OperationStatus.IN_PROGRESS,
							"opLoadToShadow");
					if (!loadToShadow(file, vlDevice)) {
						canContinue = false;
					}
				}
				if (canContinue) {
					if (!isMainAndRunning) {
						logOperationStatus(vlOperation,
								OperationStatus.IN_PROGRESS,
								"opResetAndRunFromShadow");
						resetAndRunFromShadow(access, vlDevice);
						logOperationStatus(vlOperation,
								OperationStatus.IN_PROGRESS,
								"opSetRunningVersionAsMain");
						runAsMain(access, vlDevice);
						result = OperationStatus.COMPLETED;
						logOperationStatus(vlOperation,
								OperationStatus.COMPLETED, "completeSAMMessage",
								getFirmwareName(file));
					} else {
						result = OperationStatus.SKIPPED;
						logOperationStatus(vlOperation, OperationStatus.SKIPPED,
								"SAMSkipped", getFirmwareName(file));
					}
				}
				break;
			}

			return result;
		}

		/**
		 * Sleeps initialWaitTime, then checks isEquipUP every waitIntervalPolling ms until
		 * waitTime ms have passed since polling began, and then throws TimeoutException. Example
		 * after a reset: a 10000 ms sleep, then checks near 0, 10 and so on up to 110 s into the
		 * 120000 ms window, plus the time each check takes. Interrupts are logged and the loop
		 * carries on. The device returned is the one passed in.
		 */
		private VlEquipment waitForUpEquipment(VlEquipment vlDevice,
				Integer waitTime, Integer waitIntervalPolling,
				String uploadedVers, int initialWaitTime)
				throws EntityNotFoundException, TimeoutException {
			String sleeping = "[" + vlDevice.getIPAddress() + "] sleeping for "
					+ (waitIntervalPolling / 1000) + "sec";
			try {
				Thread.sleep(initialWaitTime);
			} catch (InterruptedException e) {
				log.debug("", e);
			}
			long startTime = System.currentTimeMillis();

			while (System.currentTimeMillis() - startTime < waitTime) {
				boolean equipState = isEquipUP(vlDevice, uploadedVers);
				if (equipState)
					return vlDevice;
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
		 * Policy 1 resets the unit and waits for it; policy 2 sends runAsMain without waiting;
		 * other values do nothing. Exceptions are logged and rethrown to updateDevice.
		 */
		private VlEquipment runningFromShadowPolicy(VlEquipment vlDevice,
				Integer fileMngm, MOAccessSession access, Integer operation)
				throws EntityNotFoundException, TimeoutException,
				MediationException {
			try {
				switch (fileMngm) {
				case 1:
					logOperationStatus(vlOperation,
							OperationStatus.IN_PROGRESS, "Reset",
							vlDevice.getName() + " " + vlDevice.getIPAddress());
					vlDevice = resetVlDevice(access, vlDevice);
					break;
				case 2:
					logOperationStatus(vlOperation,
							OperationStatus.IN_PROGRESS, "setRunningVersion",
							vlDevice.getName() + " " + vlDevice.getIPAddress());
					runAsMain(access, vlDevice);
					break;
				}
				return vlDevice;
			} catch (EntityNotFoundException e) {
				log.debug("", e);
				throw e;
			} catch (TimeoutException e) {
				log.debug("", e);
				throw e;
			} catch (MediationException e) {
				log.debug(
						"Method 'runningFromShadowPolicy' : Mediation Error for equipment "
								+ vlDevice.getMACAddress(), e);
				throw e;
			}

		}

		/**
		 * Uploads the file, then waits for the shadow version to match it. Either failure sets
		 * isOperFailed and logs FAILED with its own message, and false is returned.
		 */
		private Boolean loadToShadow(String fileVersion, VlEquipment vlDevice) {
			Boolean result = true;
			List<String> uploadFile = new ArrayList<String>();
			uploadFile.add(fileVersion);

			result = uploadFile(fileVersion, vlDevice);

			if (result) {
				result = waitAfterUpload(WAIT_TME_AFTER_UPLOAD, vlDevice,
						fileVersion);
				if (!result) {
					isOperFailed = true;
					logOperationStatus(vlOperation, OperationStatus.FAILED,
							"notUpAfterUpload", getFirmwareName(fileVersion));
				}
			} else {
				isOperFailed = true;
				logOperationStatus(vlOperation, OperationStatus.FAILED,
						"notUploadedFile", getFirmwareName(fileVersion));
			}
			return result;
		}

		/**
		 * Commits a control command with flash-memory control 1, then waits up to
		 * WAIT_TOTAL_TIME_AFTER_RESET for the unit to answer with a valid identity;
		 * TimeoutException means it did not come back in time.
		 */
		private void resetAndRunFromShadow(MOAccessSession access,
				VlEquipment vlDevice) throws EntityNotFoundException,
				TimeoutException, MediationException {

			try {
				VlUnitControlCommand command = new VlUnitControlCommand();
				command.setBrzaccVLFlashMemoryControl(1);
				access.commitObject(null, command);

				vlDevice = waitForUpEquipment(vlDevice,
						WAIT_TOTAL_TIME_AFTER_RESET,
						WAIT_POLLING_TIME_AFTER_RESET, "",
						WAIT_POLLING_TIME_AFTER_RESET);

			} catch (MediationException e) {

				log.debug(
						"Method 'resetAndRunFromShadow' : Mediation Error for equipment "
								+ vlDevice.getMACAddress(), e);
				throw e;
			} catch (EntityNotFoundException e) {
				log.debug("", e);
				throw e;
			} catch (TimeoutException e) {
				log.debug("", e);
				throw e;
			}
		}

		/**
		 * Commits flash-memory control 2 and returns without waiting for the unit.
		 */
		private void runAsMain(MOAccessSession access, VlEquipment vlDevice)
				throws MediationException {
			try {
				VlUnitControlCommand command = new VlUnitControlCommand();
				command.setBrzaccVLFlashMemoryControl(2);
				access.commitObject(null, command);

			} catch (MediationException e) {

				log.debug(
						"Method 'runAsMain' : Mediation Error for equipment "
								+ vlDevice.getMACAddress(), e);
				throw e;
			}
		}

		/**
		 * Sends the reset command and waits for the unit to answer again, using the same timings
		 * as resetAndRunFromShadow.
		 */
		private VlEquipment resetVlDevice(MOAccessSession access,
				VlEquipment vlDevice) throws EntityNotFoundException,
				TimeoutException, MediationException {
			try {
				resetDevice(access, vlDevice);
				vlDevice = waitForUpEquipment(vlDevice,
						WAIT_TOTAL_TIME_AFTER_RESET,
						WAIT_POLLING_TIME_AFTER_RESET, "",
						WAIT_POLLING_TIME_AFTER_RESET);
				return vlDevice;
			} catch (EntityNotFoundException e) {
				log.debug("", e);
				throw e;
			} catch (TimeoutException e) {
				log.debug("", e);
				throw e;
			} catch (MediationException e) {
				log.debug("Method resetVlDevice : Mediation Error for equipment "
						+ vlDevice.getMACAddress(), e);
				throw e;
			}
		}

		/**
		 * Commits a unit control command with reset value 2 and does not wait.
		 */
		private void resetDevice(MOAccessSession access, VlEquipment vlDevice)
				throws MediationException {
			try {
				VlUnitControlCommand command = new VlUnitControlCommand();
				command.setBrzaccVLResetUnit(2);
				access.commitObject(null, command);

			} catch (MediationException e) {

				log.debug(" Reset Command : Mediation Error for equipment "
						+ vlDevice.getMACAddress(), e);
				throw e;
			}
		}

		/**
		 * True when the formatted file name equals the formatted main or shadow name the device
		 * reports. Example: firmware/vl/x_6_1_2.bz and a shadow name of x_6_1_2.bz both format to
		 * 6.1.2.
		 */
		private boolean checkVersion(String fileName, MOAccessSession access,
				VlEquipment vlDevice) throws MediationException {
			Boolean result = false;
			String mainVersion = "";
			String shadowVersion = "";
			String filePath = UPLOAD_FIRMWARE_PATH;

			fileName = formatSoftwareVersion(fileName);

			try {

				VlSysInfoScalar bs = access.fetchObject(null,
						VlSysInfoScalar.class, new String[] {
								"brzaccVLMainVersionFileName",
								"brzaccVLShadowVersionFileName" },
						"*").get(0);

				mainVersion = formatSoftwareVersion(filePath
						+ bs.getBrzaccVLMainVersionFileName());
				shadowVersion = formatSoftwareVersion(filePath
						+ bs.getBrzaccVLShadowVersionFileName());

				if (mainVersion.equals(fileName)
						|| shadowVersion.equals(fileName)) {
					result = true;
				}

			} catch (MediationException e) {

				log.debug(
						"Method 'checkVersion' : Mediation Error for equipment "
								+ vlDevice.getMACAddress(), e);
				throw e;
			}
			return result;
		}

		/**
		 * True only when the file is the main image and the unit reports running from main, which
		 * lets upgradeSW skip the reset.
		 */
		private boolean isVersionInMainAndRunning(String fileName,
				MOAccessSession access, VlEquipment vlDevice)
				throws MediationException {
			Boolean result = false;
			String mainVersion = "";
			Integer runningFromVersion = -1;
			String filePath = UPLOAD_FIRMWARE_PATH;

			fileName = formatSoftwareVersion(fileName);

			try {

				VlSysInfoScalar bs = access.fetchObject(null,
						VlSysInfoScalar.class,
						new String[] {
								"brzaccVLMainVersionFileName",
								"brzaccVLRunningFrom" },
						"*").get(0);

				mainVersion = formatSoftwareVersion(filePath
						+ bs.getBrzaccVLMainVersionFileName());
				runningFromVersion = bs.getBrzaccVLRunningFrom();

				// 1: running from main
				if (mainVersion.equals(fileName)
						&& (1 == runningFromVersion
								.intValue())) {
					result = true;
				}

			} catch (MediationException e) {

				log.debug(
						"Method 'isVersionInMainAndRunning' : Mediation Error for equipment "
								+ vlDevice.getMACAddress(), e);
				throw e;
			}
			return result;
		}

		/**
		 * Used on the policy-0 path of updateDevice to decide whether the running shadow image can
		 * be made main.
		 */
		private boolean isVersionInShadow(String fileName,
				MOAccessSession access, VlEquipment vlDevice)
				throws MediationException {
			Boolean result = false;
			String shadowVersion = "";
			String filePath = UPLOAD_FIRMWARE_PATH;

			fileName = formatSoftwareVersion(fileName);

			try {

				VlSysInfoScalar bs = access.fetchObject(null,
						VlSysInfoScalar.class, new String[] { "brzaccVLShadowVersionFileName" },
						"*").get(0);

				shadowVersion = formatSoftwareVersion(filePath
						+ bs.getBrzaccVLShadowVersionFileName());

				if (shadowVersion.equals(fileName)) {
					result = true;
				}

			} catch (MediationException e) {

				log.debug(
						"Method 'isVersionInShadow' : Mediation Error for equipment "
								+ vlDevice.getMACAddress(), e);
				throw e;
			}
			return result;
		}

		/**
		 * Drives the top-level branch in updateDevice between the file-management policy and a
		 * direct upgrade.
		 */
		private boolean isRunningFromShadow(MOAccessSession access,
				VlEquipment vlDevice) throws MediationException {
			Boolean result = false;
			Integer runningFrom = 0;
			try {
				VlSysInfoScalar bs = access.fetchObject(null,
						VlSysInfoScalar.class, new String[] { "brzaccVLRunningFrom" },
						"*").get(0);

				runningFrom = bs.getBrzaccVLRunningFrom();

				// 2: running from shadow
				if (runningFrom
						.equals(2)) {
					result = true;
				}

			} catch (MediationException e) {

				log.debug(
						"Method 'isRunningFromShadow' : Mediation Error for equipment "
								+ vlDevice.getMACAddress(), e);
				throw e;
			}

			return result;
		}

	}

	/**
	 * Reduces a name to its digit groups joined by dots, so names that differ only in prefix, path
	 * or separators compare equal. Example: firmware/vl/x_6_1_2.bz becomes 6 1 2 after the replace
	 * and trim, then 6.1.2. A string without digits becomes empty, and null is returned unchanged.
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
