/*
 * Persistent task that, when run, fetches each listed equipment's configuration file over TFTP and
 * stores it as a configuration backup of the chosen file type. createExecutor returns an inner
 * executor whose execute hands out one work item per equipment to an AsyncItemsExecutor. Each item
 * checks for abort, performs the transfer and saves the result. Items report through the shared
 * logStatus, which keeps a per-equipment operation tree under one root. They also set shared
 * success and error flags, which execute and getExecutionResult turn into the task's final
 * outcome.
 */
package com.melletec.vl.tasks.configbackup;

import com.melletec.mediation.FileTransferEvent;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.TftpFileTransferRequest;
import com.melletec.mediation.TftpFileTransferService;
import com.melletec.mediation.filetransfer.SynchronousFileTransfer;
import com.melletec.model.Equipment;
import com.melletec.model.MultipleConfigTask;
import com.melletec.model.TaskExecutionContext;
import com.melletec.model.TaskExecutor;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.concurrent.AsyncItemsExecutor;
import com.melletec.util.concurrent.AsyncItemsProvider;
import com.melletec.util.task.Operation;
import com.melletec.util.task.OperationStatus;
import com.melletec.util.task.OperationTaskRuntimeStatus;
import com.melletec.vl.model.VlConfigurationBackup;
import com.melletec.vl.model.VlEquipment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;

import org.apache.log4j.Logger;

/**
 * Defines the task of backing up the Equipment configuration.
 * 
 */
@Entity
@PrimaryKeyJoinColumn(name="taskId")
public class VlConfigBackupTask extends MultipleConfigTask {
	
	private static final long serialVersionUID = 1577015251657916945L;

	private static final Logger log = Logger.getLogger(VlConfigBackupTask.class);
	
	/**
	 * the backup file type
	 */
	private VlConfigurationBackup.FileType fileType;
	
	/**
	 * default constructor
	 */
	public VlConfigBackupTask() {
	}
	
	/**
	 * 
	 * @return the backup file type
	 */
	public VlConfigurationBackup.FileType getFileType() {
		return fileType;
	}

	/**
	 * sets the backup file type
	 * @param fileType
	 */
	public void setFileType(VlConfigurationBackup.FileType fileType) {
		this.fileType = fileType;
	}

	@Override
	public TaskExecutor createExecutor() {
		return new ConfigBackupExecutor(this);
	}
	
	
	private class ConfigBackupExecutor implements TaskExecutor {
		/**
		 * Maps an equipment id to its operation node, so that repeated status updates for one
		 * equipment reuse a single child of rootOperation.
		 */
		private HashMap<Long, Operation> operationMap = new HashMap<Long, Operation>();
		private OperationTaskRuntimeStatus runtimeStatus; 
		private Operation rootOperation;
		private TaskExecutionContext ctx;
		/**
		 * Outcome flags set by the work items; together with the abort state they decide the final
		 * status and the result code.
		 */
		private boolean hasErrors = false;
		private boolean hasSuccesses = false;
		/**
		 * Set as soon as the provider hands out an item, even if that item later aborts or fails.
		 */
		private boolean hasDoneSomething = false;

		public ConfigBackupExecutor(VlConfigBackupTask task) {
			runtimeStatus = new OperationTaskRuntimeStatus();
			// The root operation is labelled with the task name, and every per-equipment operation
			// is created beneath it.
			rootOperation = runtimeStatus.addOperation(null, "VlConfigBackupTaskName", new Object[] {task.getName()});
		}
		
		/**
		 * Downloads and stores the configuration backup of each equipment of the task.
		 */
		public void execute(TaskExecutionContext ctx) {
			
			this.ctx = ctx;
			// first check if there are any equipments to backup
			if( getEquipments().isEmpty() ) {
				// Returns before any executor is built, so the task is reported as failed with the
				// NoEquipment message.
				logStatus(null, OperationStatus.FAILED, "NoEquipment");
				ctx.taskFinished();
				return;
			}
			
			// The provider callbacks below share this one iterator, so equipments are drawn
			// lazily, one for each call to next.
			final Iterator<Equipment> eqIterator = getEquipments().iterator();
			
			AsyncItemsExecutor itemsExecutor = new AsyncItemsExecutor(
					new AsyncItemsProvider<Runnable>() {

						@Override
						public boolean shouldAbort() {
							return shouldAbortTask();
						}

						@Override
						public void itemFinished(Runnable item) {

						}

						@Override
						public void itemStarting(Runnable item) {

						}

						@Override
						public boolean hasNext() {
							return eqIterator.hasNext();
						}

						@Override
						public Runnable next() {

							VlEquipment nextEquipment = (VlEquipment) eqIterator.next();

							// A null entry produces no item and leaves hasDoneSomething unset.
							if( nextEquipment == null)
								return null;

							hasDoneSomething = true;
							return new VlConfigBackupTaskItem(nextEquipment);
						}

						@Override
						public void remove() {
							throw new UnsupportedOperationException("Remove Not Implemented!");
						}
					});

			itemsExecutor.executeItems();

			// Check task execution result
			if( ctx.shouldAbort() )
				logStatus(null, OperationStatus.ABORTED, null);
			else if( !hasDoneSomething ) 
				logStatus(null, OperationStatus.FAILED, "NoEquipment");
			else if( hasErrors ) {
				
				// Example: with two equipments, one TFTP failure and one saved backup set both
				// flags, which gives COMPLETED_WITH_ERRORS.
				if( hasSuccesses )
					logStatus(null, OperationStatus.COMPLETED_WITH_ERRORS, null);
				else
					logStatus(null, OperationStatus.FAILED, null);
			} else {
				if( hasSuccesses )
					logStatus(null, OperationStatus.COMPLETED, null);
				else
					logStatus(null, OperationStatus.FAILED, null);
			}
						
			// Reached on every path, as is the early no-equipment return, so the context always
			// learns that the task ended.
			ctx.taskFinished();
		
		}

		/**
		 * 
		 * @return status report  
		 */
		public TaskRuntimeStatus getStatus(Object clientData) {
			// clientData is cast to Integer, so any other type throws ClassCastException; null is
			// treated as index 0.
			Integer idx = null != clientData ? (Integer) clientData : 0;
			return runtimeStatus.getDiff(idx);
		}

		/**
		 * Returns the task running report.
		 * 
		 * @return running report
		 */
		public String getReport() {
			return runtimeStatus.toXMLString();
		}

		protected boolean shouldAbortTask() {
			return ctx.shouldAbort();
		}
		
		/**
		 * A null equipment logs against the root operation. For an equipment, the first call only
		 * creates its child operation, labelled name/EUID, and later calls log the status on that
		 * child. The method is synchronized, so map and status updates happen one at a time.
		 */
		private synchronized void logStatus(VlEquipment equipment, OperationStatus status, String message) {
			
			if( null != equipment) {
				Operation eqOp = operationMap.get(equipment.getId());

				if( null == eqOp ) {
					eqOp = runtimeStatus.addOperation(rootOperation, "Backup", new Object [] { String.format("%s/%s", equipment.getName(), equipment.getEUID())});
					operationMap.put(equipment.getId(), eqOp);
				} else {
					runtimeStatus.logOperationStatus(eqOp, status, message);
				}
				
			} else {
				runtimeStatus.logOperationStatus(rootOperation, status, message);
			}
			
		}
		
		protected MOAccessSession createMOAccessSession(VlEquipment equipment) throws MediationException {
			return MediationServiceRegistry.getMOSession(equipment.getManagementInterface(), null);
		}
		
		protected void closeMOAccessSession(MOAccessSession access) {
			// A failure to close is logged at debug level and swallowed, so cleanup does not
			// throw.
			if (access != null)
				try {
					access.close();
				}catch(Exception e) {
					log.debug("", e);
				}
		}
		
		private class VlConfigBackupTaskItem implements Runnable {

			private VlEquipment equipment;
			
			public VlConfigBackupTaskItem( VlEquipment nextEquipment) {
				this.equipment = nextEquipment;
			}
			
			public void run() {
				// Returning here logs nothing and sets no flag, so this equipment gets no
				// operation node.
				if( shouldAbortTask() )
					return;
				
				logStatus(equipment, OperationStatus.IN_PROGRESS, null);
				StringBuffer fileName = new StringBuffer(VlConfigurationBackup.getBackupFileName(equipment, fileType));

				if (shouldAbortTask()) {
					logStatus(equipment, OperationStatus.ABORTED, null);
					return;
				}
				long time = System.currentTimeMillis();
				
				TftpFileTransferService tftpService = MediationServiceRegistry.getTftpFileTransferService();
				SynchronousFileTransfer<TftpFileTransferRequest> sft = new SynchronousFileTransfer<TftpFileTransferRequest>(tftpService, "topic/TftpMediationTopic");
				TftpFileTransferRequest req = new TftpFileTransferRequest(equipment.getIPAddress(), null, fileName.toString(), 1, "me");
								
				FileTransferEvent res = sft.executeTransfer(req, 10*60*1000L); //10 min timeout			

				// A missing event or an event of type 2 fails only this equipment and sets
				// hasErrors; the item ends, and the other items are not affected by it.
				if (res == null ) {
					logStatus(equipment, OperationStatus.FAILED, "TFTPFailure");
					hasErrors = true;
					return;
				} else if (res.getEventType() == 2) {
					logStatus(equipment, OperationStatus.FAILED, "TFTPRequestError");
					hasErrors = true;
					return;
				}

				log.debug("["+equipment.getIPAddress()+"] backup file downloaded in "+ (System.currentTimeMillis()-time) +" millis.");
				time = System.currentTimeMillis();
				
				if (shouldAbortTask()) {
					logStatus(equipment, OperationStatus.ABORTED, null);
					return;
				}

				byte[] configFileData = res.getFileData();
				
			
				VlConfigurationBackup backup = new VlConfigurationBackup();
				backup.setConfigurationFile(configFileData);
				backup.setEquipment(equipment);
				// The backup is stamped with the time of the save, not the time the transfer
				// started.
				backup.setDate(Calendar.getInstance().getTime());
				backup.setCustomType(fileType);
				
				log.debug(String.format("Saving backup for %s", equipment.getName()));
				// Only ServiceException is caught here, which marks this equipment FAILED with
				// PersistenceError; any other exception leaves run.
				try {
					ServiceRegistry.getConfigurationBackupService().saveBackup(backup);							
				} catch (ServiceException e) {
					log.error(e, e);
					logStatus(equipment, OperationStatus.FAILED, "PersistenceError");
					hasErrors = true;
					return;
				}
				
				logStatus(equipment, OperationStatus.COMPLETED, null);
				// Set only after a successful save, so a download that could not be stored never
				// counts as a success.
				hasSuccesses = true;
				
			}
			
		}

		@Override
		public int getExecutionResult() {
			
			// Follows the same decision chain as execute: an abort gives 2; nothing handed out, or
			// no success, gives 3; mixed results give 4; and a clean success gives 1.
			if( ctx.shouldAbort() )
				return 2;
			
			if( !hasDoneSomething ) 
				return 3;

			if( hasErrors ) {
				
				if( hasSuccesses )
					return 4;
				else
					return 3;
			}
				
			if( hasSuccesses ) {
				return 1;
			}
			else {
				return 3;
			}
		
		}

	}

	
}
