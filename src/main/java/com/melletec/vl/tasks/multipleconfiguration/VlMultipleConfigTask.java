/*
 * Runs one configuration job across many pieces of equipment at once and records nested progress
 * for the user: the task, then each piece of equipment, then each UI panel, then each failing
 * managed-object class. For each piece of equipment the executor reads the current managed
 * objects, clones them, merges the user's values into the clones, writes each clone back in its
 * own datastore-wrapped unit, and then calls sendCommand. Abstract hooks decide which equipment is
 * processed, which objects are read, what values the user supplied and which tables are emptied
 * instead of merged. The executor's status methods are synchronized because equipment items run
 * through an AsyncItemsExecutor and share the operation maps and error flags.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.command.NetworkElementCommand;
import com.melletec.domain.logic.Helpers;
import com.melletec.gui.Internationalizer;
import com.melletec.mediation.AgentException;
import com.melletec.mediation.CommunicationException;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.snmp.SNMPMOAccessSession;
import com.melletec.mediation.snmp.SNMPNetworkResourceHandler;
import com.melletec.mo.EquipmentConfiguration;
import com.melletec.mo.MOUtils;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.mo.snmp.SNMPManagedObjectSupport;
import com.melletec.model.Equipment;
import com.melletec.model.Manageable;
import com.melletec.model.MultipleConfigTask;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.model.TaskExecutionContext;
import com.melletec.model.TaskExecutor;
import com.melletec.model.TaskRuntimeStatus;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.services.EquipmentAgentException;
import com.melletec.services.UnifiedMORequest;
import com.melletec.util.BeanUtils;
import com.melletec.util.concurrent.AsyncItemsExecutor;
import com.melletec.util.concurrent.AsyncItemsProvider;
import com.melletec.util.task.Operation;
import com.melletec.util.task.OperationStatus;
import com.melletec.util.task.OperationTaskRuntimeStatus;
import com.melletec.vl.configuration.errors.VlConfigurationErrorHandler;
import com.melletec.vl.configuration.errors.VlEquipmentAgentException;
import com.melletec.vl.mo.VlSubBandFrequencySubsetEntry;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.protocols.snmp.VlSNMPMOAccessSession;
import com.melletec.vl.tasks.multipleconfiguration.errors.VlMultipleConfigInternationalizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.Transient;

import org.apache.log4j.Logger;

@Entity
public abstract class VlMultipleConfigTask extends MultipleConfigTask
{
	/**
	 * Starts empty and is filled with the translated "CommandsError" text the first time any
	 * equipment item runs; being static, the value is shared by every task instance.
	 */
	protected static String COMMANDS_ERROR = "";
	
    protected class VlPanelCommandClass
    {
        
    }

	/**
	 * Action codes for table operations: 0 means create and 1 means destroy.
	 */
	public static final int TABLE_CREATE_ACTION = 0;
	public static final int TABLE_DESTROY_ACTION = 1;
	
	/**
	 * Command flags, each one bit, so several can be combined in one int: RESET is 1,
	 * RUN_FROM_SHADOW 2, SET_AS_MAIN 4, DELETE_TRAPS_DESTINATIONS 8, DELETE_IP_ADDR_RANGES 16,
	 * DELETE_IP_ADDRESSES 32 and DELETE_ALL_USER_FILTERS 64.
	 */
	public static final int VL_COMMAND_NONE = 0;
	public static final int VL_COMMAND_RESET = 1;
	public static final int VL_COMMAND_RUN_FROM_SHADOW = VL_COMMAND_RESET << 1;
	public static final int VL_COMMAND_SET_AS_MAIN = VL_COMMAND_RUN_FROM_SHADOW << 1;

	public static final int VL_COMMAND_DELETE_TRAPS_DESTINATIONS = VL_COMMAND_SET_AS_MAIN << 1;
	public static final int VL_COMMAND_DELETE_IP_ADDR_RANGES = VL_COMMAND_DELETE_TRAPS_DESTINATIONS << 1;
	public static final int VL_COMMAND_DELETE_IP_ADDRESSES = VL_COMMAND_DELETE_IP_ADDR_RANGES << 1;
	public static final int VL_COMMAND_DELETE_ALL_USER_FILTERS = VL_COMMAND_DELETE_IP_ADDRESSES << 1;
	
	/**
	 * Holds the value given to setCommand; the base class only stores it and returns it from
	 * getCommand.
	 */
	private int command; 
	
	/**
	 * Bit set of the UI panels the user filled in, built from the *_MASK constants below; execute
	 * stops with "NoOperationFound" when it is 0.
	 */
	private Integer uiPanelsMask = 0;
	
	public Integer getUiPanelsMask()
	{
		return uiPanelsMask;
	}

	public void setUiPanelsMask(Integer uiPanelsMask)
	{
		this.uiPanelsMask = uiPanelsMask;
	}
	
	/**
	 * Panel masks, each a single bit from 0x1 up to 0x40000, so any mix of panels fits in
	 * uiPanelsMask and one managed-object class can map to several panels.
	 */
	public static final int NONE_MASK = 0;
	
	public static final int UNIT_CONTROL_MASK = 0x1;
	
	public static final int IP_PARAMETERS_MASK = 0x2;
	
	public static final int AIR_INTERFACE_GENERAL_PARAMETERS_MASK = 0x4;
	
	public static final int AIR_INTERFACE_FREQUENCY_PARAMETERS_MASK = 0x8;
	
	public static final int AIR_INTERFACE_BEST_AU_MASK = 0x10;
	
	public static final int NETWORK_MANAGEMENT_GENERAL_MASK = 0x20;

	public static final int NETWORK_MANAGEMENT_TRAP_SENDING_MASK = 0x40;

	public static final int BRIDGING_GENERAL_MASK = 0x80;

	public static final int BRIDGING_VLAN_MASK = 0x100;

	public static final int BRIDGING_ALLOW_DENY_LIST_MASK = 0x200;

	public static final int AIR_LINK_PERFORMANCE_MASK = 0x400;

	public static final int SERVICE_GENERAL_MASK = 0x800;

	public static final int SERVICE_TRAFFIC_PRIORITIZATION_MASK = 0x1000;

	public static final int TRAFFIC_WLP_MASK = 0x2000;

	public static final int TRAFFIC_DRAP_MASK = 0x4000;

	public static final int SERVICE_SLA_MASK = 0x8000;

	public static final int SECURITY_MASK = 0x10000;
	
	public static final int AIR_INTERFACE_COUNTRY_CODE_MASK = 0x20000;
	
	public static final int AIR_INTERFACE_SURB_FREQUENCY_PARAMETERS_MASK = 0x40000;
	
	
	
	

	@Override
	@Transient 
	public TaskExecutor createExecutor()
	{
		// Keeps the new executor in taskExecutor, replacing any earlier one, so status queries
		// reach the run that was started last.
		this.taskExecutor = new VlMultipleConfigTaskExecutor(this);
		return this.taskExecutor;
	}
	
	public void setCommand(int command)
	{
		this.command = command;
	}

	public int getCommand()
	{
		return this.command;
	}
	
	/**
	 * Filter applied to each of getEquipments() in execute; only equipment for which it returns
	 * true gets a work item.
	 */
	protected abstract boolean shouldProcessEquipment(Equipment equipment);
	
	/**
	 * Each request names an equipment id, a network resource, a managed-object class and an
	 * instance query; runEquipment reads each one before it merges the user's values.
	 */
	protected abstract List<UnifiedMORequest> getManagedObjectRequests(Equipment equipment);
	
	/**
	 * Retrieves the user provided data for equipment configuration.
	 */
	protected abstract List<Object> getValueObjectMOs(Equipment equipment);
	
	/**
	 * Called once per equipment after every merged object has been written back, and only when the
	 * run was not aborted.
	 */
	protected abstract String sendCommand(Equipment equipment);
	
	/**
	 * Decide if a certain managed object belong to a <code>snmpTable</code> that should be removed before the process of updating its contents.
	 */
	protected abstract boolean isTableRemoveOperation(Class moClass);
	
	/**
	 * A forced refresh from equipment is made when true is returned, otherwise managed objects are retrieved from datastore.
	 */
	protected boolean isForceRefresh(Class moClass)
	{
		return true;
	}

	/**
	 * Factory hook so subclasses can change how requests are built; by default it only passes the
	 * four values to the UnifiedMORequest constructor.
	 */
	protected UnifiedMORequest createRequest(long equipmentId, String networkResourceName, Class<? extends ManagedObject> moClass, String instanceQuery)
	{
		return new UnifiedMORequest(equipmentId, networkResourceName, moClass, instanceQuery);
	}
	
	
	/**
	 * Transient, like moScreensMap below, so the persistence layer does not store it.
	 */
	protected transient VlMultipleConfigTaskExecutor taskExecutor;
	/**
	 * Maps a managed-object class to the OR of the panel masks it belongs to; read only through
	 * getMOScreensMap, which creates it on first use.
	 */
	private transient Map<Class, Integer> moScreensMap;
	
	/**
	 * One executor drives one run of the task; it is created by createExecutor and keeps the
	 * status tree and error flags for that run.
	 */
	protected static class VlMultipleConfigTaskExecutor implements TaskExecutor
	{
		/**
		 * Set only when no equipment passes shouldProcessEquipment; getExecutionResult checks it
		 * before any other flag.
		 */
		private boolean taskFailed;
		private boolean taskCompletedWithErrors;
		/**
		 * Keys are the equipment id (for the equipment operation) or "id_mask" (for one panel
		 * operation under that equipment), so each operation is created once and reused.
		 */
		private HashMap<String, Operation> operationMap = new HashMap<String, Operation>();
		/**
		 * Not read or written by the methods shown.
		 */
		private transient HashMap<String, Operation> moOperationMap = new HashMap<String, Operation>();
		/**
		 * Uses the same key forms as operationMap: "id" holds whether the equipment hit any error,
		 * and "id_mask" whether that panel did; a panel entry is always put at the same moment as
		 * its operation.
		 */
		private transient HashMap<String, Boolean> eqHasErrorsMap = new HashMap<String, Boolean>();
		
		private static final String PROCESSING_MO = "ProcessingMO";
		private transient VlMultipleConfigTask taskContext;
		
		private transient OperationTaskRuntimeStatus runtimeStatus;
		private transient Operation rootOperation;
		private transient TaskExecutionContext ctx;
		
		/**
		 * Creates the root operation at once, labelled with the task name, so every later
		 * equipment operation has a parent.
		 */
		public VlMultipleConfigTaskExecutor(VlMultipleConfigTask task)
		{
			this.taskContext = task;
			this.taskFailed = false;
			this.taskCompletedWithErrors = false;
			this.runtimeStatus  = new OperationTaskRuntimeStatus();
			this.rootOperation = this.runtimeStatus.addOperation(null, "VlMultipleConfigTaskName", new Object[]{task.getName()});
		}
		
		/**
		 * Builds the work list, stops early with a root FAILED status when there is nothing to do,
		 * otherwise runs one item per equipment and sets the root status from the abort state and
		 * the shared error flag.
		 */
		@Override
		public void execute( TaskExecutionContext ctx )
		{
			this.ctx = ctx;
			List<Equipment> markedEquipments = new ArrayList<Equipment>(); 
			for (Equipment tmp : this.taskContext.getEquipments())
			{
				if (this.taskContext.shouldProcessEquipment(tmp))
					markedEquipments.add(tmp);
			}
			
			// With no equipment marked, taskFailed is set, so getExecutionResult returns 3
			// whatever else happened.
			if (markedEquipments.size() == 0)
			{
				this.taskFailed = true;
				this.logStatus(null, OperationStatus.FAILED, "NoEquipmentFound");
				ctx.taskFinished();
				return;
			}
			
			// A mask of 0 means the user chose no panel, so there is nothing to apply.
			Integer usedScreensMask = this.taskContext.getUiPanelsMask();
			if (usedScreensMask.equals(0))
			{
				this.logStatus(null, OperationStatus.FAILED, "NoOperationFound");
				ctx.taskFinished();
				return;
			}
			
			// The provider hands out items lazily, and the executor checks its shouldAbort, which
			// lets an abort request stop equipment that has not started yet.
			AsyncItemsProvider<? extends Runnable> itemProvider = this.createEquipmentAsyncItemProvider(markedEquipments);
			AsyncItemsExecutor itemsExecutor = new AsyncItemsExecutor((AsyncItemsProvider) itemProvider);
			this.logStatus(null, OperationStatus.IN_PROGRESS, null);
			itemsExecutor.executeItems();
			
			// After executeItems returns, an abort takes priority over any errors when the root
			// status is chosen.
			if (ctx.shouldAbort())
			{
				this.logStatus(null, OperationStatus.ABORTED, null);
			}
			else
			{
				if (this.taskCompletedWithErrors)
					this.logStatus(null, OperationStatus.COMPLETED_WITH_ERRORS, null);
				else 
					this.logStatus(null, OperationStatus.COMPLETED, null);
			}
			
			ctx.taskFinished();
		}
		
		/**
		 * Wraps a single iterator over the marked equipment; it cannot restart and is not safe to
		 * share outside this provider.
		 */
		protected AsyncItemsProvider<? extends Runnable> createEquipmentAsyncItemProvider(
				List<Equipment> markedEquipments)
		{
			final Iterator<Equipment> equipments = markedEquipments.iterator();
			return new AsyncItemsProvider<Runnable>() {

				@Override
				public boolean shouldAbort() {
					return shouldAbortTask();
				}

				@Override
				public void itemFinished( Runnable item )
				{
				}

				@Override
				public void itemStarting( Runnable item )
				{
				}

				@Override
				public boolean hasNext() {
					return equipments.hasNext();
				}

				@Override
				public Runnable next() 
				{
					// Each equipment becomes its own one-element work item; a null entry in the
					// list turns into a null item.
					Equipment nextEquipment = equipments.next();
					if (null == nextEquipment)
						return null;
					return new VlConfigParamsCommandTaskItem(nextEquipment);
				}

				@Override
				public void remove() {
					throw new UnsupportedOperationException("Remove Not Implemented!");
				}
			};
		}

		/**
		 * Every abort check in this executor goes through here, so all of them follow the
		 * execution context's abort flag.
		 */
		protected boolean shouldAbortTask()
		{
			return this.ctx.shouldAbort();
		}
		
		
		/**
		 * Equipment-level or task-level form of the four-argument logStatus, with no
		 * managed-object class.
		 */
		private synchronized void logStatus(Equipment equipment, OperationStatus status, String message)
		{
			logStatus(equipment, null, status, message);
		}
		
		/**
		 * For every panel that both owns moClass and was selected by the user, makes sure a panel
		 * operation exists under the equipment operation; on FAILED it also adds a child operation
		 * for the class and flags both the panel and the equipment as having errors.
		 */
		@Transient
		private synchronized void updateStatusOnMoOperations(Equipment eq, Class moClass, OperationStatus status, String message, Operation eqOp)
		{
			// screensMask is unboxed from this map, so moClass needs an entry in it.
			Map<Class, Integer> screensMap = this.taskContext.getMOScreensMap();
			Integer usedScreensMask = this.taskContext.getUiPanelsMask();
			
			Integer screensMask = screensMap.get(moClass);
			
			int i = 0;
			// Walks the common bits from the lowest bit up, with i as the bit position; for
			// example screensMask 0x14 and usedScreensMask 0x1C give m = 10100b, so panel
			// operations are touched for masks 4 (i=2) and 16 (i=4).
			for (int m = screensMask & usedScreensMask; m > 0; m >>= 1)
			{
				// m minus (m with its lowest bit cleared) is the lowest bit of m, so this is the
				// same test as (m & 1) == 1.
				if (1 == (m - ((m>>1)<<1)))
				{
					Integer screenMask = 1 << i;
					// The key joins the equipment id and panel mask, for example "17_8", so the
					// same panel under two pieces of equipment gets two operations.
					Operation screenOp = this.operationMap.get(eq.getId() + "_" + screenMask);
					if (null == screenOp)
					{
						screenOp = runtimeStatus.addOperation(eqOp, "ProcessingScreen", new Object[]{getI18n().translateString(this.taskContext.getScreenName(screenMask))});
						this.operationMap.put(eq.getId() + "_" + screenMask, screenOp);
						// The panel starts with no errors; updateStatusOnEquipment later reads
						// this entry to choose COMPLETED or COMPLETED_WITH_ERRORS for the panel.
						this.eqHasErrorsMap.put(eq.getId() + "_" + screenMask, /*failed*/false);
						this.runtimeStatus.logOperationStatus(screenOp, OperationStatus.IN_PROGRESS, null);
					}
					
					// Only failures add an MO-level row; a COMPLETED status for a class just makes
					// sure its panel operations exist and are in progress.
					if (status == OperationStatus.FAILED)
					{
						this.taskCompletedWithErrors = true;
						this.eqHasErrorsMap.put("" + eq.getId(), /*failed*/true);
						Operation moOp = this.runtimeStatus.addOperation(screenOp, PROCESSING_MO, new Object[]{getI18n().translateString(moClass.getName())});
						this.runtimeStatus.logOperationStatus(moOp, status, "MoError", new Object[]{message});
						this.eqHasErrorsMap.put("" + eq.getId() + "_" + screenMask, /*failed*/true);
					}
				}
				++i;
			}
		}
		
		/**
		 * FAILED and IN_PROGRESS are logged on the equipment operation straight away; any other
		 * status first closes every panel operation created for this equipment, then logs the
		 * status on the equipment.
		 */
		private synchronized void updateStatusOnEquipment(Equipment eq, Operation eqOp, OperationStatus status, String message)
		{
			// An early return here leaves the panel operations open, since the equipment is not
			// yet finished.
			if (OperationStatus.FAILED == status || OperationStatus.IN_PROGRESS == status)
			{
				this.runtimeStatus.logOperationStatus(eqOp, status, message);
				return;
			}

			// Loops over all selected panels, not only those with failures, but only panels that
			// got an operation are closed.
			Integer usedScreensMask = this.taskContext.getUiPanelsMask();
			int i = 0;
			for (int m = usedScreensMask; m > 0; m >>= 1)
			{
				if (1 == (m - ((m>>1)<<1)))
				{
					Integer screenMask = 1 << i;
					Operation screenOp = this.operationMap.get(eq.getId() + "_" + screenMask);
					if (null != screenOp)
					{
						// This lookup cannot be null, because the "id_mask" error entry is put
						// together with the panel operation that was just found.
						if (this.eqHasErrorsMap.get(eq.getId() + "_" + screenMask))
							this.runtimeStatus.logOperationStatus(screenOp, OperationStatus.COMPLETED_WITH_ERRORS, null);
						else this.runtimeStatus.logOperationStatus(screenOp, OperationStatus.COMPLETED, null);
					}
				}
				++i;
			}
			
			// The equipment status is logged after its panels so the tree shows children finished
			// before their parent.
			this.runtimeStatus.logOperationStatus(eqOp, status, message);
		}
		
		/**
		 * Central status sink: with no equipment it logs on the root; with equipment and no class
		 * it creates or reuses the equipment operation; with both it goes to the panel and
		 * MO-level tracking.
		 */
		public synchronized void logStatus(Equipment equipment, Class moClass, OperationStatus status, String message)
		{
			// Any COMPLETED_WITH_ERRORS report at any level marks the whole task, which makes
			// execute report COMPLETED_WITH_ERRORS at the end.
			if (status == OperationStatus.COMPLETED_WITH_ERRORS)
				this.taskCompletedWithErrors = true;
			
			if (null != equipment)
			{
				if (null != moClass)
				{
					// The equipment operation must already exist; run() logs IN_PROGRESS for the
					// equipment before runEquipment issues any class-level status.
					Operation eqOp = this.operationMap.get(String.valueOf(equipment.getId()));
					updateStatusOnMoOperations(equipment, moClass, status, message, eqOp);
				}
				else 
				{
					Operation eqOp = this.operationMap.get(String.valueOf(equipment.getId()));
					// The equipment operation is created lazily on its first status, labelled
					// "name/IP"; the cast means equipment that reaches this point must be a
					// VlEquipment.
					if (null == eqOp)
					{
						eqOp = this.runtimeStatus.addOperation(this.rootOperation, "Configure", new Object[]{equipment.getName() + "/" + ((VlEquipment)equipment).getIPAddress()});
						this.operationMap.put(String.valueOf(equipment.getId()), eqOp);
					}
					
					// Equipment-level failures raise the same "id" error flag that runEquipment
					// reads to choose its final status.
					if (status == OperationStatus.COMPLETED_WITH_ERRORS || status == OperationStatus.FAILED)
					{
						this.eqHasErrorsMap.put("" + equipment.getId(), /*failed*/true);
					}
					updateStatusOnEquipment(equipment, eqOp, status, message);
				}				
			}
			else
			{
				this.runtimeStatus.logOperationStatus(
						this.rootOperation, 
						status, 
						message);
			}
		}

		
		
		/**
		 * Reads the class's instances for one request through the configuration helper, from the
		 * device or from the datastore according to forceRefresh, and wraps them so the merge step
		 * can track new, changed and removed rows.
		 */
		private <M extends ManagedObject> UnifiedMOSupport<M> retrieveCurrentConfiguration(UnifiedMORequest moRequest, boolean forceRefresh) throws MediationException
		{
			List<M> managedObjects = 
				Helpers.getConfigurationHelper().retrieveCurrentConfiguration(moRequest.getEquipmentId(), moRequest.getNetworkResource(), moRequest.getMoClass(), moRequest.getInstanceQuery(), forceRefresh);
			UnifiedMOSupport<M> moSupport = new UnifiedMOSupport<M>(moRequest.getMoClass(), managedObjects);
			// The network resource name is stored on the wrapper because
			// updateCurrentConfiguration uses it later to find the matching
			// NetworkResourceConfiguration.
			moSupport.setNRConfigName(moRequest.getNetworkResource());
			return moSupport;
		}
		
		/**
		 * A work item handed to the AsyncItemsExecutor; as an inner class it reports through the
		 * enclosing executor's shared status maps.
		 */
		private class VlConfigParamsCommandTaskItem implements Runnable
		{
			private List<Equipment> itemEquipmentList;
			
			/**
			 * The usual case: one item per equipment, as built by the provider's next().
			 */
			public VlConfigParamsCommandTaskItem(Equipment itemEquipment)
			{
				this.itemEquipmentList = new ArrayList<Equipment>(1);
				this.itemEquipmentList.add(itemEquipment);
			}

			/**
			 * Keeps the caller's list as given and processes it in order.
			 */
			public VlConfigParamsCommandTaskItem(List<Equipment> itemEquipmentList)
			{
				this.itemEquipmentList = itemEquipmentList;
			}
			
			//////////////////////////////////////////// IMPLEMENTS Runnable Interface
			@Override
			public void run()
			{
				// Compared with the empty string, so the translation happens only on the first
				// run.
				if ("".equals(COMMANDS_ERROR))
					COMMANDS_ERROR = getI18n().translateString("CommandsError");
				
				for (Equipment equipment : this.itemEquipmentList)
				{
					// If the task is aborted, the current equipment is marked ABORTED and the rest
					// of this item's list is skipped without a status.
					if (shouldAbortTask())
					{
						logStatus(equipment, OperationStatus.ABORTED, null);
						return;
					}
					logStatus(equipment, OperationStatus.IN_PROGRESS, null);
					// Clears the equipment's error flag before any work, so runEquipment's final
					// check starts from no errors.
					eqHasErrorsMap.put("" + equipment.getId(), /*failed*/false);
					try
					{
						runEquipment(equipment);
					}
					catch(Exception ex) 
					{
						getLog().debug("UNKNOW ERROR!", ex);
					}
				}
			}
		}
		
		/**
		 * Runs the read, clone, merge, write and sendCommand steps for one equipment, checking for
		 * abort between stages; any unexpected exception ends the equipment with
		 * COMPLETED_WITH_ERRORS.
		 */
		private void runEquipment(Equipment equipment)
		{
	        try
	        {
	        	this.logStatus(equipment, OperationStatus.IN_PROGRESS, null);
	        	
				List<ManagedObject> managedObjects = new ArrayList<ManagedObject>();
				
				// These requests decide which managed-object classes are read, and therefore which
				// classes can receive user values later.
				List<UnifiedMORequest> requests = this.taskContext.getManagedObjectRequests(equipment);
				for (UnifiedMORequest request : requests)
				{
					if (shouldAbortTask())
					{
						logStatus(equipment, OperationStatus.ABORTED, null);
						return;
					}
					
					final UnifiedMORequest req = request;
                    // Each read runs inside a RunnableDatastoreDecorator, one per request, calling
                    // run() directly on the current thread.
                    new RunnableDatastoreDecorator(new Runnable()
                    {
                        public void run()
                        {
                            try
                            {
                                getLog().debug(
                                        "Retrieving " + req.getNetworkResource() + " " + req.getMoClass().getName() + " for " + equipment.getClass().getName() );
                                // A failed read logs FAILED for that class and adds nothing, so a
                                // class that could not be read is later skipped by the merge.
                                managedObjects.add( retrieveCurrentConfiguration(
                                        req, taskContext.isForceRefresh( req.getMoClass() ) ) );
                            }
                            catch (CommunicationException e)
                            {
                                getLog().debug("Error while trying to retrieve current configuration for " + req.getMoClass().getName(), e);
                                logStatus( equipment, req.getMoClass(), OperationStatus.FAILED, getI18n().translateString( "CommunicationException") );
                            }
                            catch (MediationException e)
                            {
                                getLog().debug("Error while trying to retrieve current configuration for " + req.getMoClass().getName(), e);
                                logStatus(equipment, req.getMoClass(), OperationStatus.FAILED, getI18n().translateString("MediationErrorRetrieve"));
                            }
                        }
                    }).run();
				}
				
			    //*** copy retrieved values in new set of managed objects ***************
				ArrayList<ManagedObject> newManagedObjects = new ArrayList<ManagedObject>();
				// The merge and write-back work on clones, so the objects that were read keep the
				// device's original values.
				for ( ManagedObject mo : managedObjects )
					newManagedObjects.add( mo.clone() );
				
			    //*** set new values in the copied managed objects ***********************
				List<Object> configFormMOs = this.taskContext.getValueObjectMOs(equipment);
				
                // Each user entry is expected to be a UnifiedMOSupport; the cast is made without a
                // check.
                Iterator<Object> it = configFormMOs.iterator();
                while (it.hasNext())
                {
                	if (shouldAbortTask())
                	{
                		logStatus(equipment, OperationStatus.ABORTED, null);
                		return;
                	}
                	
				    UnifiedMOSupport<ManagedObject> sourceInstances = 
                        (UnifiedMOSupport<ManagedObject>)it.next();
                    // Finds the cloned current configuration of the same class; user values for a
                    // class that was not read are dropped.
                    UnifiedMOSupport<ManagedObject> destInstances = 
                    	taskContext.findInManagedObjects(newManagedObjects, sourceInstances.getParameterClass());
                    
                    if (null == destInstances)
                    	continue;
                    
                    // Sub-band frequency subsets are never added or removed here; only the active
                    // flag of an existing subset is changed.
                    if (sourceInstances.getParameterClass().isAssignableFrom( VlSubBandFrequencySubsetEntry.class ) )
                    {
                    	// This table is only for marking enabled subsets so we treat it differently 
                    	for (ManagedObject sourceInstance : sourceInstances.getInstances())
                    	{
                    		VlSubBandFrequencySubsetEntry matchingDestInstance = null;
                    		VlSubBandFrequencySubsetEntry sourceInstanceAsEntry = (VlSubBandFrequencySubsetEntry)sourceInstance;
                    		Integer sourceInstBandwidth = sourceInstanceAsEntry.getBrzaccVLAutoSubBandFrequencySubsetBandwidth();
                    		String sourceInstFrequency = sourceInstanceAsEntry.getBrzaccVLAutoSubBandFrequencySubsetFrequency();
                    		// We look for the object from the destInstances that represents the same subset
                    		// by searching for a subset which is defined by the same frequency and bandwidth
                    		for (Iterator<ManagedObject> destInstanceIt = destInstances.getInstances().iterator(); destInstanceIt.hasNext() && null == matchingDestInstance;)
                    		{
                    			VlSubBandFrequencySubsetEntry destInstance = (VlSubBandFrequencySubsetEntry)destInstanceIt.next();
                    			Integer destInstBandwidth = destInstance.getBrzaccVLAutoSubBandFrequencySubsetBandwidth();
                    			String destInstFrequency = destInstance.getBrzaccVLAutoSubBandFrequencySubsetFrequency();
                    			// Subsets have no shared row key to match on, so a subset is
                    			// identified by both bandwidth and frequency, and the first match
                    			// wins.
                    			if (destInstBandwidth.equals(sourceInstBandwidth) && destInstFrequency.equals(sourceInstFrequency))
                    			{
                    				matchingDestInstance = destInstance;
                    			}
                    		}
                    		if (null != matchingDestInstance)
                    		{
                    			Integer subsetActive = sourceInstanceAsEntry.getBrzaccVLAutoSubBandFrequencySubsetActive();
                    			Integer currentSubsetActive = matchingDestInstance.getBrzaccVLAutoSubBandFrequencySubsetActive();
                    			// updateInstance is called only when the flag really differs, so
                    			// unchanged subsets are not sent back as changed.
                    			if (!currentSubsetActive.equals(subsetActive))
                    			{
                    				matchingDestInstance.setBrzaccVLAutoSubBandFrequencySubsetActive(subsetActive);
                    				destInstances.updateInstance(matchingDestInstance);
                    			}
                    		}
                    	}
                    	continue;
                    }
                    
                    // Asked once per class; when true, the user's rows name rows to delete instead
                    // of values to merge.
                    boolean isTableRemoveOperation = taskContext.isTableRemoveOperation(sourceInstances.getParameterClass());
                    
                    for (ManagedObject sourceInstance : sourceInstances.getInstances())
					{
					    // Rows are matched by row key; a row found in the current configuration is
					    // either removed or overwritten with the user's non-null properties.
					    ManagedObject foundInDestInst = destInstances.findInstance(sourceInstance.getRowKey());
						if (foundInDestInst != null)
					    {
						    if (isTableRemoveOperation)
                                destInstances.removeInstance(foundInDestInst.getRowKey());
                            else
                                BeanUtils.copyNotNullSNMPProperties(sourceInstance, foundInDestInst);
					    }
                        else if (! isTableRemoveOperation)
                        {
                            // A new row is built from a fresh instance of the user's class, with
                            // only the non-null SNMP properties copied in, and is then added as a
                            // new instance.
                            SNMPManagedObjectSupport tempMoInstance = 
                                (SNMPManagedObjectSupport)MOUtils.createMO(sourceInstance.getClass());
                            BeanUtils.copyNotNullSNMPProperties(sourceInstance, tempMoInstance);
                            destInstances.addInstance(tempMoInstance);
                        }
					}
				}
                
                // Every class is written back on its own, so a failure in one class is logged
                // under its panel and the other classes are still written.
                for (final ManagedObject newMO : newManagedObjects)
                {
					if (shouldAbortTask())
					{
						logStatus(equipment, OperationStatus.ABORTED, null);
						return;
					} 
					
					// updateCurrentConfiguration expects a list and reads only its first element.
					final List<ManagedObject> newMOs = new ArrayList<ManagedObject>(1);
					newMOs.add(newMO);
					
                    // Each write gets its own datastore-wrapped unit; updateCurrentConfiguration
                    // loads the equipment through Datastore.session().
                    new RunnableDatastoreDecorator(new Runnable()
                    {
                        public void run()
                        {
                            updateCurrentConfiguration(equipment, newMOs);
                        }
                    }).run();
                }
                // A last abort check so the command is not sent after an abort that came during
                // the writes.
                if (shouldAbortTask())
                {
                    logStatus(equipment, OperationStatus.ABORTED, null);
                    return;
                } 
                
                // The returned string is not used; errors reach the status tree only through the
                // per-class logs above.
                taskContext.sendCommand(equipment);
                // The "id" flag is true if any read or write of this equipment failed, which turns
                // the final equipment status into COMPLETED_WITH_ERRORS.
                if (this.eqHasErrorsMap.get("" + equipment.getId()))
                {
                	this.logStatus(equipment, OperationStatus.COMPLETED_WITH_ERRORS, null);
                }
                else 
                {
                	this.logStatus(equipment, OperationStatus.COMPLETED, null);
                }
	        }
	        catch ( Exception e )
	        {
	        	// an error occurred while configuring the equipment
	        	taskCompletedWithErrors = true;
	        	getLog().error(e, e);
	        	this.logStatus(equipment, OperationStatus.COMPLETED_WITH_ERRORS, null);
	        }
		}
		
		/**
		 * Result codes in order of precedence: 3 when there was nothing to process, 4 when any
		 * error was recorded, 2 when aborted, otherwise 1.
		 */
		public int getExecutionResult()
		{
			if (taskFailed)
				return 3;
			else if  (taskCompletedWithErrors)
				return 4;
			else if (this.ctx.shouldAbort())
				return 2;
			else return 1;
		}
		
		/**
		 * Writes one merged class back to the device; newMOs.get(0) must be the UnifiedMOSupport
		 * built by retrieveCurrentConfiguration and merged in runEquipment.
		 */
		private void updateCurrentConfiguration(Equipment equipment, List<ManagedObject> newMOs)
	    {
			// Reloads the equipment in the current datastore session so its configuration and
			// management interface are read from there, not from the object the task holds.
			Equipment eq = (Equipment) Datastore.session().get(equipment.getClass(), equipment.getId());
	        SNMPMOAccessSession access = null;
	        UnifiedMOSupport<ManagedObject> moSupport = (UnifiedMOSupport<ManagedObject>)newMOs.get( 0 );
	        Class<ManagedObject> moClass = moSupport.getParameterClass();
	        
	        try
	        {
	            EquipmentConfiguration configuration = eq.findCurrentConfiguration();
	            NetworkResourceConfiguration nrConfig = 
	                configuration.findNetworkResourceConfiguration( moSupport.getNRConfigName() );
		        access = getMOAccessSession(eq, configuration);
		        // Builds the final row set: new rows, plus current rows keyed by row key with
		        // changed rows replacing them and removed rows dropped; for example rows A and B,
		        // a changed B', a removed A and a new C give [C, B'].
		        HashMap<String,ManagedObject> tempInstances = 
		            new HashMap<String,ManagedObject>( moSupport.getInstances().size() );
                ArrayList<ManagedObject> moSupportInstances = 
                    new ArrayList<ManagedObject>( moSupport.getNewInstances() );
                
                // The order matters: changed rows must overwrite current rows with the same key
                // before the removals are applied.
                for(ManagedObject moInstance : moSupport.getInstances())
                    tempInstances.put( moInstance.getRowKey(), moInstance );
                for(ManagedObject moInstance : moSupport.getChangedInstances())
                    tempInstances.put( moInstance.getRowKey(), moInstance );
                for(ManagedObject moInstance : moSupport.getRemovedInstances())
                    tempInstances.remove( moInstance.getRowKey() );
                moSupportInstances.addAll( tempInstances.values() );
                
                // The instance query "*" covers the whole table of moClass.
                Helpers.getConfigurationHelper().updateCurrentConfiguration(
                        access,
                        nrConfig,
                        moClass,
                        "*",
                        moSupportInstances);
		    	
                logStatus(eq, moClass, OperationStatus.COMPLETED, null);
	        }
	        catch (CommunicationException e)
	        {
	        	// A CommunicationException is reported with the update timeout text and does not
	        	// end the other classes' writes.
	        	logStatus(eq, moClass, OperationStatus.FAILED, getI18n().translateString("TimeoutUpdate"));
	        	return;
	        }
	        catch (AgentException e)
	        {
	        	String message = processAgentException(e, eq);
	        	logStatus(eq, moClass, OperationStatus.FAILED, message);
	        	return;
	        }
	        catch (MediationException e)
	        {
	        	// A MediationException that wraps an AgentException gets the same device-specific
	        	// error text as a direct AgentException.
	        	if (e.getCause() instanceof AgentException)
	        	{
	        		String message = processAgentException((AgentException)e.getCause(), eq);
		        	logStatus(eq, moClass, OperationStatus.FAILED, message);
		        	return;
	        	}
	        	logStatus(eq, moClass, OperationStatus.FAILED, getI18n().translateString("MediationErrorUpdate"));
	        	return;
	        }
	        catch (Exception e)
	        {
	        	getLog().error("Unexpected error while updating configuration on " + moClass, e);
	        	logStatus(eq, moClass, OperationStatus.FAILED, getI18n().translateString("UnexpectedUpdateError"));
	        	return;
	        }
	        finally
	        {
	            // Runs on every path, including success, and does nothing when the session was
	            // never opened.
	            disposeMOAccessSession(access);
	        }
	    }
		
		/**
		 * clientData is the index from which to fetch status changes; null starts from 0.
		 */
		public TaskRuntimeStatus getStatus( Object clientData )
		{
			Integer idx = (null != clientData)?((Integer) clientData).intValue():0;
			return this.runtimeStatus.getDiff( idx );
		}
		
		/**
		 * Returns the whole status tree as XML.
		 */
		public String getReport()
		{
			return this.runtimeStatus.toXMLString();
		}
	}
	
	/**
	 * Looks at every wrapper and keeps the last one whose class is the same as, or a supertype of,
	 * clss; returns null when none matches.
	 */
	private static UnifiedMOSupport<ManagedObject> 
		findInManagedObjects(List<ManagedObject> newManagedObjects, Class clss)
	{
		UnifiedMOSupport<ManagedObject> ret = null;

		for (ManagedObject mo : newManagedObjects)
		{
			UnifiedMOSupport<ManagedObject> moSupport = (UnifiedMOSupport<ManagedObject>)mo;
			if (moSupport.getParameterClass().isAssignableFrom(clss))
			{
				ret = moSupport;
			}
		}
		return ret;
	}
	
    /**
     * Requires equipment that is Manageable with an SNMP management interface, otherwise throws;
     * the session uses the configuration's network resource handler for that interface class.
     */
    @Transient
    private static SNMPMOAccessSession getMOAccessSession(Equipment e, EquipmentConfiguration configuration) throws MediationException
    {
        SNMPManagementInterface mi = null;
        if (e instanceof Manageable)
        {
            mi = (SNMPManagementInterface)((Manageable)e).getManagementInterface();
        }
        if (mi == null)
            throw new RuntimeException("SNMPManagementInterface not found for equipment: " + ((VlEquipment) e).getIPAddress());
        return new VlSNMPMOAccessSession(mi, (SNMPNetworkResourceHandler)configuration.getNetworkResourceHandler(mi.getClass()));
    }
    
    /**
     * Close failures are only logged at debug, so an exception thrown from a finally block cannot
     * hide the original outcome.
     */
    protected static void disposeMOAccessSession(MOAccessSession access)
    {
        if (access == null)
            return;
        try
        {
            access.close();
        }
        catch (Exception me)
        {
            getLog().debug("Could not close MOAccessSession", me);
        }
    }
    
	/**
	 * Turns a device-agent error into user text: a VL-specific error gives "code - message", with
	 * the message translated using the first five error parameters; any other error gives the
	 * generic "AgentError" text.
	 */
	private static String processAgentException(AgentException e, Equipment equipment)
    {
        VlConfigurationErrorHandler errHandler = new VlConfigurationErrorHandler();
    	EquipmentAgentException agentEx = errHandler.handleConfigError(e, equipment);
    	if (agentEx instanceof VlEquipmentAgentException)
    	{
    		VlEquipmentAgentException vlAgentEx = (VlEquipmentAgentException)agentEx;
    		// Reads indexes 0 to 4, so a VlEquipmentAgentException reaching here needs at least
    		// five error parameters.
    		return vlAgentEx.getErrorCode() + " - " + getErrorsI18n().translateString(
    			String.valueOf(vlAgentEx.getErrorCode()), 
    			vlAgentEx.getErrorParams()[0], 
    			vlAgentEx.getErrorParams()[1], 
    			vlAgentEx.getErrorParams()[2], 
    			vlAgentEx.getErrorParams()[3], 
    			vlAgentEx.getErrorParams()[4]);
    	}
    	else return getI18n().translateString("AgentError");
    }
	
	
	/**
	 * Created lazily and never replaced, so entries put by callers stay for the object's lifetime;
	 * being transient, it starts empty again after the task is loaded.
	 */
	@Transient
	protected Map<Class, Integer> getMOScreensMap()
	{
		if (null == this.moScreensMap)
		{
			this.moScreensMap = new HashMap<Class, Integer>();
		}
		return this.moScreensMap;
	}

	/**
	 * True when any bit of mask was selected; for example uiPanelsMask 0x5 and mask 0x6 share bit
	 * 0x4, so the result is true.
	 */
	@Transient
	protected boolean isAnyScreenIncluded(int mask)
	{
		return 0 != (this.getUiPanelsMask() & mask);
	}
	
	@Transient
	protected abstract String getScreenName(Integer screenMask);

	/**
	 * Stored and returned as given; the base class does not read it.
	 */
	private String selectedSubBand;
	
	protected String getSelectedSubBand()
	{
		return selectedSubBand;
	}

	protected void setSelectedSubBand(String selectedSubBand)
	{
		this.selectedSubBand = selectedSubBand;
	}
	
	/**
	 * Opens a session through the mediation registry, unlike getMOAccessSession, which builds a VL
	 * SNMP session from a configuration.
	 */
	@Transient
    private MOAccessSession createMOAccessSession(VlEquipment equipment) throws MediationException
    {
        return MediationServiceRegistry.getMOSession( equipment.getManagementInterface(), null );
    }

	/**
	 * Sends a single network element command; returns true when the commit succeeds and false on a
	 * MediationException, and always closes the session.
	 */
	protected boolean fireCommand(Equipment equipment, NetworkElementCommand eqCommand)
	{
	    MOAccessSession snmpAccess = null;
	    try
	    {
	        snmpAccess = createMOAccessSession((VlEquipment) equipment);
	        // The command is committed on its own, with null as the first argument.
	        snmpAccess.commitObject( null, eqCommand );
	        return true;
	    }
	    catch (MediationException e)
	    {
	        getLog().debug("Error while trying to commit object", e);
	        return false;
	    }
	    finally
	    {
	        disposeMOAccessSession(snmpAccess);
	    }
	}
	
	
	/**
	 * Looks up the logger on each call, keyed to this class, so nested and static code share it.
	 */
	@Transient
	private static Logger getLog()
    {
        return Logger.getLogger(VlMultipleConfigTask.class);
    }
	
    @Transient
    private static VlMultipleConfigInternationalizer getErrorsI18n()
    {
        return VlMultipleConfigInternationalizer.getInternationalizer();
    }
    
    /**
     * Translations come from the bundle tied to VlMultipleConfigTask; error codes use
     * getErrorsI18n instead.
     */
    @Transient
    private static Internationalizer getI18n()
    {
        return Internationalizer.getInternationalizer( VlMultipleConfigTask.class );
    }
};
