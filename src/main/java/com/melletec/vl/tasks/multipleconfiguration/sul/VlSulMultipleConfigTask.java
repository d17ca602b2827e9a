/*
 * Runs a multiple-configuration task over the task's equipment, touching only the managed-object
 * classes whose UI panels are set in a bit mask. The executor filters the equipment and runs one
 * item per equipment through an AsyncItemsExecutor. Each item reads the current configuration for
 * each request, merges the form values into clones and writes each class back. It then sends the
 * subclass command. Progress goes into an operation tree (task, equipment, panel, failed class)
 * that is kept in maps shared across items, so the status methods are synchronized.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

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
import com.melletec.util.concurrent.AsyncItemsExecutor;
import com.melletec.util.concurrent.AsyncItemsProvider;
import com.melletec.util.task.Operation;
import com.melletec.util.task.OperationStatus;
import com.melletec.util.task.OperationTaskRuntimeStatus;
import com.melletec.vl.configuration.errors.VlConfigurationErrorHandler;
import com.melletec.vl.configuration.errors.VlEquipmentAgentException;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.protocols.snmp.VlSulSNMPMOAccessSession;
import com.melletec.vl.tasks.multipleconfiguration.errors.VlMultipleConfigInternationalizer;
import com.melletec.vl.util.VlBeanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.Transient;

import org.apache.log4j.Logger;

/**
 * Multiple configuration task that only processes the UI panels selected in a panels mask.
 * Current configurations are retrieved per equipment, merged with the values from the form
 * and written back, with progress reported per equipment, panel and managed object class.
 */
@Entity
public abstract class VlSulMultipleConfigTask extends MultipleConfigTask {

    /**
     * Translated text for the "CommandsError" key, shared by all tasks; it is filled the first
     * time a task item runs while it still equals the empty string.
     */
    protected  static String COMMANDS_ERROR = "";

    /**
     * Table Creation commmand
     */
    public static final int TABLE_CREATE_ACTION = 0;
    /**
     * Table Destruction command
     */
    public static final int TABLE_DESTROY_ACTION = 1;
    /**
     * Nothing to Do command
     * Value: <code>0</code>
     */
    public static final int VL_COMMAND_NONE = 0;
    /**
     * Reset Action.
     * Value: <code>1</code>
     */
    public static final int VL_COMMAND_RESET = 1;

    /**
     * No Panels included Mask
     * Value: <code>0</code>
     */
    public static final int NONE_MASK = 0;
    /**
     * Unit Controls / Unit Enable Panel included.
     * Value: <code>1</code>
     */
    public static final int UNIT_CONTROL_MASK = 1;    
    /**
     * IP Specific Panel Included
     * Value: <code>2</code>
     */
    public static final int IP_PARAMETERS_MASK = 2;

    /**
     * Air Interface bestAU Type Subband Panel included
     * Value: <code>16</code>
     */
    public static final int AIR_INTERFACE_BEST_AU_MASK = 16;

    /**
     * Bridging Vlan Panel Included
     * Value: <code>256</code>
     */
    public static final int BRIDGING_VLAN_MASK = 256;
    /**
     * AIR Link Performance Panel Included
     * Value: <code>1024</code>
     */
    public static final int AIR_LINK_PERFORMANCE_MASK = 1024;
    /**
     * Service General Panel Included
     * Value: <code>2048</code>
     */
    public static final int SERVICE_GENERAL_MASK = 2048;
    /**
     * Service Traffic Prioritization Panel Included
     * Value: <code>4096</code>
     */
    public static final int SERVICE_TRAFFIC_PRIORITIZATION_MASK = 4096;
    /**
     * Security Panel Included
     * Value: <code>65536</code>
     */
    public static final int SECURITY_MASK = 65536;
    /**
     * Air Interface Subband Settings - T / R Frequencies Panel Included
     * Value: <code>262144</code>
     */
    public static final int AIR_INTERFACE_SURB_FREQUENCY_PARAMETERS_MASK = 262144;
    
    /**
     * Command to be send to Equipment.
     * Could be of two types: None and Reset
     */
    private int command;

    /**
     * Selected Subband to be sent to Equipment.
     */
    private String selectedSubBand;

    /**
     * UiPanelsMask to be used for deciding what screens should be included in the process
     */
    private Integer uiPanelsMask = NONE_MASK;

    /**
     * Map of all panels available within the UI.
     */
    private transient Map<Class, Integer> moScreensMap;

    /**
     * Set by createExecutor, so it holds the most recently created executor for this task.
     */
    protected transient VlSulMultipleConfigTaskExecutor taskExecutor;

    protected class VlPanelCommandClass {}

    /**
     * Bit mask of selected panels built from the *_MASK constants; execute stops with a failed
     * status when it is 0.
     */
    public Integer getUiPanelsMask() {
        return uiPanelsMask;
    }
    public void setUiPanelsMask(Integer uiPanelsMask) {
        this.uiPanelsMask = uiPanelsMask;
    }

    /**
     * Creates the executor for this task.
     */
    @Transient
    public TaskExecutor createExecutor() {
        // Each call builds a new executor with its own status tree and error flags, so status from
        // an earlier run is not carried over.
        taskExecutor = new VlSulMultipleConfigTaskExecutor(this);
        return taskExecutor;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    /**
     * Decides whether the given equipment is processed by this task.
     * @return true if the equipment should be processed
     */
    protected abstract boolean shouldProcessEquipment(Equipment e);

    /**
     * Each returned request is read from the equipment in list order before any value is written;
     * a request whose read fails contributes no target for the form values of its class.
     */
    protected abstract List<UnifiedMORequest> getManagedObjectRequests(Equipment e);

    /**
     * Each element is cast to UnifiedMOSupport during the merge, so the list may only hold such
     * objects; rows are matched to the equipment's rows by row key.
     */
    protected abstract List<Object> getValueObjectMOs(Equipment e);

    /**
     * Called once per equipment after all classes are written, unless the task was aborted before
     * that point.
     */
    protected abstract String sendCommand(Equipment e);

    /**
     * When true for a class, form rows whose row key exists on the equipment are removed from the
     * written table, and rows missing there are skipped instead of created.
     */
    protected abstract boolean isTableRemoveOperation(Class c);

    /**
     * Whether the current configuration of the given class is refreshed from the equipment.
     *
     *@param clazz:Class
     * @return Boolean
     */
    protected boolean isForceRefresh(Class clazz) {
        // Passed as the force-refresh flag to the configuration helper for every request; this
        // default sets it for every class, and subclasses may override it per class.
        return true;
    }

    /**
     * Factory that subclasses can use when building the list returned by getManagedObjectRequests.
     */
    protected UnifiedMORequest createRequest(long id, String networkResourceName, Class<? extends ManagedObject> moClass, String instanceQuery) {
        return new UnifiedMORequest(id, networkResourceName, moClass, instanceQuery);
    }

    protected static class VlSulMultipleConfigTaskExecutor implements TaskExecutor  {

        private static final String PROCESSING_MO = "ProcessingMO";

        /**
         * Keys are the equipment id for an equipment operation and "id_mask" for a panel operation
         * under it, such as "7_2048".
         */
        private HashMap<String, Operation> operationMap = new HashMap<String, Operation>();

        private transient HashMap<String, Operation> moOperationMap = new HashMap<String, Operation>();

        /**
         * Error flags with the same two key forms as operationMap: "id" marks the equipment,
         * "id_mask" marks one panel of it.
         */
        private transient HashMap<String, Boolean> eqHasErrorsMap = new HashMap<String, Boolean>();
        private transient VlSulMultipleConfigTask taskContext;

        private transient OperationTaskRuntimeStatus runtimeStatus;
        private transient Operation rootOperation;
        private transient TaskExecutionContext ctx;
        /**
         * Set only when no equipment passes the filter; it takes precedence in getExecutionResult.
         */
        private boolean taskFailed;
        /**
         * Set by any failed class update or read, by any COMPLETED_WITH_ERRORS status and by an
         * unexpected exception for one equipment.
         */
        private boolean taskCompletedWithErrors;

        public VlSulMultipleConfigTaskExecutor(VlSulMultipleConfigTask task) {
            taskContext = task;
            taskFailed = false;
            taskCompletedWithErrors = false;
            runtimeStatus = new OperationTaskRuntimeStatus();
            // The root operation exists from construction, so status can be read and logged before
            // execute starts.
            rootOperation = runtimeStatus.addOperation(null, "VlMultipleConfigTaskName", new Object[] {task.getName()});
        }

        public void execute(TaskExecutionContext ctx) {
            this.ctx = ctx;

            //applies equipment filter
            List<Equipment> markedEquipments = new ArrayList<Equipment>();
            // shouldProcessEquipment decides membership; the remaining equipment is handled by the
            // items.
            for (Equipment tmp : taskContext.getEquipments()) {
                if (taskContext.shouldProcessEquipment(tmp)) {
                    markedEquipments.add(tmp);
                }
            }

            // With nothing to process, the task is marked failed and finishes at once without
            // starting any item.
            if (markedEquipments.size() == 0) {
                taskFailed = true;
                logStatus(null, OperationStatus.FAILED, "NoEquipmentFound");
                ctx.taskFinished();
                return;
            }

            Integer usedScreensMask = taskContext.getUiPanelsMask();            
            // A zero mask selects no panel, so the task finishes with a failed root status; unlike
            // the empty-equipment case, taskFailed is not set.
            if (usedScreensMask.equals(0)) {
                logStatus(null, OperationStatus.FAILED, "NoOperationFound");
                ctx.taskFinished();
                return;
            }

            AsyncItemsProvider<? extends Runnable> itemProvider = createEquipmentAsyncItemProvider(markedEquipments);
            AsyncItemsExecutor itemsExecutor = new AsyncItemsExecutor(itemProvider);
            logStatus(null, OperationStatus.IN_PROGRESS, null);

            // After this returns, the root status is chosen in order: an abort wins over errors,
            // and errors win over plain completion.
            itemsExecutor.executeItems();

            if (ctx.shouldAbort()) {
                logStatus(null, OperationStatus.ABORTED, null);
            } else if (taskCompletedWithErrors) {
                logStatus(null, OperationStatus.COMPLETED_WITH_ERRORS, null);
            } else {
                logStatus(null, OperationStatus.COMPLETED, null);
            }

            ctx.taskFinished();
        }

        protected AsyncItemsProvider<? extends Runnable> createEquipmentAsyncItemProvider(final List<Equipment> markedEquipments) {
            // One iterator is shared by the provider, so each equipment is handed out once, in
            // list order.
            final Iterator<Equipment> equipments = markedEquipments.iterator();

            return new AsyncItemsProvider<Runnable>() {
                public boolean shouldAbort() {
                    // Lets the items executor stop handing out equipment when the execution
                    // context asks to abort.
                    return shouldAbortTask();
                }

                public void itemFinished(Runnable item) {
                }
                public void itemStarting(Runnable item) {
                }

                public boolean hasNext() {
                    return equipments.hasNext();
                }

                public Runnable next() {
                    Equipment nextEquipment = equipments.next();
                    // A null list entry yields null instead of a task item.
                    if (null == nextEquipment) {
                        return null;
                    }
                    // Each item wraps a single equipment; the list constructor of the item is not
                    // used here.
                    return new VlConfigParamsCommandTaskItem(nextEquipment);
                }

                public void remove() {
                   // The provider can only be read forward; removal is refused.
                   throw new UnsupportedOperationException("Remove Not Implemented!");
                }
            };
        }

        protected boolean shouldAbortTask() {
            return ctx.shouldAbort();
        }

        /**
         * Shorthand for a status that concerns the equipment or, with a null equipment, the root
         * task.
         */
        private synchronized void logStatus(Equipment equipment, OperationStatus status, String message) {
            logStatus(equipment, null, status, message);
        }

        @Transient
        private synchronized void updateStatusOnMoOperations(Equipment eq, Class moClass, OperationStatus status, String message, Operation eqOp) {
            // The panels affected by a class are the bits of its mapped mask that are also
            // selected. For example, a class mapped to 2048|4096 with a selected mask of 2048
            // gives m = 2048, so only the service general panel is updated.
            Map<Class, Integer> screensMap = taskContext.getMOScreensMap();            
            Integer usedScreensMask = taskContext.getUiPanelsMask();
            Integer screensMask = screensMap.get(moClass);            
            int m = screensMask & usedScreensMask;
            int i = 0;
            //loop through all bits (screens) included in the process
            while (m > 0) {
                // m minus m with its low bit cleared is the low bit itself, so this tests bit i.
                // For m = 2048 the test first holds at i = 11, giving screenMask 2048.
                if ((1 == (m - ((m >> 1) << 1)))) {
                    Integer screenMask = 1 << i;
                    Operation screenOp = operationMap.get(eq.getId() + "_" + screenMask);
                    // A panel operation is created under the equipment operation the first time
                    // any class of that panel reports, is logged as in progress and starts with no
                    // errors.
                    if (null == screenOp) {
                        screenOp = runtimeStatus.addOperation(eqOp, "ProcessingScreen", new Object[] {
                            getI18n().translateString(taskContext.getScreenName(screenMask))});
                        operationMap.put(eq.getId() + "_" + screenMask, screenOp);
                        eqHasErrorsMap.put(eq.getId() + "_" + screenMask, false);                        
                        runtimeStatus.logOperationStatus(screenOp, OperationStatus.IN_PROGRESS, null);
                    }
                    // Only a failure adds a child operation for the class. Other statuses just
                    // make sure the panel operation exists so the equipment-level close can finish
                    // it.
                    if (status == OperationStatus.FAILED) {
                        taskCompletedWithErrors = true;
                        // The equipment-wide flag and the panel flag are both set, so the panel
                        // and the equipment both end as completed with errors.
                        eqHasErrorsMap.put("" + eq.getId(), true);
                        Operation moOp = runtimeStatus.addOperation(screenOp, PROCESSING_MO, new Object[] {
                            getI18n().translateString(moClass.getName())});
                        runtimeStatus.logOperationStatus(moOp, status, "MoError", new Object[] {message});
                        eqHasErrorsMap.put("" + eq.getId() + "_" + screenMask, true);
                    }
                }
                m >>= 1;
                i++;
            }
        }

        private synchronized void updateStatusOnEquipment(Equipment eq, Operation eqOp, OperationStatus status, String message) {
            // Final statuses close every selected panel that has an operation for this equipment
            // before the equipment itself; FAILED and IN_PROGRESS are logged on the equipment
            // only.
            if (OperationStatus.FAILED != status && OperationStatus.IN_PROGRESS != status) {
                Integer usedScreensMask = taskContext.getUiPanelsMask();
                int m = usedScreensMask;
                int i = 0;
                //loop through all bits (screens) included in the process
                while (m > 0) {
                    if ((1 == (m - ((m >> 1) << 1)))) {
                        Integer screenMask = 1 << i;
                        Operation screenOp = operationMap.get(eq.getId() + "_" + screenMask);
                        if (null != screenOp) {
                            // Each panel is closed as completed with errors if any of its classes
                            // failed, otherwise as completed.
                            if (eqHasErrorsMap.get(eq.getId() + "_" + screenMask)) {
                                runtimeStatus.logOperationStatus(screenOp, OperationStatus.COMPLETED_WITH_ERRORS, null);
                            } else {
                                runtimeStatus.logOperationStatus(screenOp, OperationStatus.COMPLETED, null);
                            }
                        }
                    }
                    m >>= 1;
                    i++;
                }

                runtimeStatus.logOperationStatus(eqOp, status, message);
            } else {
                runtimeStatus.logOperationStatus(eqOp, status, message);
            }
        }

        /**
         * Routes a status to the root, an equipment or the panels of a class, depending on which
         * arguments are null. Every COMPLETED_WITH_ERRORS status also marks the whole task as
         * completed with errors.
         */
        public synchronized void logStatus(Equipment equipment, Class moClass, OperationStatus status, String message) {
            if (status == OperationStatus.COMPLETED_WITH_ERRORS) {
                taskCompletedWithErrors = true;
            }
            if (null != equipment) {

                if (null != moClass) {
                    // The equipment operation is created by the first equipment-level log in the
                    // task item, which happens before any class-level status for that equipment.
                    Operation eqOp = operationMap.get(String.valueOf(equipment.getId()));
                    updateStatusOnMoOperations(equipment, moClass, status, message, eqOp);
                } else {
                    Operation eqOp = operationMap.get(String.valueOf(equipment.getId()));
                    if (null == eqOp) {
                        // The label uses the name and IP address, so every equipment handled here
                        // must be a VlEquipment.
                        eqOp = runtimeStatus.addOperation(rootOperation, "Configure", new Object[]
                                {equipment.getName() + "/" + ((VlEquipment) equipment).getIPAddress()});
                        operationMap.put(String.valueOf(equipment.getId()), eqOp);
                    }
                    if (status == OperationStatus.COMPLETED_WITH_ERRORS || status == OperationStatus.FAILED) {
                        // Marks the equipment as having errors for the final decision in
                        // runEquipment.
                        eqHasErrorsMap.put("" + equipment.getId(), true);
                    }
                    updateStatusOnEquipment(equipment, eqOp, status, message);                    
                }
            } else {
                // A null equipment updates the root operation.
                runtimeStatus.logOperationStatus(rootOperation, status, message);
            }
        }

        @SuppressWarnings("unchecked")
        private <M extends ManagedObject> UnifiedMOSupport<M> retrieveCurrentConfiguration(UnifiedMORequest moRequest, boolean forceRefresh)
            throws MediationException {

            // The configuration helper reads the instances of the request's class, filtered by its
            // instance query, from the named network resource of the equipment.
            List<M> managedObjects = Helpers.getConfigurationHelper().retrieveCurrentConfiguration(moRequest.getEquipmentId(),
                moRequest.getNetworkResource(), moRequest.getMoClass(), moRequest.getInstanceQuery(), forceRefresh);

            UnifiedMOSupport<M> moSupport = new UnifiedMOSupport<M>(moRequest.getMoClass(), managedObjects);
            // Recording the network resource name lets updateCurrentConfiguration find the same
            // network resource configuration when writing back.
            moSupport.setNRConfigName(moRequest.getNetworkResource());
            return moSupport;
        }

        public TaskRuntimeStatus getStatus(Object clientData) {
            // The client passes the index returned with an earlier status, and only changes after
            // it are returned; a null client value asks from index 0.
            int idx = null != clientData ? (Integer) clientData : 0;
            return runtimeStatus.getDiff(idx);
        }

        public String getReport() {
            // Full status tree as XML, including every equipment, panel and failed class
            // operation.
            return runtimeStatus.toXMLString();
        }

        private class VlConfigParamsCommandTaskItem implements Runnable {
            /**
             * Equipment handled by this item in order; an abort stops the rest of the list.
             */
            private List<Equipment> itemEquipmentList;

            public VlConfigParamsCommandTaskItem(Equipment itemEquipment) {
                this.itemEquipmentList = new ArrayList<Equipment>(1);
                itemEquipmentList.add(itemEquipment);
            }

            public VlConfigParamsCommandTaskItem(List<Equipment> itemEquipmentList) {
                this.itemEquipmentList = itemEquipmentList;
            }

            public void run() {                
                // The translated text is stored in the shared static field on first use.
                if ("".equals(COMMANDS_ERROR)) {
                    Internationalizer i18n = getI18n();
                    COMMANDS_ERROR = i18n.translateString("CommandsError");

                }                
                for (Equipment equipment: itemEquipmentList) {
                    if (shouldAbortTask()) {
                        // An abort marks the current equipment as aborted and skips the remaining
                        // equipment of this item.
                        logStatus(equipment, OperationStatus.ABORTED, null);
                        return;
                    }
                    // The first equipment-level log creates the equipment operation in
                    // operationMap.
                    logStatus(equipment, OperationStatus.IN_PROGRESS, null);
                    // The flag is reset after the status log so that runEquipment always finds an
                    // entry for this equipment when it picks the final status.
                    eqHasErrorsMap.put("" + equipment.getId(), false);
                    try {
                        runEquipment(equipment);
                    } catch (Exception ex) {
                        // Failures are only logged, so one equipment cannot stop the others in the
                        // same item.
                        getLog().debug("UNKNOW ERROR!", ex);
                    }
                }
            }
        }

        /**
         * Handles one equipment in four phases: read every requested class, merge the form values
         * into clones, write each class separately and send the command. Each phase checks for an
         * abort before it does more work.
         */
        private void runEquipment(final Equipment equipment) {
            try {
                // The equipment operation already exists, so this logs IN_PROGRESS again on the
                // same operation.
                logStatus(equipment, OperationStatus.IN_PROGRESS, null);

                //retrieve current configuration for every request
                final List<ManagedObject> managedObjects = new ArrayList<ManagedObject>();
                List<UnifiedMORequest> requests = taskContext.getManagedObjectRequests(equipment);
                for (UnifiedMORequest request : requests)  {                    
                    if (shouldAbortTask()) {
                        logStatus(equipment, OperationStatus.ABORTED, null);
                        return;
                    }
                    final UnifiedMORequest req = request;
                    // Each read runs at once, on this thread, through RunnableDatastoreDecorator.
                    // A failed read is logged against its class and leaves that class out of
                    // managedObjects.
                    new RunnableDatastoreDecorator(new Runnable() {
                        public void run() {

                            try {
                                getLog().debug("Retrieving " + req.getNetworkResource() + " " + req.getMoClass().getName() + " for " + equipment.getClass().getName());
                                // Results are appended in request order; the list is later
                                // searched by parameter class.
                                managedObjects.add(retrieveCurrentConfiguration(req, taskContext.isForceRefresh(req.getMoClass())));
                            } catch (CommunicationException e) {
                                getLog().debug("Error while trying to retrieve current configuration for " + req.getMoClass().getName(), e);
                                logStatus(equipment, req.getMoClass(), OperationStatus.FAILED, getI18n().translateString("CommunicationException"));
                            } catch (MediationException e) {
                                getLog().debug("Error while trying to retrieve current configuration for " + req.getMoClass().getName(), e);
                                logStatus(equipment, req.getMoClass(), OperationStatus.FAILED, getI18n().translateString("MediationErrorRetrieve"));
                            }
                        }
                    }).run();
                }

                //deep clone for mo List detached from session
                List<ManagedObject> newManagedObjects = new ArrayList<ManagedObject>();
                // The merge and the writes work on the clones, so the retrieved configuration
                // objects are not changed.
                for (ManagedObject mo : managedObjects) {
                    ManagedObject newMO = mo.clone();
                    newManagedObjects.add(newMO);
                }

                List<Object> configFormMOs = taskContext.getValueObjectMOs(equipment);
                for (Iterator<Object> it = configFormMOs.iterator(); it.hasNext();) {
                    if (shouldAbortTask()) {
                        logStatus(equipment, OperationStatus.ABORTED, null);
                        return;
                    }

                    // The form object carries the desired rows of one class; its matching target
                    // is the last retrieved support whose class is the same or a supertype.
                    UnifiedMOSupport<ManagedObject> sourceInstances = (UnifiedMOSupport<ManagedObject>) it.next();
                    UnifiedMOSupport<ManagedObject> destInstances = findInManagedObjects(newManagedObjects, sourceInstances.getParameterClass());
                    // No target means the class was not requested or its read failed, so its form
                    // values are skipped.
                    if (null == destInstances) {
                        continue;
                    }

                    boolean isTableRemoveOperation = taskContext.isTableRemoveOperation(sourceInstances.getParameterClass());

                    for (ManagedObject sourceInstance: sourceInstances.getInstances()) {
                            // Rows are matched by row key. For a remove table an existing row is
                            // removed and a missing one ignored. Otherwise an existing row receives
                            // the form's properties, and a row missing on the equipment is created
                            // as a new instance of the same class and added.
                            ManagedObject foundInDestInst = destInstances.findInstance(sourceInstance.getRowKey());
                            if (foundInDestInst != null) {
                                if (isTableRemoveOperation) {
                                    destInstances.removeInstance(foundInDestInst.getRowKey());
                                } else {
                                    VlBeanUtil.copySNMPProperties(sourceInstance, foundInDestInst);
                                }
                                continue;
                            }
                            if (isTableRemoveOperation) {
                                continue;
                            }

                        // The new row is created from the form row's class and gets the form row's
                        // SNMP properties before it is added.
                        SNMPManagedObjectSupport tempMoInstance = (SNMPManagedObjectSupport) MOUtils.createMO(sourceInstance.getClass());
                        VlBeanUtil.copySNMPProperties(sourceInstance, tempMoInstance);
                        destInstances.addInstance(tempMoInstance);
                    }
                }

                // Each class is written in its own one-element list, so a failure in one class is
                // logged for it and the other classes are still written.
                for (final ManagedObject newMO : newManagedObjects) {
                    if (shouldAbortTask()) {
                        logStatus(equipment, OperationStatus.ABORTED, null);
                        return;
                    }

                    final List<ManagedObject> newMOs = new ArrayList<ManagedObject>(1);
                    newMOs.add(newMO);
                    new RunnableDatastoreDecorator(new Runnable() {
                        public void run() {
                            updateCurrentConfiguration(equipment, newMOs);
                        }
                    }).run();
                }

                // Fire the command unless the task was aborted
                if (shouldAbortTask()) {
                    logStatus(equipment, OperationStatus.ABORTED, null);
                    return;
                }

                // The command is sent even when some classes failed; those failures still decide
                // the final status below.
                taskContext.sendCommand(equipment);

                // The equipment ends with errors if any read or write for it failed.
                if (eqHasErrorsMap.get("" + equipment.getId())) {
                    logStatus(equipment, OperationStatus.COMPLETED_WITH_ERRORS, null);
                } else {
                    logStatus(equipment, OperationStatus.COMPLETED, null);
                }
            } catch (Exception e) {
                // Any other exception ends this equipment as completed with errors and marks the
                // task the same way.
                taskCompletedWithErrors = true;
                getLog().error(e, e);
                logStatus(equipment, OperationStatus.COMPLETED_WITH_ERRORS, null);
            }
        }

        public int getExecutionResult() {
            // Precedence: a failed task wins over errors, and errors win over an abort.
            if (taskFailed) {
                return 3;
            } else if (taskCompletedWithErrors) {
                return 4;
            } else if (ctx.shouldAbort()) {
                return 2;
            } else {
                return 1;
            }
        }

        private void updateCurrentConfiguration(Equipment equipment, List<ManagedObject> newMOs) {
            // The equipment is loaded again by class and id through the current datastore session,
            // so its current configuration is read in the session opened for this write.
            Equipment eq = (Equipment) Datastore.session().get(equipment.getClass(), equipment.getId());

            SNMPMOAccessSession access = null;

            // Only the first element is used; runEquipment always passes a one-element list.
            UnifiedMOSupport<ManagedObject> moSupport = (UnifiedMOSupport<ManagedObject>) newMOs.get(0);
            Class moClass = moSupport.getParameterClass();
            try {
                EquipmentConfiguration configuration = eq.findCurrentConfiguration();
                NetworkResourceConfiguration nrConfig = configuration.findNetworkResourceConfiguration(moSupport.getNRConfigName());
                access = getMOAccessSession(eq, configuration);

                // Rows are keyed by row key: all rows first, then changed rows replace those with
                // the same key, then removed keys are dropped. For example, rows A and B, a
                // changed B' and a removed A leave only B', and the new rows come first in the
                // final list.
                HashMap<String,ManagedObject> tempInstances = new HashMap<String, ManagedObject>(moSupport.getInstances().size());
                ArrayList<ManagedObject> moSupportInstances = new ArrayList<ManagedObject>(moSupport.getNewInstances());
                for (ManagedObject moInstance : moSupport.getInstances()) {
                    tempInstances.put(moInstance.getRowKey(), moInstance);
                }
                for (ManagedObject moInstance : moSupport.getChangedInstances()) {
                    tempInstances.put(moInstance.getRowKey(), moInstance);
                }

                for (ManagedObject moInstance : moSupport.getRemovedInstances()) {
                    tempInstances.remove(moInstance.getRowKey());
                }

                moSupportInstances.addAll(tempInstances.values());

                // The whole table of the class is written with instance query "*" through the SNMP
                // session opened for this equipment.
                Helpers.getConfigurationHelper().updateCurrentConfiguration(access, nrConfig, moClass, "*", moSupportInstances);
                logStatus(eq, moClass, OperationStatus.COMPLETED, null);

            } catch (CommunicationException e) {
                logStatus(eq, moClass, OperationStatus.FAILED, getI18n().translateString("TimeoutUpdate"));
            } catch (AgentException e) {
                // Agent errors are turned into an error-code message through the error handler.
                String message = processAgentException(e, eq);
                logStatus(eq, moClass, OperationStatus.FAILED, message);
            } catch (MediationException e) {
                // A mediation error caused by an agent error gets the same detailed message as a
                // direct agent error.
                if (e.getCause() instanceof AgentException) {                    
                    String message = processAgentException((AgentException) e.getCause(), eq);
                    logStatus(eq, moClass, OperationStatus.FAILED, message);
                } else {
                    logStatus(eq, moClass, OperationStatus.FAILED, getI18n().translateString("MediationErrorUpdate"));
                }                                
            } catch (Exception e) {
                getLog().error("Unexpected error while updating configuration on " + moClass, e);
                logStatus(eq, moClass, OperationStatus.FAILED, getI18n().translateString("UnexpectedUpdateError"));
            } finally {
                // The session is closed on success and on every failure.
                disposeMOAccessSession(access);
            }
        }
    }

    /**
     * Returns the last support whose parameter class is the given class or a supertype of it, or
     * null when none match or the list is empty.
     */
    private static UnifiedMOSupport<ManagedObject> findInManagedObjects(List<ManagedObject> newManagedObjects, Class clss) {
        UnifiedMOSupport<ManagedObject> ret = null;
        for (ManagedObject mo : newManagedObjects) {
            UnifiedMOSupport<ManagedObject> moSupport = (UnifiedMOSupport<ManagedObject>) mo;
            if (moSupport.getParameterClass().isAssignableFrom(clss)) {
                ret = moSupport;
            }
        }
        return ret;
    }

    @Transient
    private static SNMPMOAccessSession getMOAccessSession(Equipment e, EquipmentConfiguration configuration) throws MediationException {
        SNMPManagementInterface mi = null;
        if (e instanceof  Manageable) {
            mi = (SNMPManagementInterface) ((Manageable) e).getManagementInterface();
        }
        if (mi == null) {
            throw new RuntimeException("SNMPManagementInterface not found for equipment: " + ((VlEquipment) e).getIPAddress());
        }
        // The network resource handler is looked up by the management interface class.
        return new VlSulSNMPMOAccessSession(mi, (SNMPNetworkResourceHandler) configuration.getNetworkResourceHandler(mi.getClass()));
    }

    /**
     * A null session is ignored and close errors are only logged, so closing cannot replace the
     * result of the caller.
     */
    protected static void disposeMOAccessSession(MOAccessSession access) {
        if (access == null) {
            return;
        }
        try {
            access.close();
        } catch (Exception e) {
            getLog().debug("Could not close MOAccessSession", e);
        }
    }

    /**
     * A VlEquipmentAgentException becomes "code - text", with the text translated from the code
     * and its first five error parameters, so that array must hold at least five entries. Any
     * other result gives the generic agent error text.
     */
    private static String processAgentException(AgentException e, Equipment equipment) {
        VlConfigurationErrorHandler errHandler = new VlConfigurationErrorHandler();
        EquipmentAgentException agentEx = errHandler.handleConfigError(e, equipment);
        if (agentEx instanceof VlEquipmentAgentException) {
            VlEquipmentAgentException  vlAgentEx = (VlEquipmentAgentException) agentEx;
            return vlAgentEx.getErrorCode() + " - " + getErrorsI18n().translateString(
                    String.valueOf(vlAgentEx.getErrorCode()), vlAgentEx.getErrorParams()[0], vlAgentEx.getErrorParams()[1],
                    vlAgentEx.getErrorParams()[2], vlAgentEx.getErrorParams()[3], vlAgentEx.getErrorParams()[4]);
        }
        return getI18n().translateString("AgentError");
    }

    /**
     * Returns the supported panels by mapping every managed object class to an Integer mask.     
     * @return Map of managed object classes to panel masks
     */
    @Transient
    protected Map<Class, Integer> getMOScreensMap() {
        // Created empty on first use and not persisted. Entries put into the returned map are what
        // updateStatusOnMoOperations reads for each class.
        if (null == moScreensMap) {
            moScreensMap = new HashMap<Class, Integer>();
        }
        return moScreensMap;
    }

    /**
     * Verifies if at least one of the given screens is included.
     * @param mask: Mask used
     * @return true / false if one of the mask is included in the UiPanelsMask selected for sending.
     */
    @Transient
    protected boolean isAnyScreenIncluded(int mask) {
        // Example: a mask of IP_PARAMETERS_MASK | SECURITY_MASK (65538) with a selected mask of 2
        // gives 2, so the result is true.
        return 0 != (getUiPanelsMask() & mask);
    }

    /**
     * Returns the screen name for the given screen mask.
     * @param screenMask: The available screens as described above.
     * @return Resource name used for internationalization process.
     */
    @Transient
    protected abstract String getScreenName(Integer screenMask);



    protected String getSelectedSubBand() {
        return selectedSubBand;
    }

    protected void setSelectedSubBand(String selectedSubBand) {
        this.selectedSubBand = selectedSubBand;
    }

    @Transient
    private MOAccessSession createMOAccessSession(VlEquipment equipment) throws MediationException {
        // The session comes from the mediation registry for the equipment's management interface.
        return MediationServiceRegistry.getMOSession(equipment.getManagementInterface(), null);
    }

    /**
     * Commits the command through a new session and returns true on success, or false after
     * logging a mediation error; the session is closed in either case.
     */
    protected boolean fireCommand(Equipment equipment, NetworkElementCommand eqCommand) {
        MOAccessSession snmpAccess = null;
        try {
            snmpAccess = createMOAccessSession((VlEquipment) equipment);
            snmpAccess.commitObject(null, eqCommand);
            return true;
        } catch (MediationException e) {
            getLog().debug("Error while trying to commit object", e);
        } finally {
            disposeMOAccessSession(snmpAccess);
        }
        return false;
    }

    @Transient
    private static Logger getLog() {
        // Every call fetches the logger registered for this class.
        return Logger.getLogger(VlSulMultipleConfigTask.class);
    }

    @Transient
    private static VlMultipleConfigInternationalizer getErrorsI18n() {
        // Internationalizer for equipment error codes, used only for agent error messages.
        return VlMultipleConfigInternationalizer.getInternationalizer();
    }

    @Transient
    private static Internationalizer getI18n() {
        // Internationalizer for this class's status and error keys.
        return Internationalizer.getInternationalizer(VlSulMultipleConfigTask.class);        
    }
}
