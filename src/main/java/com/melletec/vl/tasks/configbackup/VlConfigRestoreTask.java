/*
 * Restores one stored configuration backup onto a list of devices as a task. createExecutor
 * returns an executor that keeps a tree of operation statuses, with a root for the task and a
 * child per device. execute feeds one runnable per equipment to an AsyncItemsExecutor. Each
 * runnable uploads the backup's bytes over TFTP, optionally resets the device through
 * VlConfigBackupUtil, and records its outcome. Afterwards the root is marked aborted or completed,
 * and the context is told the task finished. getStatus and getReport expose that tree as a diff
 * from an index or as XML.
 */
package com.melletec.vl.tasks.configbackup;

import com.melletec.mediation.FileTransferEvent;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.TftpFileTransferRequest;
import com.melletec.mediation.TftpFileTransferService;
import com.melletec.mediation.filetransfer.SynchronousFileTransfer;
import com.melletec.model.ConfigurationBackup;
import com.melletec.model.ConfigurationRestoreTask;
import com.melletec.model.TaskExecutionContext;
import com.melletec.model.TaskExecutor;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.util.concurrent.AsyncItemsExecutor;
import com.melletec.util.concurrent.AsyncItemsProvider;
import com.melletec.util.task.Operation;
import com.melletec.util.task.OperationStatus;
import com.melletec.util.task.OperationTaskRuntimeStatus;
import com.melletec.vl.model.VlConfigurationBackup;
import com.melletec.vl.model.VlEquipment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class VlConfigRestoreTask extends ConfigurationRestoreTask {

	private static final long serialVersionUID = -4586362544079127751L;
	private static final Logger log = Logger
			.getLogger(VlConfigRestoreTask.class);

	private List<VlEquipment> equipments;
	private VlConfigurationBackup backupFile;
	/**
	 * When true, each device is reset right after its upload succeeds.
	 */
	private boolean autoReset;

	public List<VlEquipment> getEquipments() {
		return equipments;
	}

	public void setEquipments(List<VlEquipment> equipments) {
		this.equipments = equipments;
	}

	public VlConfigurationBackup getBackupFile() {
		return backupFile;
	}

	public void setBackupFile(VlConfigurationBackup backupFile) {
		this.backupFile = backupFile;
	}

	/**
	 * Every call yields a fresh executor with its own empty status tree and operation map.
	 */
	public TaskExecutor createExecutor() {
		return new ConfigRestoreExecutor(this);
	}
	
	private class ConfigRestoreExecutor implements TaskExecutor {
		/**
		 * Maps an equipment id to that device's child operation under rootOperation.
		 */
		private HashMap<Long, Operation> operationMap = new HashMap<Long, Operation>();
		private OperationTaskRuntimeStatus runtimeStatus = new OperationTaskRuntimeStatus();
		private Operation rootOperation;
		private TaskExecutionContext ctx;

	

		/**
		 * Creates the root operation labelled with the task name before anything runs.
		 */
		public ConfigRestoreExecutor(VlConfigRestoreTask task) {
			this.rootOperation = runtimeStatus.addOperation(null,
					"VlConfigRestoreTaskName", new Object[]{(Object)task.getName()});
		}

		public void execute(final TaskExecutionContext ctx) {
			// Stored first because shouldAbortTask and getExecutionResult read ctx, so both depend
			// on execute having been called.
			this.ctx = ctx;
			final Iterator<VlEquipment> eqIterator = equipments.iterator();
			AsyncItemsExecutor itemsExecutor = new AsyncItemsExecutor(
					new AsyncItemsProvider<Runnable>() {
						public boolean shouldAbort() {
							return ConfigRestoreExecutor.this.shouldAbortTask();
						}

						public void itemFinished(Runnable item) {
						}

						public void itemStarting(Runnable item) {
						}

						public boolean hasNext() {
							return eqIterator.hasNext();
						}

						public Runnable next() {
							VlEquipment nextEquipment = eqIterator.next();
							// A null entry in the equipment list yields a null item instead of a
							// restore runnable.
							if (null == nextEquipment)
								return null;

							return new VlConfigRestoreTaskItem(nextEquipment);
						}

						public void remove() {
							throw new UnsupportedOperationException(
									"Remove Not Implemented!");
						}
					});
			itemsExecutor.executeItems();
			// The root is marked after executeItems returns; abort is judged from the context at
			// that moment, regardless of individual device outcomes.
			if(ctx.shouldAbort())
				logStatus(null, OperationStatus.ABORTED, null);
			else
				logStatus(null, OperationStatus.COMPLETED, null);
			ctx.taskFinished();
		}

		/**
		 * clientData is read as an Integer index handed to getDiff; null is treated as 0.
		 */
		public TaskRuntimeStatus getStatus(Object clientData) {
			Integer idx = null != clientData ? (Integer) clientData : 0;
			return runtimeStatus.getDiff(idx);
		}

		public String getReport() {
			return runtimeStatus.toXMLString();
		}

		
		protected boolean shouldAbortTask() {
			return ctx.shouldAbort();
		}

		/**
		 * Synchronized on the executor, so concurrent calls never interleave updates to
		 * operationMap and runtimeStatus. A null equipment targets the root operation. Otherwise
		 * the device's child is keyed by getId and labelled name/EUID, so a device "R1" with EUID
		 * "42" shows as "R1/42".
		 */
		private synchronized void logStatus(VlEquipment equipment,
				OperationStatus status, String message) {
			if (null != equipment) {
				Operation eqOp = operationMap.get(equipment.getId());
				if (null == eqOp) {
					eqOp = runtimeStatus.addOperation(rootOperation, "Restore",
							new Object[] { String.format("%s/%s", equipment
									.getName(), equipment.getEUID()) });

					operationMap.put(equipment.getId(), eqOp);
				}else{
					runtimeStatus.logOperationStatus( eqOp, status, message);
				}
					
			} else {
				runtimeStatus.logOperationStatus(rootOperation, status, message);
			}
		}

		protected MOAccessSession createMOAccessSession(VlEquipment equipment) throws MediationException {
			return MediationServiceRegistry.getMOSession(equipment
					.getManagementInterface(), null);
		}

		protected void closeMOAccessSession(MOAccessSession access) {
			if (access != null) {
				try {
					access.close();
				} catch (Exception e) {
					log.debug("", e);
				}
			}
		}

		private class VlConfigRestoreTaskItem implements Runnable {
			private VlEquipment equipment;

			public VlConfigRestoreTaskItem(VlEquipment nextEquipment) {
				equipment = nextEquipment;
			}

			/**
			 * Restores one device: abort checks, TFTP upload of the backup bytes, optional reset,
			 * then a final status for that device.
			 */
			public void run() {

				if (shouldAbortTask())
					return;

				logStatus(equipment, OperationStatus.IN_PROGRESS, null);

				// Abort is checked again after the in-progress entry, so a stop requested in
				// between marks this device ABORTED.
				if (shouldAbortTask()) {
					logStatus(equipment, OperationStatus.ABORTED, null);
					return;
				}
				
				log.debug("[" + equipment.getIPAddress() + "]"
						+ " starting upload of backup file");

				long time = System.currentTimeMillis();

				TftpFileTransferService tftpService = MediationServiceRegistry
						.getTftpFileTransferService();

				SynchronousFileTransfer<TftpFileTransferRequest> sft = new SynchronousFileTransfer<TftpFileTransferRequest>(
						tftpService, "topic/TftpMediationTopic");

				// The remote name depends on both the equipment and the backup's custom file type.
				String backupFileName = VlConfigurationBackup.getBackupFileName(equipment, backupFile.getCustomType());
				// direction 0: upload to the device
				TftpFileTransferRequest req = new TftpFileTransferRequest(equipment
						.getIPAddress(), null,
						backupFileName,
						0, null);
				
				// The request is built with the shorter constructor, without the retry and timeout
				// values that VlConfigBackupUtil passes; the data comes straight from the stored
				// backup.
				req.setFileData(backupFile.getConfigurationFile());
				
				// 10 minutes timeout
				FileTransferEvent res = sft.executeTransfer(req,
						600000L);

				if (res == null) {
					logStatus(equipment, OperationStatus.FAILED, "TFTPFailure");
					return;
				}

				// event type 2 is an error
				if (res.getEventType() == 2) {
					logStatus(equipment, OperationStatus.FAILED, "TFTPRequestError");
					return;
				}

				log.debug("[" + equipment.getIPAddress() + "]"
						+ " backup file uploaded in "
						+ (System.currentTimeMillis() - time) + " millis.");

				// perform reset
				if (autoReset) {
					// The reset runs only after a successful upload. A MediationException from
					// opening the session or committing the reset marks the device FAILED, and it
					// is then never marked COMPLETED.
					try {
						VlConfigBackupUtil.resetEquipment(equipment);
						log.debug("[" + equipment.getIPAddress() + "]"
								+ " performed RESET");
					} catch (MediationException e) {
						logStatus(equipment, OperationStatus.FAILED,
								"ResetError");
						return;
					}
				}

				
				time = System.currentTimeMillis();

				
				logStatus(equipment, OperationStatus.COMPLETED, null);
				
			}

		}

		/**
		 * Device failures do not affect this value; only an abort requested through the context
		 * gives 2.
		 */
		public int getExecutionResult() {
			// 2: done with error, 1: done with success
			if(ctx.shouldAbort()){
				return 2;				
			}
			
			return 1;
		}
	}


	/**
	 * The cast throws ClassCastException for any backup that is not a VlConfigurationBackup.
	 */
	public void setBackup(ConfigurationBackup backup) {
		this.backupFile = (VlConfigurationBackup)backup;
	}

	public void setAutoReset(boolean autoReset) {
		this.autoReset = autoReset;
	}

	public boolean isAutoReset() {
		return autoReset;
	}

}
